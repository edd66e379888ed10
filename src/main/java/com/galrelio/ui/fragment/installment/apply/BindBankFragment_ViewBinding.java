/*
 * Binds the views of a BindBankFragment's layout to its fields and routes clicks from seven views
 * to its three handlers. submitOnClick, btnOnClick and serviceIntent each receive the clicked view
 * and branch on its id. The binder keeps its own reference to every clicked view so unbind can
 * detach the listeners after clearing the fragment's fields. A second unbind throws.
 */
package com.galrelio.ui.fragment.installment.apply;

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

public class BindBankFragment_ViewBinding implements Unbinder {
    /**
     * A null value means unbind has already run.
     */
    private BindBankFragment target;

    /**
     * These are held only so unbind can remove the listeners; five of these views never become
     * fields on the fragment.
     */
    private View viewTvSubmit;
    private View viewTvBtnCode;
    private View viewFtBankcardName;
    private View viewIvPhoneHint;
    private View viewTvCustomerService;
    private View viewLoginAgreedProtocolName;
    private View viewLoginAgreedProtocolName01;

    @UiThread
    public BindBankFragment_ViewBinding(final BindBankFragment target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_cardName, "field 'tvCardName'", TextView.class);
        // Submit and the code button are both fields and click sources, and both call
        // submitOnClick, which tells them apart by id.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submitOnClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewTvSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btnCode, "field 'tvBtnCode' and method 'submitOnClick'");
        target.tvBtnCode = Utils.castView(view, R.id.tv_btnCode, "field 'tvBtnCode'", TextView.class);
        viewTvBtnCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitOnClick(v);
            }
        });
        // The checkboxes get no listener here; the fragment sets its own check listener in
        // initViews.
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox01, "field 'checkbox1'", CheckBox.class);
        target.bankcardName = Utils.findRequiredViewAsType(source, R.id.tv_bankcardName, "field 'bankcardName'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditTextViewPlus.class);
        target.etBankMark = Utils.findRequiredViewAsType(source, R.id.et_bank_mark, "field 'etBankMark'", EditTextViewPlus.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditTextViewPlus.class);
        // This view and the next two share btnOnClick, which branches on their ids.
        view = Utils.findRequiredView(source, R.id.ft_bankcardName, "method 'btnOnClick'");
        viewFtBankcardName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_phone_hint, "method 'btnOnClick'");
        viewIvPhoneHint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Customer_service, "method 'btnOnClick'");
        viewTvCustomerService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnOnClick(v);
            }
        });
        // Both agreement-text views call serviceIntent, which ignores which one was clicked.
        view = Utils.findRequiredView(source, R.id.login_AgreedProtocolName, "method 'serviceIntent'");
        viewLoginAgreedProtocolName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.serviceIntent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_AgreedProtocolName01, "method 'serviceIntent'");
        viewLoginAgreedProtocolName01 = view;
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
        BindBankFragment target = this.target;
        // The target is cleared before its fields, so a repeated call reaches this exception
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Each click listener is removed before its reference is dropped, so these views stop
        // calling the unbound fragment.
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
        viewTvBtnCode.setOnClickListener(null);
        viewTvBtnCode = null;
        viewFtBankcardName.setOnClickListener(null);
        viewFtBankcardName = null;
        viewIvPhoneHint.setOnClickListener(null);
        viewIvPhoneHint = null;
        viewTvCustomerService.setOnClickListener(null);
        viewTvCustomerService = null;
        viewLoginAgreedProtocolName.setOnClickListener(null);
        viewLoginAgreedProtocolName = null;
        viewLoginAgreedProtocolName01.setOnClickListener(null);
        viewLoginAgreedProtocolName01 = null;
    }
}
