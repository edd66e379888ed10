/*
 * Connects MineFragment's annotated fields and click methods to the inflated layout. Six views are
 * stored in the fragment's fields, and thirteen views get debouncing click listeners that call
 * back into the fragment. Each listened view is also kept in a private field so unbind can detach
 * its listener. The constructor runs once, before unbind; unbind nulls the fragment fields,
 * removes every listener and clears the target, so a second call throws.
 */
package com.galrelio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.AccountView;
import com.galrelio.view.MenuItemView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * A null target means the bindings are cleared; unbind checks this before doing anything.
   */
  private MineFragment target;

  private View viewMineLayout;

  private View viewLoginView;

  private View viewLtMineOrder;

  private View viewLtTest;

  private View viewLtTest1;

  private View viewLtShippingAddress;

  private View viewLtInstallmentPayment;

  private View viewLtCoupons;

  private View viewLtNvitation;

  private View viewLtAboutUs;

  private View viewMgmView;

  private View viewBorrowMoney;

  private View viewLtFeedback;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with an error naming the field in the description string if the id
    // is missing or the view has another type.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // mineLayout both fills a field and gets a listener, so the View is fetched once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.mineLayout, "field 'mineLayout' and method 'responseOnClick'");
    target.mineLayout = Utils.castView(view, R.id.mineLayout, "field 'mineLayout'", LinearLayout.class);
    viewMineLayout = view;
    // The debouncing listener ignores repeat taps until a reset posted to the main thread has run,
    // which keeps a double tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.responseOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginView, "field 'loginView' and method 'handlingLogin'");
    target.loginView = Utils.castView(view, R.id.loginView, "field 'loginView'", MenuItemView.class);
    viewLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handlingLogin(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_mine_order, "field 'lt_mine_order' and method 'responseOnClick'");
    target.lt_mine_order = Utils.castView(view, R.id.lt_mine_order, "field 'lt_mine_order'", MenuItemView.class);
    viewLtMineOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.responseOnClick(v);
      }
    });
    target.vipImage = Utils.findRequiredViewAsType(source, R.id.vipImage, "field 'vipImage'", ImageView.class);
    target.accountView = Utils.findRequiredViewAsType(source, R.id.accountView, "field 'accountView'", AccountView.class);
    // lt_test and the later listener-only views have no fragment field, so only these private
    // fields keep them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.lt_test, "method 'setTestOnClick'");
    viewLtTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTestOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_test1, "method 'setTestOnClick'");
    viewLtTest1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTestOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_Shipping_address, "method 'responseOnClick'");
    viewLtShippingAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.responseOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_Installment_payment, "method 'responseOnClick'");
    viewLtInstallmentPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.responseOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_coupons, "method 'responseOnClick'");
    viewLtCoupons = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.responseOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_nvitation, "method 'responseOnClick'");
    viewLtNvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.responseOnClick(v);
      }
    });
    // lt_aboutUs is wired only to AboutUsOnClick, not to responseOnClick.
    view = Utils.findRequiredView(source, R.id.lt_aboutUs, "method 'AboutUsOnClick'");
    viewLtAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.AboutUsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mgmView, "method 'responseOnClick'");
    viewMgmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.responseOnClick(v);
      }
    });
    // One tap calls responseOnClick and then AboutUsOnClick; each of them can start an activity.
    view = Utils.findRequiredView(source, R.id.borrowMoney, "method 'responseOnClick' and method 'AboutUsOnClick'");
    viewBorrowMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.responseOnClick(v);
        target.AboutUsOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_feedback, "method 'responseOnClick'");
    viewLtFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.responseOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled so the clears below still reach the fragment.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.mineLayout = null;
    target.loginView = null;
    target.lt_mine_order = null;
    target.vipImage = null;
    target.accountView = null;

    // Clearing each listener drops the anonymous listener and its reference to the fragment; the
    // stored view is nulled right after.
    viewMineLayout.setOnClickListener(null);
    viewMineLayout = null;
    viewLoginView.setOnClickListener(null);
    viewLoginView = null;
    viewLtMineOrder.setOnClickListener(null);
    viewLtMineOrder = null;
    viewLtTest.setOnClickListener(null);
    viewLtTest = null;
    viewLtTest1.setOnClickListener(null);
    viewLtTest1 = null;
    viewLtShippingAddress.setOnClickListener(null);
    viewLtShippingAddress = null;
    viewLtInstallmentPayment.setOnClickListener(null);
    viewLtInstallmentPayment = null;
    viewLtCoupons.setOnClickListener(null);
    viewLtCoupons = null;
    viewLtNvitation.setOnClickListener(null);
    viewLtNvitation = null;
    viewLtAboutUs.setOnClickListener(null);
    viewLtAboutUs = null;
    viewMgmView.setOnClickListener(null);
    viewMgmView = null;
    viewBorrowMoney.setOnClickListener(null);
    viewBorrowMoney = null;
    viewLtFeedback.setOnClickListener(null);
    viewLtFeedback = null;
  }
}
