/*
 * Fills the SMS code fragment's two buttons and its code input from the inflated layout, and nulls
 * them on unbind.
 */
package com.galrelio.ui.fragment.installment.operator.servicepassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.BtnTextView;
import com.galrelio.view.EditTextViewPlus;

public class SmsVerifyCodeFragment_ViewBinding implements Unbinder {
  private SmsVerifyCodeFragment target;

  @UiThread
  public SmsVerifyCodeFragment_ViewBinding(SmsVerifyCodeFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the view has the wrong class.
    target.getVerificationCode = Utils.findRequiredViewAsType(source, R.id.getVerificationCode, "field 'getVerificationCode'", BtnTextView.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.nextStep, "field 'nextStep'", BtnTextView.class);
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verificationCode, "field 'verificationCode'", EditTextViewPlus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsVerifyCodeFragment target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields inside the fragment hits a null reference.
    target.getVerificationCode = null;
    target.nextStep = null;
    target.verificationCode = null;
  }
}
