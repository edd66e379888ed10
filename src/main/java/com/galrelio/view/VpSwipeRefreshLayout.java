/*
 * SwipeRefreshLayout that stops intercepting a gesture once it proves mostly horizontal, so a
 * horizontally scrolling child keeps it. In every other case the parent class's refresh
 * interception decides.
 */
package com.galrelio.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private float                    downY;
    private float                    downX;
    private final int                touchSlop;
    private boolean                  moved;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    //解决viewpage和SwipeRefreshLayout冲突
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        boolean result = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                // Each new gesture starts undecided; UP and CANCEL reset the flag as well.
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved) {
                    float curY = event.getY();
                    float curX = event.getX();
                    // These names are swapped: disY holds the horizontal distance and disX the
                    // vertical one. Example with a slop of 16 px: down at (100,200) and move to
                    // (130,205) give 30 horizontal against 5 vertical, so moved is set and nothing
                    // is intercepted for the rest of the gesture.
                    float disY = Math.abs(curX - downX);
                    float disX = Math.abs(curY - downY);

                    if (disY > touchSlop && disY > disX) {
                        moved = true;
                        return result;
                    }
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
            default:
                break;
        }
        // Reached for DOWN, UP, CANCEL and undecided moves, so the parent class still sees the
        // gesture from its start.
        result = super.onInterceptTouchEvent(event);
        return result;
    }

}
