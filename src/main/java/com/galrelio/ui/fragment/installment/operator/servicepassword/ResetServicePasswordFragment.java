/*
 * Final step of the service-password reset: it collects a new password twice plus an image or SMS
 * verification code and submits them through the host activity's presenter. codeType drives the
 * screen: "img" shows the code image, and any other value shows the SMS resend button with a
 * countdown. Server replies can switch codeType through submitCallback or queryWaitInputs, and the
 * next submit sends whichever type is current.
 */
package com.galrelio.ui.fragment.installment.operator.servicepassword;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vise.log.ViseLog;
import com.galrelio.R;
import com.galrelio.base.BasicFragment;
import com.galrelio.bean.OperatorResetPasswordTaskBean;
import com.galrelio.comm.config.G;
import com.galrelio.mvp.presenter.OperatorResetPresenter2;
import com.galrelio.ui.activity.installment.operator.OperatorResetServicePasswordActivity;
import com.galrelio.ui.activity.installment.operator.CarrierErrorMapper;
import com.galrelio.util.app.AppUtils;
import com.galrelio.view.BtnTextView;
import com.galrelio.view.EditTextViewPlus;


public class ResetServicePasswordFragment extends BasicFragment implements View.OnClickListener, BtnTextView.OnSelectListener {

    @BindView(R.id.password)
    EditTextViewPlus password;
    @BindView(R.id.affirmPassword)
    EditTextViewPlus affirmPassword;
    @BindView(R.id.submit)
    BtnTextView submit;
    @BindView(R.id.validateCode)
    EditTextViewPlus validateCode;
    @BindView(R.id.imageCode)
    ImageView imageCode;
    @BindView(R.id.smsCode)
    BtnTextView smsCode;

    @BindView(R.id.phoneText)
    TextView phoneText;

    /**
     * Either "img" or another value treated as SMS; it starts from the arguments and is
     * overwritten whenever the server asks for a different input type.
     */
    private String codeType;

    private String bitmapStr;

    private String taskId;

    /**
     * Read only when codeType is not "img"; Bundle.getInt yields 0 for a missing key, which makes
     * the first countdown end at once.
     */
    private int waitSeconds;

    /**
     * Holds the one running countdown so startCountDown can cancel it before starting another, and
     * onDestroyView can stop it before the views go away.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onDestroyView() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        submit.setOnSelectListener(this);
        smsCode.setOnSelectListener(smsSelectListener);
        imageCode.setOnClickListener(this);
        validateCode.setDigitsOnly();

        if (!TextUtils.isEmpty(G.getUserAccountName())) {
            phoneText.setText(G.getUserAccountName());
        }

        //初始化上一步跳转过来的数据
        if ("img".equals(codeType)) {
            // The image branch relies on setArgs having stored bitmapStr; a decode failure only
            // shows a toast and leaves the submit path usable.
            showImageCode();
            Bitmap bitmap = AppUtils.decodeBase64Bitmap(bitmapStr);
            if (null != bitmap) {
                imageCode.setImageBitmap(bitmap);
            } else {
                getResetActivity().showToast("获取验证码失败");
            }
        } else {
            showSmsCode();
            // Seconds become milliseconds with a one-second tick, e.g. waitSeconds 60 gives a
            // 60000 ms countdown.
            startCountDown(waitSeconds * 1000, 1000);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset_service_password;
    }

    @Override
    public void setArgs(Bundle args) {
        super.setArgs(args);
        if (args != null) {
            taskId = args.getString("taskId");
            codeType = args.getString("codeType");
            // Only the field matching the code type is read, so bitmapStr stays null for SMS and
            // waitSeconds stays 0 for image codes.
            if ("img".equals(codeType)) {
                bitmapStr = args.getString("bitmapStr");
            } else {
                waitSeconds = args.getInt("waitSeconds");
            }

        }
    }

    public OperatorResetServicePasswordActivity getResetActivity() {
        return (OperatorResetServicePasswordActivity) getActivity2();
    }

    @Override
    public void onSelect() {
        // Checks run in order and stop at the first failure: empty password, empty repeat,
        // mismatch, then empty code. For example, "abc" and "abd" fail at the mismatch check
        // before the code is looked at.
        if (TextUtils.isEmpty(password.getText().toString())) {
            getResetActivity().showToast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(affirmPassword.getText().toString())) {
            getResetActivity().showToast("请重复输入密码");
            return;
        }
        if (!affirmPassword.getText().toString().equals(password.getText().toString())) {
            getResetActivity().showToast("两次输入不一致，请重新输入");
            return;
        }
        if (TextUtils.isEmpty(validateCode.getText().toString())) {
            getResetActivity().showToast("请输入验证码");
            return;
        }

        getResetActivity().showLoadingDialog("正在加载，请稍后");

        // Sends the current codeType, which may differ from the starting one if the server
        // switched it.
        getResetActivity().getPresenter().submitResetStep(taskId, "SUBMIT", password.getText().toString(), validateCode.getText().toString(), codeType, submitCallback);
    }


    /**
     * Asks the presenter for the task's pending inputs and rebuilds the code area from them; used
     * both to refresh the image and to resend the SMS code.
     */
    public void queryWaitInputs() {
        getResetActivity().getPresenter().fetchResetResult(taskId, codeType, new OperatorResetPresenter2.ResultCallback(){

            @Override
            public void onSuccess(OperatorResetPasswordTaskBean operatorResetPasswordTaskBean) {

                validateCode.clearText();

                if (null != operatorResetPasswordTaskBean.getResult() && null != operatorResetPasswordTaskBean.getResult().getWaitInputs()
                        && operatorResetPasswordTaskBean.getResult().getWaitInputs().size() > 0) {

                    // Every wait input is applied in order, so the last "img" or "sms" entry
                    // decides codeType and the visible view. For [img, sms], the screen ends in
                    // SMS mode. Entries of other types are ignored.
                    for (int i = 0; i < operatorResetPasswordTaskBean.getResult().getWaitInputs().size(); i++) {
                        if ("img".equals(operatorResetPasswordTaskBean.getResult().getWaitInputs().get(i).getType())) {
                            codeType = operatorResetPasswordTaskBean.getResult().getWaitInputs().get(i).getType();
                            showImageCode();
                            Bitmap bitmap = AppUtils.decodeBase64Bitmap(operatorResetPasswordTaskBean.getResult().getWaitInputs().get(i).getValue());
                            if (null != bitmap) {
                                imageCode.setImageBitmap(bitmap);
                            }

                        } else if ("sms".equals(operatorResetPasswordTaskBean.getResult().getWaitInputs().get(i).getType())) {
                            codeType = operatorResetPasswordTaskBean.getResult().getWaitInputs().get(i).getType();

                            showSmsCode();
                            validateCode.clearText();
                            startCountDown(operatorResetPasswordTaskBean.getResult().getWaitInputs().get(i).getWaitSeconds() * 1000, 1000);
                        }
                    }

                } else {
                    getResetActivity().showToast("获取数据失败");
                }
            }

            @Override
            public void onError(String errorMsg) {
                getResetActivity().showToast("验证码发送失败");
            }
        });

    }

