// Stand-in for bga-swipebacklayout 1.1.x (not served): BGASwipeBackHelper keeps the configuration and closes the
// activity on back; the edge swipe gesture itself is not rebuilt.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import java.util.List;

public class BGASwipeBackHelper {
    private final Activity activity;
    private final Delegate delegate;
    private boolean swipeBackEnable = true, onlyTrackingLeftEdge, weChatStyle, needShowShadow, shadowAlphaGradient,
            navigationBarOverlap;
    private int shadowResId;
    private float swipeBackThreshold = 0.3f;

    /**
     * Does nothing here, whereas the library's init registers activity lifecycle callbacks to keep
     * its activity stack.
     */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
    }

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    /**
     * The setters here only store the value and nothing reads it, whereas the library applies it
     * to its swipe layout.
     */
    public BGASwipeBackHelper setSwipeBackEnable(boolean enable) { swipeBackEnable = enable; return this; }

    public BGASwipeBackHelper setIsOnlyTrackingLeftEdge(boolean value) { onlyTrackingLeftEdge = value; return this; }

    public BGASwipeBackHelper setIsWeChatStyle(boolean value) { weChatStyle = value; return this; }

    public BGASwipeBackHelper setShadowResId(int resId) { shadowResId = resId; return this; }

    public BGASwipeBackHelper setIsNeedShowShadow(boolean value) { needShowShadow = value; return this; }

    public BGASwipeBackHelper setIsShadowAlphaGradient(boolean value) { shadowAlphaGradient = value; return this; }

    public BGASwipeBackHelper setSwipeBackThreshold(float threshold) { swipeBackThreshold = threshold; return this; }

    public BGASwipeBackHelper setIsNavigationBarOverlap(boolean value) { navigationBarOverlap = value; return this; }

    /** No gesture is tracked, so the page is never mid-slide. */
    public boolean isSliding() {
        return false;
    }

    public void backward() {
        activity.finish();
    }

    /** After a finished swipe the page is already off screen, so no exit animation runs. */
    public void swipeBackward() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }
}
