/*
 * Connects PasswordResetFragment to its layout with Butter Knife: the constructor stores the two
 * CodeViews, the keyboard and the prompt in the fragment's fields, and routes taps on both
 * CodeViews to testOnClick through debounced listeners. unbind clears those fields and detaches
 * the listeners, and throws if it is called a second time.
 */
package com.galrelio.ui.fragment.installment.apply;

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

public class PasswordResetFragment_ViewBinding implements Unbinder {
  private PasswordResetFragment target;

  /**
   * Both CodeViews are kept here so unbind can remove their click listeners.
   */
  private View viewPassword;

  private View viewPasswordConfirm;

  @UiThread
  public PasswordResetFragment_ViewBinding(final PasswordResetFragment target, View source) {
    this.target = target;

    View view;
    // Each CodeView is both a field and a click target, so it is found once, cast into the field,
    // and then given a listener that passes the view to testOnClick.
    view = Utils.findRequiredView(source, R.id.password_view, "field 'passwordView' and method 'testOnClick'");
    target.passwordView = Utils.castView(view, R.id.password_view, "field 'passwordView'", CodeView.class);
    viewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_view1, "field 'passwordView1' and method 'testOnClick'");
    target.passwordView1 = Utils.castView(view, R.id.password_view1, "field 'passwordView1'", CodeView.class);
    viewPasswordConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.testOnClick(v);
      }
    });
    // The keyboard and prompt are fields only and get no listeners; a missing or wrongly typed
    // view throws with the quoted description.
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'keyboardView'", KeyboardView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordResetFragment target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordView = null;
    target.passwordView1 = null;
    target.keyboardView = null;
    target.tvPrompt = null;

    // Detaching the listeners stops the views from calling into a fragment whose fields are now
    // null.
    viewPassword.setOnClickListener(null);
    viewPassword = null;
    viewPasswordConfirm.setOnClickListener(null);
    viewPasswordConfirm = null;
  }
}
