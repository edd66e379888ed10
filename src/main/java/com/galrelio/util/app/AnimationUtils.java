/*
 * Builds alpha animations for fading views in and out, and starts translate animations directly on
 * a view.
 */
package com.galrelio.util.app;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 显示、隐藏与平移动画
 */
public class AnimationUtils {

    /** Fades in over duration ms. */
    public static Animation showAnimation(long duration) {
        return alphaAnimation(0.0f, 1.0f, duration);
    }

    /** Fades out over duration ms. */
    public static Animation hideAnimation(long duration) {
        return alphaAnimation(1.0f, 0.0f, duration);
    }

    /** Alpha from, to over 300 ms. */
    public static Animation alphaAnimation(float from, float to) {
        return alphaAnimation(from, to, 300);
    }

    /**
     * The only place alpha durations are set; the returned animation is not started, so callers
     * must hand it to a view.
     */
    private static Animation alphaAnimation(float from, float to, long duration) {
        Animation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        return animation;
    }

    /** Starts a move of view by pixel offsets. */
    public static void translate(View view, float fromX, float toX, float fromY, float toY, int duration, int startOffset, boolean fillAfter) {
        Animation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        // With fillAfter true the view stays drawn at the end offset; with false it snaps back,
        // since a TranslateAnimation moves only the drawing and not the layout position.
        animation.setFillAfter(fillAfter);
        view.startAnimation(animation);
    }
}
