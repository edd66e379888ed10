/*
 * A withdrawal form where the user picks a whole amount on a stepper and enters a phone number, an
 * SMS code and an Alipay account. Requesting a code first checks the phone number locally and then
 * asks the presenter to send it. The presenter's success callback starts a 120-second countdown
 * that locks the code button. Submitting multiplies the amount by 100 before handing the fields to
 * the presenter. A success dialog closes the screen, and the failure dialog from showSecondError
 * resubmits the current field values.
 */
package com.galrelio.ui.activity.pointstreasure;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vise.log.ViseLog;
import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.base.BaseAlert;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.WithdrawaVerificationCodeBean;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.WithdrawPresenter;
import com.galrelio.mvp.view.WithdrawVerificationView;
import com.galrelio.util.common.PhoneUtils;
import com.galrelio.view.EditTextViewPlus;
import com.galrelio.view.widget.NumberAddSubView;

/**
 * 描述: 积分宝提现详情页
 */
public class WithdrawalActivity extends TitleActivity<WithdrawPresenter> implements NumberAddSubView.OnButtonClickListener, WithdrawVerificationView {

    /**
     * These fields are filled by WithdrawalActivity_ViewBinding, so they are null before binding
     * and again after unbind.
     */
    @BindView(R.id.alipayNo)
    EditTextViewPlus alipayNo;
    @BindView(R.id.phoneText)
    EditTextViewPlus phoneText;
    @BindView(R.id.verificationCode)
    EditTextViewPlus verificationCode;
    @BindView(R.id.gainVerificationCodeBtn)
    TextView gainVerificationCodeBtn;
    @BindView(R.id.numberView)
    NumberAddSubView numberAddSubView;
    /**
     * 最小金额
     */
    private int minAmount = 100;
    /**
     * 最大金额
     */
    private int maxAmount = 1000;
    /**
     * 验证码token
     */
    private String verifyToken = "";

    /**
     * 验证码定时器
     */
    private VerificationCodeTimer verificationTimer;

