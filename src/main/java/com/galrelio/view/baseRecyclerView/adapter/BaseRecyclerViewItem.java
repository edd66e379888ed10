/*
 * Abstract list item that keeps StateFlagsImpl bit flags, names its layout resource and fills a
 * ViewDataBinding; its owning BaseRecyclerView arrives through setRecyclerView.
 */
package com.galrelio.view.baseRecyclerView.adapter;

import android.databinding.ViewDataBinding;

import com.galrelio.view.baseRecyclerView.BaseRecyclerView;
import com.galrelio.view.baseRecyclerView.state.impl.StateFlagsImpl;

public abstract class BaseRecyclerViewItem extends StateFlagsImpl {

    protected BaseRecyclerView recyclerView;

    public void setRecyclerView(BaseRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


    public abstract int getLayoutId();

    public abstract void bind(ViewDataBinding binding);
}
