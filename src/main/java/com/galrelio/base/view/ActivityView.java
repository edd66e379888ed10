/*
 * Contract for views driven by presenters: exposes their Activity and a refresh hook that does
 * nothing by default.
 */
package com.galrelio.base.view;

import android.app.Activity;

public interface ActivityView {

    Activity getActivity2();

    // 刷新界面，需要的页面自行重写
    default void refresh() {
    }
}
