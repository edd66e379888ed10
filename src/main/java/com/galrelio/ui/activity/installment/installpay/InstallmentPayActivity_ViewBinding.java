/*
 * Connects InstallmentPayActivity's password view and keyboard, and sends taps on the password
 * view to testOnClick. The constructor must finish before the activity uses either field. unbind
 * clears both fields and the click listener, and it may run only once.
 */
package com.galrelio.ui.activity.installment.installpay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.codeView.CodeView;
import com.galrelio.view.codeView.KeyboardView;

public class InstallmentPayActivity_ViewBinding implements Unbinder {
  private InstallmentPayActivity target;

  /**
   * Keeps the password view so unbind can remove the click listener it set.
   */
  private View view2131755388;

  @UiThread
  public InstallmentPayActivity_ViewBinding(InstallmentPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallmentPayActivity_ViewBinding(final InstallmentPayActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the passwordView field and the click handler. The description
    // string names both so a lookup failure points to each use.
    view = Utils.findRequiredView(source, R.id.password_view, "field 'passwordView' and method 'testOnClick'");
    // castView fails if the view with this id is not a CodeView.
    target.passwordView = Utils.castView(view, R.id.password_view, "field 'passwordView'", CodeView.class);
    view2131755388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, because testOnClick switches on its id.
        target.testOnClick(p0);
      }
    });
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'keyboardView'", KeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallmentPayActivity target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordView = null;
    target.keyboardView = null;

    view2131755388.setOnClickListener(null);
    view2131755388 = null;
  }
}
