/*
 * Tracks each touch gesture in start and end coordinate fields. When the gesture ends, it toggles
 * the second child's visibility with a 350 ms animation if the horizontal travel passes the
 * threshold. The child is looked up lazily.
 */
package com.galrelio.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vise.log.ViseLog;
import com.galrelio.util.app.AnimationUtils;

/**
 * 此类型的layout 包含两个子View 第一个子View一般为正常显示内容，第二个子View为滑动后显示的内容
 * 手势从右向左滑动超过阈值，显示第二个子View
 * 手势从左向右滑动超过阈值，隐藏第二个子View
 */
public class SlideShowRightLayout extends FrameLayout {
    private View slideView;

    public SlideShowRightLayout(@NonNull Context context) {
        this(context, null);
    }

    public SlideShowRightLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideShowRightLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When inflated from XML, children are added after construction, so this usually finds
        // nothing and onTouchEvent repeats the lookup.
        findSlideView();
    }

    private void findSlideView() {
        if (getChildCount() >= 2) {
            slideView = getChildAt(1);
        }
    }
    //手势起止坐标
    float startX = 0;
    float endX = 0;
    float startY = 0;
    float endY = 0;

    /**
     * Measured in raw touch pixels, not dp. A swipe from x 400 to 330 travels 70 and shows the
     * view, while 400 to 380 does nothing.
     */
    final int threshold = 50;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViseLog.d(event.getAction());
        if (slideView == null) {
            findSlideView();
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
        }
        // A cancelled gesture is treated like a release. slideView must exist by now, so the
        // layout needs at least two children.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            endX = event.getX();
            endY = event.getY();
            if ((startX - endX) > threshold) {
                //往左移动超过阈值，显示第二个子View
                slideView.setVisibility(View.VISIBLE);
                slideView.setAnimation(AnimationUtils.showAnimation(350L));
            } else if ((endX - startX) > threshold) {
                //往右移动超过阈值，隐藏第二个子View
                slideView.setVisibility(View.GONE);
                slideView.setAnimation(AnimationUtils.hideAnimation(350L));
            }
        }

        // Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture
        // coming here.
        return true;
    }
}
