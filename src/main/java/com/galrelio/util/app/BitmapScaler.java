/*
 * Scales a bitmap's height to a target width.
 */
package com.galrelio.util.app;

import android.graphics.Bitmap;

/**
 * 按目标宽度等比缩放图片时的高度。
 */
public final class BitmapScaler {

    private BitmapScaler() {
    }

    /** 宽 width 时保持宽高比的高度，四舍五入 */
    public static int getScaledHeight(int width, Bitmap bitmap) {
        // The float cast avoids integer division: width 300 for a 400x200 bitmap gives round(300 *
        // 200f / 400) = 150.
        return Math.round(width * (float) bitmap.getHeight() / bitmap.getWidth());
    }
}
