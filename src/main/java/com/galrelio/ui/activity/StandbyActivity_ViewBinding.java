/*
 * Wires StandbyActivity's tv_test view to testOnClick through a debouncing listener, and removes
 * that listener in unbind, which may run only once per binding.
 */
package com.galrelio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;

public class StandbyActivity_ViewBinding implements Unbinder {
    private StandbyActivity target;
    private View viewTest;

    @UiThread
    public StandbyActivity_ViewBinding(StandbyActivity target) {
        // The window's decor view is the search root when no source view is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StandbyActivity_ViewBinding(final StandbyActivity target, View source) {
        this.target = target;
        View view;
        // If the layout has no tv_test view, findRequiredView throws rather than returning null.
        view = Utils.findRequiredView(source, R.id.tv_test, "method 'testOnClick'");
        viewTest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.testOnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StandbyActivity target = this.target;
        // Because target is cleared first, any later call to unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewTest.setOnClickListener(null);
        viewTest = null;
    }
}
