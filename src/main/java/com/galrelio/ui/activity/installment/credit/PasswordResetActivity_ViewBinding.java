/*
 * Binds a PasswordResetActivity's two code views, keyboard, scroll view and prompt from a root
 * view, and routes clicks on both code views to testOnClick. The one-argument constructor takes
 * the window's decor view as the root. Every lookup is required and fails on a missing or mistyped
 * view. unbind clears the fields and both click listeners, and throws if it is called a second
 * time.
 */
package com.galrelio.ui.activity.installment.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.codeView.CodeView;
import com.galrelio.view.codeView.KeyboardView;

public class PasswordResetActivity_ViewBinding implements Unbinder {
  /**
   * Set only while bound; unbind sets it to null, which also marks the bindings as cleared.
   */
  private PasswordResetActivity target;

  /**
   * Kept so unbind can detach the click listener; the same view is also stored in the activity's
   * passwordView field.
   */
  private View viewPassword;

  private View viewPassword1;

  @UiThread
  public PasswordResetActivity_ViewBinding(PasswordResetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordResetActivity_ViewBinding(final PasswordResetActivity target, View source) {
    this.target = target;

    View view;
    // Each code view is both a field and a click source, so it is found once untyped and then
    // cast.
    view = Utils.findRequiredView(source, R.id.password_view, "field 'passwordView' and method 'testOnClick'");
    target.passwordView = Utils.castView(view, R.id.password_view, "field 'passwordView'", CodeView.class);
    viewPassword = view;
    // Both listeners call the same handler, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_view1, "field 'passwordView1' and method 'testOnClick'");
    target.passwordView1 = Utils.castView(view, R.id.password_view1, "field 'passwordView1'", CodeView.class);
    viewPassword1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testOnClick(v);
      }
    });
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'keyboardView'", KeyboardView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the listeners are detached; the held views stay reachable through
    // viewPassword and viewPassword1 until then.
    target.passwordView = null;
    target.passwordView1 = null;
    target.keyboardView = null;
    target.scrollView = null;
    target.tvPrompt = null;

    viewPassword.setOnClickListener(null);
    viewPassword = null;
    viewPassword1.setOnClickListener(null);
    viewPassword1 = null;
  }
}
