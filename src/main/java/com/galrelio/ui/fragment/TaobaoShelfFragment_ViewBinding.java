/*
 * Connects TaobaoShelfFragment's recyclerView field to the inflated layout and clears it on
 * unbind. The lookup is required, so a layout without this id fails at bind time, and unbinding a
 * second time throws.
 */
package com.galrelio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;

public class TaobaoShelfFragment_ViewBinding implements Unbinder {
    private TaobaoShelfFragment target;

    @UiThread
    public TaobaoShelfFragment_ViewBinding(TaobaoShelfFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaobaoShelfFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
