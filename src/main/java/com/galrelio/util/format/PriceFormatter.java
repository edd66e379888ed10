package com.galrelio.util.format;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式化。
 * 商城接口的金额以分为单位(long/Long/整数字符串)，format/formatPrice/convert 把分显示为两位小数的元，
 * 如 1999 → "19.99"。马上花额度、账单、还款的金额本来就是元(double/小数字符串)，
 * format(String,int)/formatDecimal(String,int)/formatAmount 只按位数四舍五入，不换算。
 * 空串或不是数字的字符串按 0 处理。
 */
public final class PriceFormatter {

    private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

    private PriceFormatter() {
    }

    /** 分 → 元，两位小数：1999 → "19.99"，-150 → "-1.50" */
    public static String format(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    public static String format(Long fen) {
        return format(fen == null ? 0L : fen.longValue());
    }

    /** 分(字符串) → 元，两位小数，四舍五入："1999" → "19.99" */
    public static String format(String fen) {
        return parse(fen).divide(HUNDRED).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** 元(小数字符串) → scale 位小数，四舍五入，不换算："380.0",2 → "380.00" */
    public static String format(String yuan, int scale) {
        return parse(yuan).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatDecimal(String yuan, int scale) {
        return format(yuan, scale);
    }

    public static String formatAmount(String yuan, int scale) {
        return format(yuan, scale);
    }

    /** 分(字符串) → 元，scale 位小数；空串或不是数字时返回 defaultValue */
    public static String formatDecimal(String fen, String defaultValue, int scale) {
        try {
            return new BigDecimal(fen.trim()).divide(HUNDRED).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** 元 → 至多两位小数(四舍五入)，去掉末尾的 0：5000.0 → "5000"，380.5 → "380.5" */
    public static String formatAmount(double yuan) {
        BigDecimal v = new BigDecimal(Double.toString(yuan)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return v.signum() == 0 ? "0" : v.toPlainString();
    }

    public static String formatPrice(Long fen) {
        return format(fen);
    }

    public static String formatPrice(String fen) {
        return format(fen);
    }

    /** 分 → 元(两位小数的字符串) */
    public static String convert(Long fen) {
        return format(fen);
    }

    /** 分 → 元(数值)：1999 → 19.99 */
    public static double convert(long fen) {
        return fen / 100.0;
    }

    /** 分 → 元(两位小数的字符串)，同 format(long) */
    public static String convertAmount(long fen) {
        return format(fen);
    }

    private static BigDecimal parse(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }
}
