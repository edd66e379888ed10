/*
 * Holds the provider that tells ScrollableLayout which child view currently scrolls. The provider
 * is asked again on every call, so it may return a different view over time, and no provider means
 * no scrollable view.
 */
package com.galrelio.view.scrollablelayoutlib;

import android.view.View;

/**
 * 保存当前可滚动的子 View 的提供者，由 ScrollableLayout 读取
 */
public class ScrollableHelper {

    public interface ScrollChildProvider {
        View getScrollableView();
    }

    private ScrollChildProvider provider;

    public void setScrollChildProvider(ScrollChildProvider provider) {
        this.provider = provider;
    }

    public View getScrollableView() {
        // Callers treat a null result as a child already at its top.
        return provider == null ? null : provider.getScrollableView();
    }
}
