/*
 * A StaggeredGridLayoutManager whose horizontal scrolling can be switched off with setCanScroll.
 * When off, canScrollHorizontally reports false; otherwise it defers to the parent class.
 */
package com.galrelio.view.widget;

import android.support.v7.widget.StaggeredGridLayoutManager;

public class BanSlidingStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    private boolean mCanScroll = true ;
    public BanSlidingStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setCanScroll (boolean canScroll) {
        this.mCanScroll = canScroll ;
    }

    public boolean canScrollHorizontally() {
        return mCanScroll && super.canScrollHorizontally();
    }
}
