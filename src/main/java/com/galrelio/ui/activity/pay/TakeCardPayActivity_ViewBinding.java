/*
 * Connects clicks on the openPay view to TakeCardPayActivity.OnClickPay through a debouncing
 * listener and keeps that view so unbind can remove the listener. No view is stored into the
 * activity; unbind throws if it runs a second time.
 */
package com.galrelio.ui.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;

public class TakeCardPayActivity_ViewBinding implements Unbinder {
  private TakeCardPayActivity target;

  private View openPayView;

  @UiThread
  public TakeCardPayActivity_ViewBinding(TakeCardPayActivity target) {
    // The decor view is the root searched for openPay.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeCardPayActivity_ViewBinding(final TakeCardPayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.openPay, "method 'OnClickPay'");
    openPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener drops its reference to the activity.
    openPayView.setOnClickListener(null);
    openPayView = null;
  }
}
