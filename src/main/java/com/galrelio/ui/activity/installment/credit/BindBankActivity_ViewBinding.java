/*
 * Binds BindBankActivity's views by id into its fields and routes clicks to its handler methods
 * through DebouncingOnClickListener. The constructor does all the lookups and listener setup in
 * one pass. unbind later detaches the listeners and nulls every reference, and it may run only
 * once per binding.
 */
package com.galrelio.ui.activity.installment.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.EditTextViewPlus;

public class BindBankActivity_ViewBinding implements Unbinder {
  private BindBankActivity target;

  private View viewSubmit;

  private View viewBtnCode;

  private View viewBankcardName;

  private View viewPhoneHint;

  private View viewCustomerService;

  private View viewAgreedProtocolName;

  private View viewAgreedProtocolName01;

  @UiThread
  public BindBankActivity_ViewBinding(BindBankActivity target) {
    // With no source view given, the window's decor view is used, so every id is looked up across
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankActivity_ViewBinding(final BindBankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // description string names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'tvName'", EditTextViewPlus.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.et_cardName, "field 'tvCardName'", EditTextViewPlus.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submitOnClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // Views that get listeners are kept here so unbind can remove those listeners later.
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitOnClick(v);
      }
    });
    // Submit and the code button both call submitOnClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_btnCode, "field 'tvBtnCode' and method 'submitOnClick'");
    target.tvBtnCode = Utils.castView(view, R.id.tv_btnCode, "field 'tvBtnCode'", TextView.class);
    viewBtnCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitOnClick(v);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox01, "field 'checkbox1'", CheckBox.class);
    target.bankcardName = Utils.findRequiredViewAsType(source, R.id.tv_bankcardName, "field 'bankcardName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditTextViewPlus.class);
    target.etBankMark = Utils.findRequiredViewAsType(source, R.id.et_bank_mark, "field 'etBankMark'", EditTextViewPlus.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditTextViewPlus.class);
    // This view has no field in the activity, so only its listener is wired, and clicks go to
    // btnOnClick.
    view = Utils.findRequiredView(source, R.id.ft_bankcardName, "method 'btnOnClick'");
    viewBankcardName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_hint, "method 'btnOnClick'");
    viewPhoneHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Customer_service, "method 'btnOnClick'");
    viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOnClick(v);
      }
    });
    // Both agreement links call serviceIntent, which opens the same page whichever link is tapped.
    view = Utils.findRequiredView(source, R.id.login_AgreedProtocolName, "method 'serviceIntent'");
    viewAgreedProtocolName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.serviceIntent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_AgreedProtocolName01, "method 'serviceIntent'");
    viewAgreedProtocolName01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.serviceIntent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankActivity target = this.target;
    // The target is cleared on the first call, so a second call throws instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the activity.
    target.tvName = null;
    target.tvCardName = null;
    target.tvSubmit = null;
    target.tvBtnCode = null;
    target.checkbox = null;
    target.checkbox1 = null;
    target.bankcardName = null;
    target.etPhone = null;
    target.etBankMark = null;
    target.etCode = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBtnCode.setOnClickListener(null);
    viewBtnCode = null;
    viewBankcardName.setOnClickListener(null);
    viewBankcardName = null;
    viewPhoneHint.setOnClickListener(null);
    viewPhoneHint = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewAgreedProtocolName.setOnClickListener(null);
    viewAgreedProtocolName = null;
    viewAgreedProtocolName01.setOnClickListener(null);
    viewAgreedProtocolName01 = null;
  }
}
