/*
 * Fills ResetServicePasswordFragment's seven bound view fields from an inflated layout and nulls
 * them on unbind. It attaches no listeners, since the fragment wires its own in initViews.
 */
package com.galrelio.ui.fragment.installment.operator.servicepassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.BtnTextView;
import com.galrelio.view.EditTextViewPlus;

public class ResetServicePasswordFragment_ViewBinding implements Unbinder {
  private ResetServicePasswordFragment target;

  @UiThread
  public ResetServicePasswordFragment_ViewBinding(ResetServicePasswordFragment target,
      View source) {
    this.target = target;

    // Each view is required and type-checked; a missing id or a mismatched class throws instead of
    // leaving a null field that initViews would dereference.
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditTextViewPlus.class);
    target.affirmPassword = Utils.findRequiredViewAsType(source, R.id.affirmPassword, "field 'affirmPassword'", EditTextViewPlus.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", BtnTextView.class);
    target.validateCode = Utils.findRequiredViewAsType(source, R.id.validateCode, "field 'validateCode'", EditTextViewPlus.class);
    target.imageCode = Utils.findRequiredViewAsType(source, R.id.imageCode, "field 'imageCode'", ImageView.class);
    target.smsCode = Utils.findRequiredViewAsType(source, R.id.smsCode, "field 'smsCode'", BtnTextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phoneText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetServicePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw above. After unbind the
    // fragment's view fields are null, which startCountDown checks for on smsCode.
    this.target = null;

    target.password = null;
    target.affirmPassword = null;
    target.submit = null;
    target.validateCode = null;
    target.imageCode = null;
    target.smsCode = null;
    target.phoneText = null;
  }
}
