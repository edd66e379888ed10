/*
 * Binds the activity's RecyclerView field from its layout and clears it on unbind.
 */
package com.galrelio.ui.activity.coupons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;

public class SelectCouponsActivity_ViewBinding implements Unbinder {
    private SelectCouponsActivity target;

    @UiThread
    public SelectCouponsActivity_ViewBinding(SelectCouponsActivity target) {
        // The one-argument form searches the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCouponsActivity_ViewBinding(SelectCouponsActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCouponsActivity target = this.target;
        // Clearing target first makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
