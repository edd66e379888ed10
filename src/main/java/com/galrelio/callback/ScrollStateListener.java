package com.galrelio.callback;

/**
 * 滚动状态回调
 */
public interface ScrollStateListener {
    /**
     * 滚动状态回调
     * @param state 状态
     * @param alpha 透明度
     * @param scrollX 滚动位置x
     * @param scrollY 滚动位置y
     * @param flings 滑动状态
     */
    void onScrollChanged(boolean state, float alpha, int scrollX, int scrollY, int flings);
}
