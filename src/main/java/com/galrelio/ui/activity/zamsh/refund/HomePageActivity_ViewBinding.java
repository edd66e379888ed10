/*
 * Connects HomePageActivity to its layout. The constructor looks up the progress view and the
 * three clickable views in a source view, keeps the clickable ones, and routes their clicks to the
 * activity's OnClick. unbind reverses all of this, and it may run only once per binding, because a
 * second call throws.
 */
package com.galrelio.ui.activity.zamsh.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.progress.MSHProgressView;

public class HomePageActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks a binding that has already been
     * unbound.
     */
    private HomePageActivity target;

    /**
     * These views are kept only so unbind can detach their listeners.
     */
    private View refundButtonView;
    private View billsDetailTextView;
    private View settingView;

    @UiThread
    public HomePageActivity_ViewBinding(HomePageActivity target) {
        // When no source is given, views are searched from the window's decor view, which covers
        // the whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
        this.target = target;
        View view;
        // This is a required lookup: a missing id or a view that is not an MSHProgressView throws
        // here instead of leaving the field null.
        target.progressView = Utils.findRequiredViewAsType(
                source, R.id.progressView, "field 'progressView'",
                MSHProgressView.class);
        view = Utils.findRequiredView(source, R.id.refundButton, "method 'OnClick'");
        refundButtonView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap starts
        // only one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.billsDetailText, "method 'OnClick'");
        billsDetailTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting, "method 'OnClick'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so any later unbind fails at the null check
        // above.
        this.target = null;

        target.progressView = null;


        // Removing the listeners drops the anonymous classes that hold the activity, so these
        // views no longer reference it.
        refundButtonView.setOnClickListener(null);
        refundButtonView = null;
        billsDetailTextView.setOnClickListener(null);
        billsDetailTextView = null;
        settingView.setOnClickListener(null);
        settingView = null;
    }
}
