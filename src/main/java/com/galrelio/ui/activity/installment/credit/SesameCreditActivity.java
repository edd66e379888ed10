/*
 * Authorization screen driven by SesameAuthPresenter. On open it asks for an authorization
 * session: showAuthorization stores the session id and reveals the form, while refresh ends
 * loading and offers a retry when no session came back. The user requests an SMS code, then
 * submits the mobile number and code together with the session id. On success the face recognition
 * screen opens and this one closes.
 */
package com.galrelio.ui.activity.installment.credit;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.MSH.SesameAuthorizationInformation;
import com.galrelio.mvp.presenter.SesameAuthPresenter;
import com.galrelio.mvp.view.SesameAuthView;

/**
 * 芝麻信用授权：取得授权会话后，以芝麻信用绑定的手机号收短信验证码完成授权，成功后进入人脸识别
 */
public class SesameCreditActivity extends TitleActivity<SesameAuthPresenter> implements SesameAuthView {

    /**
     * Launched from the application's current activity, with no extras.
     */
    public static void start() {
        Intent intent = new Intent(MainApplication.getApplication().getActivity(), SesameCreditActivity.class);
        MainApplication.getApplication().getActivity().startActivity(intent);
    }

    private TextView tvStatus;
    private EditText etMobile;
    private EditText etCode;
    private TextView tvBtnCode;
    private String sessionId;
    // 发送短信的请求已发出；发送成功时 presenter 调用 hideLoading
    private boolean smsSending;
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sesame_credit;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("芝麻信用授权");
        tvStatus = findView(R.id.tv_sesame_status);
        etMobile = findView(R.id.et_sub_mobile);
        etCode = findView(R.id.et_code);
        tvBtnCode = findView(R.id.tv_btnCode);
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the status retries only while no session is held; once the form is
                // showing, a tap does nothing.
                if (TextUtils.isEmpty(sessionId)) {
                    loadInfo();
                }
            }
        });
        tvBtnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = etMobile.getText().toString().trim();
                // Accepts exactly 11 digits starting with 1; a 10-digit number, or one starting
                // with 2, is rejected.
                if (!mobile.matches("1\\d{10}")) {
                    showToast("请输入正确的手机号");
                    return;
                }
                // The flag is set before showLoading and the request, so the hideLoading that ends
                // this request is the one that starts the countdown.
                smsSending = true;
                showLoading();
                getPresenter().sendSms(sessionId, mobile);
            }
        });
        findView(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = etMobile.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                // Submit checks the mobile again and requires a non-empty code; the session id is
                // sent as held, with no check here.
                if (!mobile.matches("1\\d{10}")) {
                    showToast("请输入正确的手机号");
                } else if (TextUtils.isEmpty(code)) {
                    showToast("请输入短信验证码");
                } else {
                    showLoading();
                    getPresenter().submitAuthorization(sessionId, code, mobile);
                }
            }
        });
        loadInfo();
    }

    private void loadInfo() {
        tvStatus.setText("正在获取芝麻信用授权信息...");
        showLoading();
        getPresenter().createModel();
    }

    @Override
    public void refresh() {
        // Calls the base hideLoading directly, so a refresh never starts the SMS countdown.
        super.hideLoading();
        if (TextUtils.isEmpty(sessionId)) {
            tvStatus.setText("未获取到授权信息，点击重试");
        }
    }

    @Override
    public void showAuthorization(SesameAuthorizationInformation information) {
        sessionId = information.getSessionId();
        tvStatus.setText("请输入芝麻信用绑定的手机号，完成短信验证后授权");
        findView(R.id.ll_sesame_form).setVisibility(View.VISIBLE);
    }

    /** 验证码已发送：开始 60 秒倒计时 */
    @Override
    public void hideLoading() {
        super.hideLoading();
        // Cleared at once, so only one countdown starts per send.
        if (smsSending) {
            smsSending = false;
            tvBtnCode.setClickable(false);
            tvBtnCode.setBackgroundResource(R.drawable.button__noresponse_redio);
            // Sixty seconds, ticking once a second; the button stays unclickable until onFinish.
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left, rounded down, so 45300 ms appears as (45)s.
                    tvBtnCode.setText("(" + (millisUntilFinished / 1000) + ")s后获取");
                }

                @Override
                public void onFinish() {
                    tvBtnCode.setClickable(true);
                    tvBtnCode.setBackgroundResource(R.drawable.button_there_redio);
                    tvBtnCode.setText("重新获取");
                }
            }.start();
        }
    }

    @Override
    public void showAuthorizationResult(SesameAuthorizationInformation information) {
        showToast("芝麻信用授权成功");
        FaceRecognitionActivity.start();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the ticks from touching the button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
