/*
 * Wires InstallmentPaymentActivity's five menu layouts to its onClick method for its view binding.
 * Each layout gets its own debouncing listener, and every listener forwards the clicked view, so
 * the activity decides what to do from the view id. unbind detaches all five listeners and may run
 * only once.
 */
package com.galrelio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;

public class InstallmentPaymentActivity_ViewBinding implements Unbinder {
    private InstallmentPaymentActivity target;

    private View myLinesView;
    private View cashView;
    private View billView;
    private View cardView;
    private View resetPasswordView;

    @UiThread
    public InstallmentPaymentActivity_ViewBinding(InstallmentPaymentActivity target) {
        // Views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InstallmentPaymentActivity_ViewBinding(final InstallmentPaymentActivity target, View source) {
        this.target = target;

        View view;
        // Binding fails at once if any of the five ids is missing from the layout, naming onClick
        // in the message.
        view = Utils.findRequiredView(source, R.id.myLinesLayout, "method 'onClick'");
        // Each view is kept in its own field so unbind can detach its listener later.
        myLinesView = view;
        // Rapid repeat taps are dropped, so one burst of taps starts one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed through unchanged, and its id selects the branch in
                // onClick.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cashLayout, "method 'onClick'");
        cashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.billLayout, "method 'onClick'");
        billView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardLayout, "method 'onClick'");
        cardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.resetPasswordLayout, "method 'onClick'");
        resetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target becomes null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing every listener stops taps from reaching onClick after the activity is gone.
        myLinesView.setOnClickListener(null);
        myLinesView = null;
        cashView.setOnClickListener(null);
        cashView = null;
        billView.setOnClickListener(null);
        billView = null;
        cardView.setOnClickListener(null);
        cardView = null;
        resetPasswordView.setOnClickListener(null);
        resetPasswordView = null;
    }
}
