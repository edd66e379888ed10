package com.galrelio.util.format;

/**
 * H5 调起原生时 URL 参数的取值(AppUtils.parseUrlParams 已做过 URL 解码)：null 为 ""，其余原样。
 */
public final class MoneyFormatter {

    private MoneyFormatter() {
    }

    public static String format(String value) {
        return value == null ? "" : value;
    }
}
