/*
 * Logs in with a phone number and SMS code. Text and checkbox changes call updateLoginButton to
 * restyle the login button. The code button asks the presenter to send a code, and the presenter
 * answers with startCountdown or onRefresh, either of which makes the button clickable again.
 * Login goes through the presenter and returns via onSuccess, which, like setup, closes the screen
 * once a user record is in SpUtil and posts it as an event. A running countdown timer is disposed
 * on destroy.
 */
package com.galrelio.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.User;
import com.galrelio.comm.GsonUtil;
import com.galrelio.comm.config.G;
import com.galrelio.mvp.presenter.LoginPresenter;
import com.galrelio.mvp.view.ActionView;
import com.galrelio.statistics.EventTracker;
import com.galrelio.util.common.CountDownUtil;
import com.galrelio.util.app.SpUtil;
import com.galrelio.view.EditTextViewPlus;
import com.galrelio.view.edittext.SimpleTextWatcher;

import io.reactivex.disposables.Disposable;

public class LoginActivity extends TitleActivity<LoginPresenter> implements ActionView {
    @BindView(R.id.et_phone)
    EditTextViewPlus etPhone;
    @BindView(R.id.et_code)
    EditTextViewPlus etCode;
    @BindView(R.id.tv_btnCode)
    TextView tvBtnCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.login_AgreedProtocolName)
    TextView agreedProtocolName;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    private Disposable countdownTimer;
    /**
     * Countdown tick interval, one second.
     */
    private final long durationMillis = 1000L;
    /**
     * Remaining wait, set to 60000 at each countdown start and lowered by 1000 per tick.
     */
    private long countdownMillis;

    /**
     * Starts from whatever activity the application reports as current, so callers need no
     * Context.
     */
    public static void open() {
        MainApplication.getApplication().getActivity().startActivity(new Intent(MainApplication.getApplication().getActivity(), LoginActivity.class));
    }

    public static void start() {
        open();
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setVisible(true);
        setTitleBarLeftVisible(true);
        agreedProtocolName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateLoginButton();
            }
        });
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateLoginButton();
            }
        });
        etCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateLoginButton();
            }
        });
        // Also run at setup, so a user already stored closes this screen at once.
        finishIfUserStored();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.tv_btnCode, R.id.tv_login, R.id.login_AgreedProtocolName})
    public void onClick(View view) {
        String phoneNumber = etPhone.getText().toString();
        switch (view.getId()) {
            case R.id.tv_btnCode:
                if (getPresenter().validatePhone(phoneNumber)) {
                    // Stays disabled until startCountdown or onRefresh runs, so a second
                    // code request can't be sent while one is pending.
                    tvBtnCode.setClickable(false);
                    getPresenter().sendVerifyCode(phoneNumber);
                    showLoadingDialog("加载中......");
                }
                break;
            case R.id.tv_login:
                String authCode = etCode.getText().toString();
                // Both fields are validated here because the look set by updateLoginButton does
                // not block taps.
                if (getPresenter().validatePhone(phoneNumber) && getPresenter().validateCode(authCode)) {
                    if (checkbox.isChecked()) {
                        showLoadingDialog("加载中......");
                        getPresenter().login(phoneNumber, authCode, G.getChannel());
                    } else {
                        onMessage("请仔细阅读并同意用户注册协议");
                    }
                }
                // Tracked on every tap of the login button, even when validation fails or the
                // agreement box is unchecked.
                EventTracker.onEvent("register_button_click");
                break;
            case R.id.login_AgreedProtocolName:
                startActivity(BrowserActivity.createIntent("http://h5.shop.example/UserRegister.html"));
                break;
            default:
        }
    }

    /**
     * Only swaps the background, to active when both fields are non-empty and the box is checked;
     * the button stays clickable either way.
     */
    public void updateLoginButton() {
        String phoneNumber = etPhone.getText().toString();
        String authCode = etCode.getText().toString();
        if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(authCode) && checkbox.isChecked()) {
            tvLogin.setBackgroundDrawable(getDrawableRes(R.drawable.button_there_redio));
        } else {
            tvLogin.setBackgroundDrawable(getDrawableRes(R.drawable.button__noresponse_redio));
        }
    }

    @Override
    public void startCountdown() {
        hideLoading();
        updateLoginButton();
        // Example: the text starts at (60)s; the first tick leaves 59000 and shows (59)s; the
        // sixtieth reaches 0, re-enables the button, shows the retry text and stops the timer.
        countdownMillis = 60 * 1000L;
        tvBtnCode.setText("(" + (int) (countdownMillis / 1000L) + ")s后获取");
        tvBtnCode.setBackgroundDrawable(getDrawableRes(R.drawable.button__noresponse_redio));
        // Ticks once per second until the resend button is enabled again
        countdownTimer = CountDownUtil.interval(durationMillis, new CountDownUtil.DelayCallback() {
            @Override
            public void onTick(long tick) {
                countdownMillis = countdownMillis - 1000L;
                if (countdownMillis <= 0) {
                    tvBtnCode.setClickable(true);
                    tvBtnCode.setBackgroundDrawable(getDrawableRes(R.drawable.button_vice_there_redio));
                    tvBtnCode.setText("重新获取");
                    // Disposing inside the tick stops further ticks, so countdownMillis stops at
                    // 0.
                    countdownTimer.dispose();
                } else {
                    tvBtnCode.setText("(" + (int) (countdownMillis / 1000L) + ")s后获取");
                }
            }
        });
    }

    /**
     * Makes the code button usable again at once with no countdown, ending the lock set when the
     * code was requested.
     */
    @Override
    public void onRefresh() {
        hideLoading();
        tvBtnCode.setText("重新发送");
        tvBtnCode.setClickable(true);
        tvBtnCode.setBackgroundDrawable(getDrawableRes(R.drawable.button_vice_there_redio));
    }

    @Override
    public void onFinish() {
        hideLoading();
    }

    @Override
    public void onMessage(String message) {
        showToast(message);
    }

    @Override
    public void onSuccess() {
        hideLoading();
        finishIfUserStored();
    }

    /**
     * ActionView declares onStart() public; this only widens the lifecycle method.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so no tick touches the views of a destroyed activity.
        if (countdownTimer != null && !countdownTimer.isDisposed()) {
            countdownTimer.dispose();
        }
    }

    private void finishIfUserStored() {
        // The stored user is JSON text under key "User"; an empty result is treated as no
        // logged-in user.
        String user = SpUtil.get(getActivity2(), "User", "").toString();
        if (!TextUtils.isEmpty(user)) {
            // The parsed User goes to postEvent with code 666, then the screen closes.
            postEvent(new EventMessage(666, GsonUtil.fromJson(user, User.class)));
            finish();
        }
    }
}
