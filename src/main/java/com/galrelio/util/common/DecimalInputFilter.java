package com.galrelio.util.common;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：小数点后最多两位；设了最大值时，超过最大值的输入不接受。
 */
public class DecimalInputFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;
    private Double maxValue;

    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (start == end) {
            return null; // 删除总是允许
        }
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        if (dot >= 0 && (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > DECIMAL_DIGITS)) {
            return "";
        }
        if (maxValue != null && !result.isEmpty() && !".".equals(result)) {
            try {
                if (Double.parseDouble(result) > maxValue) {
                    return "";
                }
            } catch (NumberFormatException e) {
                return "";
            }
        }
        return null;
    }
}
