/*
 * Connects WithdrawalActivity to its layout. The constructor finds each required view under the
 * given root, assigns it to the activity's fields, and routes taps on the code and OK buttons to
 * the activity's onClick through debouncing listeners. unbind clears those fields and listeners,
 * and it can run only once.
 */
package com.galrelio.ui.activity.pointstreasure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.EditTextViewPlus;
import com.galrelio.view.widget.NumberAddSubView;

/**
 * @desc: 提现
 */
public class WithdrawalActivity_ViewBinding implements Unbinder {
    private WithdrawalActivity target;

    /**
     * Button references are kept here only so unbind can detach their listeners.
     */
    private View gainVerificationCodeView;
    private View okView;

    @UiThread
    public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
        // With no root given, views are searched in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type fails here with an exception that names the
        // field.
        target.alipayNo = Utils.findRequiredViewAsType(source, R.id.alipayNo, "field 'alipayNo'", EditTextViewPlus.class);
        target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phoneText'", EditTextViewPlus.class);
        target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verificationCode, "field 'verificationCode'", EditTextViewPlus.class);
        // The view is found as a plain View first, so the same reference can be cast for the field
        // and also given the click listener.
        view = Utils.findRequiredView(source, R.id.gainVerificationCodeBtn, "field 'gainVerificationCodeBtn' and method 'onClick'");
        target.gainVerificationCodeBtn = Utils.castView(view, R.id.gainVerificationCodeBtn, "field 'gainVerificationCodeBtn'", TextView.class);
        gainVerificationCodeView = view;
        // The debouncing listener drops rapid repeat taps, which keeps one quick double tap from
        // sending two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.numberAddSubView = Utils.findRequiredViewAsType(source, R.id.numberView, "field 'numberAddSubView'", NumberAddSubView.class);
        view = Utils.findRequiredView(source, R.id.okBtn, "method 'onClick'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawalActivity target = this.target;
        // A null target means bindings were already cleared, so a second unbind throws instead of
        // touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.alipayNo = null;
        target.phoneText = null;
        target.verificationCode = null;
        target.gainVerificationCodeBtn = null;
        target.numberAddSubView = null;

        gainVerificationCodeView.setOnClickListener(null);
        gainVerificationCodeView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
