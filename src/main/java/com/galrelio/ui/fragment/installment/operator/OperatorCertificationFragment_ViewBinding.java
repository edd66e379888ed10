/*
 * Connects OperatorCertificationFragment to its layout: it fills the four view fields, and it
 * sends clicks on the confirm button, the agreement name and the reset link to onClickEvent.
 * unbind clears those fields and listeners and may be called only once.
 */
package com.galrelio.ui.fragment.installment.operator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.edittext.ClearEditText;

public class OperatorCertificationFragment_ViewBinding implements Unbinder {
  private OperatorCertificationFragment target;

  /**
   * Clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131755712;

  private View view2131755714;

  private View view2131755395;

  @UiThread
  public OperatorCertificationFragment_ViewBinding(final OperatorCertificationFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a renamed id
    // fails when the view is bound.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClickEvent'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131755712 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views that only have fields are looked up and type-checked in one step; a wrong widget type
    // throws.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.inputServicePassword = Utils.findRequiredViewAsType(source, R.id.input_Service_password, "field 'inputServicePassword'", ClearEditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // This view has no field in the fragment, so it is only given a click listener.
    view = Utils.findRequiredView(source, R.id.login_AgreedProtocolName, "method 'onClickEvent'");
    view2131755395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_password, "method 'onClickEvent'");
    view2131755714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatorCertificationFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.tvConfirm = null;
    target.tvPhone = null;
    target.inputServicePassword = null;
    target.checkbox = null;

    // Removing each listener drops the listener's reference to the fragment before the stored view
    // reference is cleared.
    view2131755712.setOnClickListener(null);
    view2131755712 = null;
    view2131755714.setOnClickListener(null);
    view2131755714 = null;
    view2131755395.setOnClickListener(null);
    view2131755395 = null;
  }
}
