/*
 * Callback for a view event carrying the view, a link string and an integer type.
 */
package com.galrelio.callback;

import android.view.View;

/**
 * view事件监听
 */
public interface ViewEventListener {
    void onViewEvent(View view, String url, int type);
}
