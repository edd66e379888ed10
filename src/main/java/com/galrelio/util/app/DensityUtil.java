/*
 * Converts between dp, sp and pixels with the display metrics of a context's resources.
 */
package com.galrelio.util.app;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp/sp 与 px 的换算。
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /** dp → px，四舍五入；vlayout 的适配器在创建列表项之前(还没有 context)就要算边距，这时用系统的屏幕密度 */
    public static int dp2px(Context context, float dp) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        // Adding 0.5 before truncating rounds non-negative values to nearest: 10 dp at density
        // 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    /** sp → px */
    public static float spToPx(Context context, float sp) {
        // Not rounded, unlike the other conversions; scaledDensity includes the user's font size
        // setting.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** px → sp，四舍五入 */
    public static int px2sp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
