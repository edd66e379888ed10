/*
 * Connects ChooseInstallmentActivity's views at construction time and disconnects them in unbind.
 * The constructor looks up the agreement TextView and the open button, then routes button clicks
 * to openOnClick. unbind clears the target's field and the button listener, and it can run only
 * once.
 */
package com.galrelio.ui.activity.installment.installpay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;

public class ChooseInstallmentActivity_ViewBinding implements Unbinder {
  private ChooseInstallmentActivity target;

  /**
   * Keeps the button so unbind can detach its listener later.
   */
  private View view2131755286;

  @UiThread
  public ChooseInstallmentActivity_ViewBinding(ChooseInstallmentActivity target) {
    // Looks views up from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseInstallmentActivity_ViewBinding(final ChooseInstallmentActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'openOnClick'");
    view2131755286 = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a double tap starts only one
    // payment screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseInstallmentActivity target = this.target;
    // A second unbind call throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgreement = null;

    view2131755286.setOnClickListener(null);
    view2131755286 = null;
  }
}
