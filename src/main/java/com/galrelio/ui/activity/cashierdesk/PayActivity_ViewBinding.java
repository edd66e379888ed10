/*
 * Binds PayActivity's views and click handlers from a view tree and releases them again. The
 * constructor looks up each required view by id and assigns the matching field, and it routes
 * clicks on btnPay and dredge to target.onClick. unbind clears the fields and listeners, and it
 * can run only once.
 */
package com.galrelio.ui.activity.cashierdesk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.ui.activity.cashierdesk.view.PayWayLayoutView;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PayActivity target;

  /**
   * Both clickable views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View btnPayView;
  private View dredgeView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.payWayLayout = Utils.findRequiredViewAsType(source, R.id.payWayLayout, "field 'payWayLayout'", PayWayLayoutView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    // A required lookup fails with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", TextView.class);
    btnPayView = view;
    // The debouncing listener ignores rapid repeat clicks, so a fast double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hohokumLayout = Utils.findRequiredViewAsType(source, R.id.hohokumLayout, "field 'hohokumLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dredge, "field 'dredge' and method 'onClick'");
    target.dredge = Utils.castView(view, R.id.dredge, "field 'dredge'", TextView.class);
    dredgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payWayLayout = null;
    target.amount = null;
    target.btnPay = null;
    target.hohokumLayout = null;
    target.dredge = null;
    target.desc = null;

    // Removing the listeners drops their references to target, which they capture.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    dredgeView.setOnClickListener(null);
    dredgeView = null;
  }
}
