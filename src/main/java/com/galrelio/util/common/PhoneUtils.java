package com.galrelio.util.common;

import java.util.regex.Pattern;

/**
 * 手机号、银行卡号的格式校验与打码。
 */
public final class PhoneUtils {

    /** 大陆手机号：1 开头，第二位 3-9，共 11 位数字 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 银行卡号：12-19 位数字 */
    private static final Pattern BANK_CARD = Pattern.compile("^\\d{12,19}$");

    private PhoneUtils() {
    }

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isBankCard(String cardNo) {
        return cardNo != null && BANK_CARD.matcher(cardNo.replace(" ", "")).matches();
    }

    /**
     * 保留前 keepStart 位和后 keepEnd 位，中间每个字符换成 '*'："13812345678",3,4 → "138****5678"。
     * null 为 ""；长度不超过 keepStart + keepEnd 时原样返回。
     */
    public static String mask(String text, int keepStart, int keepEnd) {
        if (text == null) {
            return "";
        }
        int len = text.length();
        if (len <= keepStart + keepEnd) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, keepStart));
        for (int i = keepStart; i < len - keepEnd; i++) {
            sb.append('*');
        }
        return sb.append(text.substring(len - keepEnd)).toString();
    }
}
