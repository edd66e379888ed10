// Stand-in for SmartRefreshLayout 1.1.x (not served): the refresh layout's side given to headers and footers.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

/**
 * The library's kernel also lets headers and footers move the spinner and change the state; this
 * stub offers only getRefreshLayout.
 */
public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();
}
