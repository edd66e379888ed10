/*
 * Binds the fragment's four views from its inflated layout and sends clicks on the captcha image
 * and the confirm button to onClickEvent; unbind clears the fields and both listeners. The two
 * clickable views are kept in fields because the fragment's own fields are nulled first, so unbind
 * can still reach them.
 */
package com.galrelio.ui.fragment.installment.operator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.edittext.ClearEditText;

public class OperatorGraphicsValidationFragment_ViewBinding implements Unbinder {
  private OperatorGraphicsValidationFragment target;

  private View graphicsValidationView;

  private View confirmView;

  @UiThread
  public OperatorGraphicsValidationFragment_ViewBinding(final OperatorGraphicsValidationFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, with a message naming the field
    // and the method that need it.
    view = Utils.findRequiredView(source, R.id.tv_Graphics_Validation, "field 'tvGraphicsValidation' and method 'onClickEvent'");
    target.tvGraphicsValidation = Utils.castView(view, R.id.tv_Graphics_Validation, "field 'tvGraphicsValidation'", ImageView.class);
    graphicsValidationView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The lookup also checks that the view is a ClearEditText, throwing otherwise.
    target.inputOperatorCode = Utils.findRequiredViewAsType(source, R.id.input_operator_code, "field 'inputOperatorCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClickEvent'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatorGraphicsValidationFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGraphicsValidation = null;
    target.inputOperatorCode = null;
    target.tvConfirm = null;
    target.tvPhone = null;

    // The listeners are removed so the views no longer hold a reference back to the fragment.
    graphicsValidationView.setOnClickListener(null);
    graphicsValidationView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
