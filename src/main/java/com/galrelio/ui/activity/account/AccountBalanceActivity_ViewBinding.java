/*
 * Connects AccountBalanceActivity's annotated fields to views in its layout and routes clicks on
 * lt_Choice to onChoiceClick. Each required view is found by id under a root view, and a missing
 * id fails at bind time. unbind reverses the work: it nulls the fields, detaches the click
 * listener and may run only once.
 */
package com.galrelio.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.AccountView;
import com.galrelio.view.scrollablelayoutlib.ScrollableLayout;
import com.galrelio.view.status.LoadingLayout;

public class AccountBalanceActivity_ViewBinding implements Unbinder {
    private AccountBalanceActivity activity;
    private View chooseView;

    @UiThread
    public AccountBalanceActivity_ViewBinding(AccountBalanceActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountBalanceActivity_ViewBinding(final AccountBalanceActivity activity, View source) {
        this.activity = activity;
        activity.accountView = Utils.findRequiredViewAsType(source, R.id.accountView, "field 'accountView'", AccountView.class);
        activity.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        activity.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);

        chooseView = Utils.findRequiredView(source, R.id.lt_Choice, "method 'onChoiceClick'");
        // The debouncing listener drops extra clicks that arrive in quick succession, so
        // onChoiceClick opens one picker.
        chooseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onChoiceClick();
            }

        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AccountBalanceActivity target = this.activity;
        // A second unbind finds activity already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.accountView = null;
        target.swipeLayout = null;
        target.loadingLayout = null;
        target.recyclerView = null;
        target.scrollableLayout = null;

        // Detaching the listener drops the anonymous class's reference to the activity held by the
        // view.
        chooseView.setOnClickListener(null);
        chooseView = null;
    }
}
