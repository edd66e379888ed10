/*
 * Binds the reset-password fragment's confirm view and its two password inputs, checking each
 * view's type. unbind nulls all three fields and throws if it is called twice. No click listeners
 * are set here, because the fragment handles taps through its own select listener.
 */
package com.galrelio.ui.fragment.installment.operator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.BtnTextView;
import com.galrelio.view.EditTextViewPlus;

public class OperatorResetPasswordFragment_ViewBinding implements Unbinder {
  private OperatorResetPasswordFragment target;

  @UiThread
  public OperatorResetPasswordFragment_ViewBinding(OperatorResetPasswordFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a BtnTextView.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", BtnTextView.class);
    target.inputSetpassword = Utils.findRequiredViewAsType(source, R.id.inputSetpassword, "field 'inputSetpassword'", EditTextViewPlus.class);
    target.inputRepeatPassword = Utils.findRequiredViewAsType(source, R.id.inputRepeatPassword, "field 'inputRepeatPassword'", EditTextViewPlus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatorResetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.inputSetpassword = null;
    target.inputRepeatPassword = null;
  }
}
