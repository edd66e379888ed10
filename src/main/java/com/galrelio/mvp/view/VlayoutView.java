/*
 * Declares callbacks for a vlayout list screen: lines data, adapters added or removed at a
 * position, refresh state, and reports as toast, message or ApiException.
 */
package com.galrelio.mvp.view;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.MSH.MyLines;
import com.galrelio.http.ApiException;

public interface VlayoutView extends ActivityView {
    void showLines(MyLines lines);

    void addAdapter(int position, DelegateAdapter.Adapter adapter);

    void setRefreshing(boolean refreshing);

    /**
     * The only member that returns a value; the implementer supplies the
     * RecyclerView.RecycledViewPool that callers read.
     */
    RecyclerView.RecycledViewPool getRecycledViewPool();

    void showToast(String message);

    void showApiError(ApiException exception);

    void showMessage(String message);

    void removeAdapter(int position, DelegateAdapter.Adapter adapter);
}
