/*
 * ViewPager whose paging can be switched off. With scrollEnabled false, the default, it never
 * intercepts touches, which leaves them to the pages. It also consumes any touch that reaches its
 * own onTouchEvent, so the pager does not swipe and the touch does not pass to its parents.
 */
package com.galrelio.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class WrapContentHeightViewPager extends ViewPager {

    private boolean scrollEnabled;

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean b = super.dispatchTouchEvent(ev);
        return b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        return true;
    }

    /**
     * Takes effect from the next touch event.
     */
    public void setScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;

    }

}
