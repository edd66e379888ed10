/*
 * Binds views for the withdrawal screen in ButterKnife's generated style. The constructor finds
 * each required view by id, assigns the activity's fields and attaches click listeners that
 * forward to OnClickEvent. unbind reverses this by clearing the fields, detaching the listeners
 * and dropping the target. A second unbind call is rejected.
 */
package com.galrelio.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.edittext.ClearEditText;

public class AccountWithdrawalActivity_ViewBinding implements Unbinder {
  private AccountWithdrawalActivity target;

  private View viewTvBtnCode;
  private View viewApply;
  private View viewTvRollOut;

  @UiThread
  public AccountWithdrawalActivity_ViewBinding(AccountWithdrawalActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountWithdrawalActivity_ViewBinding(final AccountWithdrawalActivity target,
      View source) {
    this.target = target;

    View view;
    target.alipayAccount = Utils.findRequiredViewAsType(source, R.id.alipay_account, "field 'alipayAccount'", ClearEditText.class);
    target.withdrawalPrice = Utils.findRequiredViewAsType(source, R.id.withdrawalPrice, "field 'withdrawalPrice'", ClearEditText.class);
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verificationCode'", ClearEditText.class);
    // findRequiredView throws if the id is absent from the layout. castView then checks that the
    // view is a TextView before it is assigned to the field.
    view = Utils.findRequiredView(source, R.id.tv_btnCode, "field 'tvBtnCode' and method 'OnClickEvent'");
    target.tvBtnCode = Utils.castView(view, R.id.tv_btnCode, "field 'tvBtnCode'", TextView.class);
    viewTvBtnCode = view;
    // DebouncingOnClickListener ignores a second click that comes in quick succession, so a double
    // tap does not reach OnClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'OnClickEvent'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", TextView.class);
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    // tv_Roll_out has no field in the activity. Its view is kept here only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_Roll_out, "method 'OnClickEvent'");
    viewTvRollOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountWithdrawalActivity target = this.target;
    // The target is nulled before anything else, so a repeated unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alipayAccount = null;
    target.withdrawalPrice = null;
    target.verificationCode = null;
    target.tvBtnCode = null;
    target.apply = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the forwarding callbacks.
    viewTvBtnCode.setOnClickListener(null);
    viewTvBtnCode = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewTvRollOut.setOnClickListener(null);
    viewTvRollOut = null;
  }
}
