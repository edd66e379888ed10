/*
 * Wires ResetPasswordActivity's four view fields to views in its layout and routes taps on the two
 * password fields to codeViewOnclick. The constructor looks up each required view by id and casts
 * it, keeping the two clickable views so unbind can detach their listeners. unbind nulls the
 * activity's fields and can run only once.
 */
package com.galrelio.ui.activity.zamsh.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.codeView.CodeView;
import com.galrelio.view.codeView.KeyboardView;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity activity;
    private View inputPasswordView;
    private View affirmInputPasswordView;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // Uses the window's decor view as the search root, so the views must be part of the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        activity = target;
        View view;
        // findRequiredView fails with the given description when the id is not found under source.
        view = Utils.findRequiredView(source, R.id.inputPassword, "field 'inputPassword' and method 'codeViewOnclick'");
        target.inputPassword = Utils.castView(view, R.id.inputPassword, "field 'inputPassword'", CodeView.class);
        inputPasswordView = view;
        // DebouncingOnClickListener ignores a second click that comes before the first has been
        // handled, so codeViewOnclick runs once for a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.codeViewOnclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.affirmInputPassword, "field 'affirmInputPassword' and method 'codeViewOnclick'");
        target.affirmInputPassword = Utils.castView(view, R.id.affirmInputPassword, "field 'affirmInputPassword'", CodeView.class);
        affirmInputPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.codeViewOnclick(clickedView);
            }
        });
        // Views without click handlers are looked up and cast in a single call.
        target.errorMsg = Utils.findRequiredViewAsType(source, R.id.errorMsg, "field 'errorMsg'", TextView.class);
        target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'keyboardView'", KeyboardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordActivity target = activity;
        // A second unbind throws, because the first sets activity to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.inputPassword = null;
        target.affirmInputPassword = null;
        target.errorMsg = null;
        target.keyboardView = null;

        // Clearing the listeners stops the views from calling back into the activity after unbind.
        inputPasswordView.setOnClickListener(null);
        inputPasswordView = null;
        affirmInputPasswordView.setOnClickListener(null);
        affirmInputPasswordView = null;
    }
}