    /**
     * Receives the outcome of a submit; each of its four methods hides the loading dialog that
     * onSelect opened.
     */
    OperatorResetPresenter2.WaitInputCallback submitCallback = new OperatorResetPresenter2.WaitInputCallback() {
        @Override
        public void onWaitInput(OperatorResetPasswordTaskBean.ResultBean.WaitInputsBean waitInput, String message) {
            getResetActivity().hideLoading();
            getResetActivity().showToast(message);

            // A null waitInput or an unknown type leaves codeType unchanged; only the null case
            // shows a failure toast.
            if (null != waitInput) {
                if ("img".equals(waitInput.getType())) {
                    showImageCode();
                    codeType = waitInput.getType();
                    Bitmap bitmap = AppUtils.decodeBase64Bitmap(waitInput.getValue());
                    if (null != bitmap) {
                        imageCode.setImageBitmap(bitmap);
                    } else {
                        getResetActivity().showToast("获取数据失败");
                    }

                } else if ("sms".equals(waitInput.getType())) {
                    showSmsCode();
                    codeType = waitInput.getType();
                    startCountDown(waitInput.getWaitSeconds() * 1000, 1000);

                }
            } else {
                getResetActivity().showToast("获取数据失败");
            }
        }

        @Override
        public void onFinished() {
            getResetActivity().showToast("重置服务密码成功");
            getResetActivity().hideLoading();
            getResetActivity().finish();
        }

        @Override
        public void onMessage(String message) {
            getResetActivity().showToast(message);
            getResetActivity().hideLoading();

        }

        @Override
        public void onWaitOperator(CarrierErrorMapper.ErrorInfo errorInfo) {
            getResetActivity().hideLoading();
            getResetActivity().showToast(errorInfo.getMessage());
            // Code 1 closes the activity, code 0 moves to ResetServicePasswordResultFragment, and
            // any other code only shows the message.
            if (errorInfo.getCode() == 1) {
                getResetActivity().finish();
            } else if (errorInfo.getCode() == 0) {
                getResetActivity().showFragment(ResetServicePasswordResultFragment.class.getSimpleName());

            }
        }
    };

    /**
     * Tapping the SMS button fetches fresh wait inputs rather than sending a code itself; the
     * button is disabled while a countdown runs.
     */
    BtnTextView.OnSelectListener smsSelectListener = new BtnTextView.OnSelectListener() {
        @Override
        public void onSelect() {
            queryWaitInputs();
        }
    };

    /**
     * Does nothing once smsCode is unbound. Otherwise it disables the SMS button, replaces any
     * running countdown and shows the remaining whole seconds on each tick (45500 ms left shows
     * 45). onFinish then re-enables the button with resend text.
     */
    public void startCountDown(long time, long sec_time) {
        if (null != smsCode) {
            smsCode.setSelect(false);
            if (null != countDownTimer) {
                countDownTimer.cancel();
            }
            CountDownTimer timer = new CountDownTimer(time, sec_time) {

                @Override
                public void onTick(long l) {
                    smsCode.setText(l / 1000 + "秒");
                }

                @Override
                public void onFinish() {
                    smsCode.setSelect(true);
                    smsCode.setText("重发送验证码");
                    ViseLog.d("倒计时完成");
                    cancel();
                }
            };
            countDownTimer = timer;
            timer.start();
        }
    }

    public void showImageCode() {
        smsCode.setVisibility(View.GONE);
        imageCode.setVisibility(View.VISIBLE);
    }

    public void showSmsCode() {
        // Clears the entered code so an answer typed for an image is not submitted as an SMS code.
        validateCode.clearText();
        smsCode.setVisibility(View.VISIBLE);
        imageCode.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageCode:
                queryWaitInputs();
                break;
        }
    }
}
