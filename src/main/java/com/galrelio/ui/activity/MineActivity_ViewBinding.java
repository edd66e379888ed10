/*
 * Connects MineActivity's annotated fields and click handler to views in a layout. The constructor
 * looks up progressView and refund and attaches debouncing listeners on refund and browse, both
 * forwarding to MineActivity.onClick. unbind reverses this by clearing the fields and listeners,
 * and it may run only once per binding.
 */
package com.galrelio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.progress.ProgressView;

public class MineActivity_ViewBinding implements Unbinder {
    private MineActivity target;

    private View viewRefund;
    private View viewBrowse;

    @UiThread
    public MineActivity_ViewBinding(MineActivity target) {
        // With no explicit source view, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineActivity_ViewBinding(final MineActivity target, View source) {
        this.target = target;

        View view;
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ProgressView.class);
        view = Utils.findRequiredView(source, R.id.refund, "field 'refund' and method 'onClick'");
        target.refund = Utils.castView(view, R.id.refund, "field 'refund'", TextView.class);
        // The refund and browse views are kept so unbind can detach their listeners later.
        viewRefund = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.browse, "method 'onClick'");
        viewBrowse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressView = null;
        target.refund = null;

        // Setting null removes whatever listener the view holds at that moment, including one
        // MineActivity set after binding.
        viewRefund.setOnClickListener(null);
        viewRefund = null;
        viewBrowse.setOnClickListener(null);
        viewBrowse = null;
    }
}
