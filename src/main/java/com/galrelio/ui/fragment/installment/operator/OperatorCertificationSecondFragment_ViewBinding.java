/*
 * Connects OperatorCertificationSecondFragment to its layout: it fills the four view fields and
 * sends clicks on the confirm and code buttons to onClickEvent. unbind clears the fields and
 * listeners and may be called only once.
 */
package com.galrelio.ui.fragment.installment.operator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.edittext.ClearEditText;

public class OperatorCertificationSecondFragment_ViewBinding implements Unbinder {
  private OperatorCertificationSecondFragment target;

  /**
   * Both stored views are clickable and are kept so unbind can remove their listeners.
   */
  private View view2131755712;

  private View view2131755723;

  @UiThread
  public OperatorCertificationSecondFragment_ViewBinding(
      final OperatorCertificationSecondFragment target, View source) {
    this.target = target;

    View view;
    // Confirm is both a field and a click source, so it is found once, cast for the field, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClickEvent'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131755712 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before onClickEvent sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The code button is also a field and a click source; its clickability is later toggled by the
    // countdown.
    view = Utils.findRequiredView(source, R.id.tv_operator_code, "field 'tvOperatorCode' and method 'onClickEvent'");
    target.tvOperatorCode = Utils.castView(view, R.id.tv_operator_code, "field 'tvOperatorCode'", TextView.class);
    view2131755723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // A missing id or wrong widget type throws while the view is being bound.
    target.inputOperatorCode = Utils.findRequiredViewAsType(source, R.id.input_operator_code, "field 'inputOperatorCode'", ClearEditText.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phoneNumber, "field 'tvPhoneNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatorCertificationSecondFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.tvOperatorCode = null;
    target.inputOperatorCode = null;
    target.tvPhoneNumber = null;

    // Each listener is removed before its stored view reference is dropped, so the views no longer
    // point back at the fragment.
    view2131755712.setOnClickListener(null);
    view2131755712 = null;
    view2131755723.setOnClickListener(null);
    view2131755723 = null;
  }
}
