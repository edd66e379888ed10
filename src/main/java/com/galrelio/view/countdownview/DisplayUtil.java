/*
 * Static helpers that convert dp and sp sizes to pixels using the context's display metrics and
 * format time values as short digit strings.
 */
package com.galrelio.view.countdownview;

import android.content.Context;

/**
 * 显示工具（非公开）
 */
final class DisplayUtil {

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dpValue) {
        int result;

        // Zero or negative sizes map to 0 without reading the display metrics.
        if (dpValue <= 0) {
            result = 0;
        } else {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds to the nearest pixel; e.g. 3dp at density 1.5
            // gives 4.5 + 0.5 = 5 px.
            result = (int) (dpValue * scale + 0.5f);
        }

        return result;
    }

    /**
     * sp转px
     */
    public static float spToPx(Context context, float spValue) {
        float result;

        if (spValue <= 0) {
            result = 0.0f;
        } else {
            float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
            result = fontScale * spValue;
        }

        return result;
    }

    /**
     * 格式化时间，小于10时补"0"
     */
    public static String padTwoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * 格式化时间，带"0"；大于99时去掉最后一位
     */
    public static String formatTwoDigits(int value) {
        // Values of 100 or more lose their last digit, and single digits get a leading zero: 123
        // gives "12", 7 gives "07".
        return value > 99 ? String.valueOf(value / 10) : (value > 9 ? String.valueOf(value) : "0" + value);
    }

    /**
     * 格式化时间，不带"0"；大于99时去掉最后一位
     */
    public static String formatTwoDigitsPlain(int value) {
        // Same as above but without the leading zero: 7 gives "7".
        return value > 99 ? String.valueOf(value / 10) : (value > 9 ? String.valueOf(value) : "" + value);
    }

}
