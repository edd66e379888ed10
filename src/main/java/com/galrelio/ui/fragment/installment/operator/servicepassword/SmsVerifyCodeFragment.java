/*
 * Lets the user enter the SMS verification code for a service-password reset. setArgs receives a
 * wait time and a task id, then starts a countdown that calls setSelect(false) on the get-code
 * button and setSelect(true) when time runs out. Tapping next checks that the code is non-empty,
 * then hands taskId, the code and codeType "sms" to ResetServicePasswordFragment through the host
 * activity.
 */
package com.galrelio.ui.fragment.installment.operator.servicepassword;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import butterknife.BindView;

import com.vise.log.ViseLog;
import com.galrelio.R;
import com.galrelio.base.BasicFragment;
import com.galrelio.ui.activity.installment.operator.OperatorResetServicePasswordActivity;
import com.galrelio.view.BtnTextView;
import com.galrelio.view.EditTextViewPlus;

public class SmsVerifyCodeFragment extends BasicFragment implements BtnTextView.OnSelectListener {

    @BindView(R.id.getVerificationCode)
    BtnTextView getVerificationCode;
    @BindView(R.id.nextStep)
    BtnTextView nextStep;
    @BindView(R.id.verificationCode)
    EditTextViewPlus verificationCode;
    /**
     * Countdown length in seconds, set from args.getInt, which gives 0 when the key is absent.
     */
    private int waitSeconds;
    private String taskId;
    /**
     * Tapping the get-code button only shows a toast; no new code is requested here.
     */
    BtnTextView.OnSelectListener refreshListener = new BtnTextView.OnSelectListener() {
        @Override
        public void onSelect() {
            initJoinPoints2().showToast("正在刷新验证码，请稍后");
        }
    };
    @Override
    protected void initViews(Bundle savedInstanceState) {
        ViseLog.d(waitSeconds + "----" + taskId);
        nextStep.setOnSelectListener(this);
        getVerificationCode.setOnSelectListener(refreshListener);
    }

    /**
     * fragment传递参数
     *
     * @param args
     */
    @Override
    public void setArgs(Bundle args) {
        super.setArgs(args);
        if (args != null) {
            waitSeconds = args.getInt("waitSeconds");
            taskId = args.getString("taskId");
            // Views must already be bound when this runs, because startCountDown touches
            // getVerificationCode at once. For waitSeconds 60 the timer lasts 60000 ms and ticks
            // every 1000 ms; for 0 it finishes right away.
            startCountDown(waitSeconds * 1000L, 1000);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sms_verify_code_;
    }

    @Override
    public void onSelect() {
        // TextUtils.isEmpty rejects only an empty string, so a code made of spaces passes through.
        if (TextUtils.isEmpty(verificationCode.getText().toString())) {
            initJoinPoints2().showToast("请输入验证码");
        }else {
            Bundle bundle = new Bundle();
            bundle.putString("taskId", taskId);
            bundle.putString("verifyCode", verificationCode.getText().toString());
            bundle.putString("codeType", "sms");
            initJoinPoints2().switchFragment(ResetServicePasswordFragment.class.getSimpleName(), bundle, true);
        }
    }

    public OperatorResetServicePasswordActivity initJoinPoints2() {
        return (OperatorResetServicePasswordActivity) getActivity2();
    }

    public void startCountDown(long millisInFuture, long countDownInterval) {
        getVerificationCode.setSelect(false);

        new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks only log the remaining milliseconds; nothing on screen counts down here.
                ViseLog.d(millisUntilFinished);

            }

            @Override
            public void onFinish() {
                ViseLog.d("倒计时结束");
                getVerificationCode.setSelect(true);

            }
        }.start();
    }
}