    /**
     * Holds the "withdrawaNumber" extra divided by 100 with integer division, so 12345 becomes
     * 123; here it is only logged.
     */
    private int previousAmount = 0;



    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        initViews();
        numberAddSubView.setOnButtonClickListener(this);

    }

    public void initViews() {
        // -1 is the "extra absent" sentinel, so without the extra previousAmount stays 0; an extra
        // whose value really is -1 is treated the same way.
        if (getIntent().getLongExtra("withdrawaNumber", -1) != -1) {
            previousAmount = (int) (getIntent().getLongExtra("withdrawaNumber", 0) / 100);
        }
        // The stepper opens at minAmount and is bounded to the range 100 to 1000.
        numberAddSubView.setValue(minAmount);
        numberAddSubView.setMaxValue(maxAmount);
        numberAddSubView.setMinValue(minAmount);
        ViseLog.d("上个界面的值：" + previousAmount);
        setTitle("提现");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void onSubClick(View v, int value) {

    }

    @Override
    public void onAddClick(View v, int value) {

    }

    /**
     * The bean is not read; a successful send only clears verifyToken and starts a fresh countdown
     * of 120000 ms with 1000 ms ticks.
     */
    @Override
    public void showVerificationCode(WithdrawaVerificationCodeBean bean) {
        verifyToken = "";
        // The timer reads the button's background when it is built, so the button must already be
        // bound by this point.
        verificationTimer = new VerificationCodeTimer(120000, 1000);
        verificationTimer.start();
    }

    @Override
    public void showApiError(ApiException error) {
        showToast("验证码获取失败,请尝试重新获取!");
    }

    @Override
    public void showMessage(String error) {
        showToast(error);
    }

    @Override
    public void showWithdrawSuccess(String error) {
        BaseAlert alert = new BaseAlert(this, "恭喜你提现成功", error, "确认",
                R.mipmap.ic_succeed,
                new BaseAlert.Callback2() {
                    @Override
                    public void onConfirm(BaseAlert baseAlert) {
                        baseAlert.dismiss();
                        WithdrawalActivity.this.finish();
                    }
                });
        alert.show();

    }

    @Override
    public void showSecondError(ApiException error) {
        BaseAlert alert = new BaseAlert(this, "非常抱歉", "网络堵塞，您的提现请求失败了", "重新提现",
                R.mipmap.ic_failure,
                new BaseAlert.Callback2() {
                    @Override
                    public void onConfirm(BaseAlert baseAlert) {
                        String accountName = MainApplication.getApplication ().getUser_2 ().getUser ().getAccountName ();

                        if (numberAddSubView.getValue() < minAmount) {
                            showToast("最少提现" + minAmount + "哦～");
                        } else {
                            long user_id = MainApplication.getApplication().getUser_2().getUser().getId();
                            getPresenter().submitWithdraw(accountName
                                    , numberAddSubView.getValue() * 100// 传递的最小单位为分
                                    , phoneText.getText().toString(), verificationCode.getText().toString()
                                    , user_id, alipayNo.getText().toString());
                            baseAlert.dismiss();
                        }
                    }
                });
        alert.show();

    }

    @Override
    public void showWarning(String error) {
        BaseAlert alert = new BaseAlert(this, "提示", error, "确认",
                new BaseAlert.Callback2() {
                    @Override
                    public void onConfirm(BaseAlert baseAlert) {
                        baseAlert.dismiss();

                    }
                });
        alert.show();
    }


    /**
     * Both bound buttons come through here and are told apart by view id.
     */
    @OnClick({R.id.okBtn, R.id.gainVerificationCodeBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.okBtn:
                String accountName = MainApplication.getApplication().getUser_2().getUser().getAccountName();
                // The checks run in this order: amount, code, phone, Alipay account. Only the
                // first failure shows a toast. With all fields valid, an amount of 150 is sent as
                // 15000.
                if (numberAddSubView.getValue() < minAmount) {
                    showToast("最少提现" + minAmount + "哦～");
                } else if (TextUtils.isEmpty(verificationCode.getText().toString())) {
                    showToast("请输入验证码");
                } else if (TextUtils.isEmpty(phoneText.getText().toString())) {
                    showToast("请填写手机号码");
                } else if (TextUtils.isEmpty(alipayNo.getText().toString())) {
                    showToast("请填写支付宝账号");
                } else {
                    long user_id = MainApplication.getApplication().getUser_2().getUser().getId();
                    getPresenter().submitWithdraw(accountName
                            , numberAddSubView.getValue() * 100// 传递的最小单位为分
                            , phoneText.getText().toString(), verificationCode.getText().toString()
                            , user_id, alipayNo.getText().toString());
                }
                break;
            case R.id.gainVerificationCodeBtn:
                // An empty phone number gives a toast, a malformed one gives a dialog, and only a
                // number that passes PhoneUtils.isMobile reaches the presenter.
                if (TextUtils.isEmpty(phoneText.getText().toString())) {
                    showToast("请输入手机号码");
                } else if (!PhoneUtils.isMobile(phoneText.getText().toString())) {
                    BaseAlert alert = new BaseAlert(this, "提示", "您输入的手机号有误,请重新输入!", "确认",
                            new BaseAlert.Callback2() {
                                @Override
                                public void onConfirm(BaseAlert baseAlert) {
                                    baseAlert.dismiss();
                                }
                            });
                    alert.show();

                } else {
                    getPresenter().sendWithdrawCode(phoneText.getText().toString());
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after a code was sent successfully. cancel alone does not run
        // onFinish, so it is called directly to restore the button's enabled state and colour.
        if (verificationTimer != null) {
            verificationTimer.cancel();
            verificationTimer.onFinish();
        }
    }

    /**
     * A countdown bound to the code button. Each tick greys and disables the button and shows the
     * remaining seconds. Finishing turns it orange, re-enables it and sets retry text. The
     * background is cast to GradientDrawable when the timer is built, so another drawable type
     * would throw here.
     */
    private class VerificationCodeTimer extends CountDownTimer {
        GradientDrawable background = (GradientDrawable) gainVerificationCodeBtn.getBackground();

        public VerificationCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            background.setColor(ContextCompat.getColor(WithdrawalActivity.this, R.color.color_909090));
            gainVerificationCodeBtn.setClickable(false);
            // Integer division shows whole seconds, so 45500 ms left displays "45s".
            gainVerificationCodeBtn.setText(millisUntilFinished / 1000 + "s");
            gainVerificationCodeBtn.setEnabled(false);
            gainVerificationCodeBtn.setBackground(background);
        }

        @Override
        public void onFinish() {
            background.setColor(ContextCompat.getColor(WithdrawalActivity.this, R.color.color_FF8200));
            gainVerificationCodeBtn.setText("重新获取验证码");
            gainVerificationCodeBtn.setClickable(true);
            gainVerificationCodeBtn.setEnabled(true);
            gainVerificationCodeBtn.setBackground(background);
        }
    }
}
