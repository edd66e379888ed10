/*
 * Binds the RecyclerView field of RefundListActivity to the view with that id, and nulls the field
 * on unbind. Construction throws if the view is missing or of another type, and unbind may run
 * only once.
 */
package com.galrelio.ui.activity.zamsh.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;

public class RefundListActivity_ViewBinding implements Unbinder {
    private RefundListActivity target;

    @UiThread
    public RefundListActivity_ViewBinding(RefundListActivity target) {
        // The window decor view is the search root when no source is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundListActivity_ViewBinding(RefundListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(
                source, R.id.recyclerView, "field 'recyclerView'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call fail at the check above.
        this.target = null;

        target.recyclerView = null;
    }
}
