/*
 * Connects ImageVerifyCodeFragment's annotated fields to the views of an inflated layout and
 * clears them again on unbind; the fields are assigned directly, so they must stay non-private in
 * the fragment.
 */
package com.galrelio.ui.fragment.installment.operator.servicepassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.BtnTextView;
import com.galrelio.view.EditTextViewPlus;

public class ImageVerifyCodeFragment_ViewBinding implements Unbinder {
  private ImageVerifyCodeFragment target;

  @UiThread
  public ImageVerifyCodeFragment_ViewBinding(ImageVerifyCodeFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes Utils throw instead of
    // leaving the field null.
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.nextStep, "field 'nextStep'", BtnTextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phoneText'", EditTextViewPlus.class);
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verificationCode, "field 'verificationCode'", EditTextViewPlus.class);
    target.verificationCodeImage = Utils.findRequiredViewAsType(source, R.id.verificationCodeImage, "field 'verificationCodeImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageVerifyCodeFragment target = this.target;
    // A second unbind call fails here rather than silently clearing the fields of a fragment this
    // binding no longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextStep = null;
    target.phoneText = null;
    target.verificationCode = null;
    target.verificationCodeImage = null;
  }
}
