/*
 * Collects a six-digit transaction password twice on a custom keyboard and sends it through the
 * presenter to set, reset or change the password. Launchers pack the operation code and identity
 * fields into extras; initViewAndData reads them and sets the title, and each keystroke runs
 * checkPasswords, which submits once both entries are complete and equal. The presenter answers
 * through the DualStatusView callbacks, which hide the loading dialog and open the result screen
 * with success or failure, or show a toast on network errors.
 */
package com.galrelio.ui.activity.zamsh.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrelio.R;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.EventMessage;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.ResetPasswordPresenter2;
import com.galrelio.mvp.view.DualStatusView;
import com.galrelio.view.codeView.CodeView;
import com.galrelio.view.codeView.KeyboardView;

/**
 * 重置密码
 */
public class ResetPasswordActivity extends TitleActivity<ResetPasswordPresenter2> implements DualStatusView {
    /**
     * Operation codes carried as operationType; the chosen code is also passed on to the presenter
     * call.
     */
    public static final String OP_SET_PASSWORD = "1";
    public static final String OP_RESET_PASSWORD = "2";
    public static final String OP_RESET_PASSWORD_ALT = "3";
    public static final String OP_CHANGE_PASSWORD = "4";
    public static final int RESULT_SUCCESS = 1;


    @BindView(R.id.inputPassword)
    CodeView inputPassword;
    @BindView(R.id.affirmInputPassword)
    CodeView affirmInputPassword;
    @BindView(R.id.errorMsg)
    TextView errorMsg;
    @BindView(R.id.keyboardView)
    KeyboardView keyboardView;

    /**
     * When above zero, every submission resets the password with code "1", and a successful reset
     * closes this screen instead of opening the result page.
     */
    private int extensionType;
    /**
     * Both entries must reach this length before they are compared.
     */
    private int maxPasswordLength = 6;
    /**
     * Mirror the two CodeViews' text and are reset to it on every change.
     */
    private StringBuffer inputBuffer = new StringBuffer();
    private StringBuffer confirmBuffer = new StringBuffer();
    private String placeholderText = "";
    private String operationType = "";
    private String oldPassword = "";
    private String bankCardNo = "";
    private String realName = "";
    private String certiNo = "";
    private String phone = "";
    private Activity activity;

    public static void openSetPassword(Context context) {
        start(context, OP_SET_PASSWORD, "", "", "", "", "", 0);
    }

    /**
     * isRefund chooses OP_RESET_PASSWORD_ALT; both reset codes give the same title and the same
     * presenter call.
     */
    public static void openResetPassword(Context context, String bankCardNo, String realName, String certiNo, String phone, boolean isRefund, int extensionType) {
        if (isRefund) {
            start(context, OP_RESET_PASSWORD_ALT, "", bankCardNo, realName, certiNo, phone, extensionType);
        } else {
            start(context, OP_RESET_PASSWORD, "", bankCardNo, realName, certiNo, phone, extensionType);
        }

    }

    public static void openChangePassword(Context context, String oldPassword) {
        start(context, OP_CHANGE_PASSWORD, oldPassword, "", "", "", "", 0);
    }

    /**
     * Every field is put as an extra, even empty ones, so readIntentExtras finds each key.
     */
    public static void start(Context context, String operationType, String oldPassword, String bankCardNo, String realName, String certiNo, String phone, int extensionType) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra("extensionType", extensionType);
        intent.putExtra("operationType", operationType);
        intent.putExtra("oldPassword", oldPassword);
        intent.putExtra("bankCardNo", bankCardNo);
        intent.putExtra("realName", realName);
        intent.putExtra("certiNo", certiNo);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    CodeView.InputListener inputListener = new CodeView.InputListener() {
        @Override
        public void onInputChanged(String s) {
            // The buffer is set to s in full each time, then the checks run again.
            inputBuffer.replace(0, inputBuffer.length(), s);
            checkPasswords();
        }

        @Override
        public void onInputComplete(String s) {
            // Finishing the first entry moves the keyboard to the confirmation field.
            keyboardView.setCodeView(affirmInputPassword);
        }
    };
    CodeView.InputListener confirmListener = new CodeView.InputListener() {
        @Override
        public void onInputChanged(String s) {
            confirmBuffer.replace(0, confirmBuffer.length(), s);
            checkPasswords();
        }

        @Override
        public void onInputComplete(String s) {

        }
    };
    CodeView.DeleteListener deleteListener = new CodeView.DeleteListener() {
        @Override
        public void onDelete(String s) {
            // Emptying the confirmation field sends the keyboard back to the first field.
            if (s.length() <= 0)
                keyboardView.setCodeView(inputPassword);
        }
    };


    private void readIntentExtras() {
        extensionType = getIntent().getIntExtra("extensionType", 0);
        // Must be present, because initViewAndData calls equals on it.
        operationType = getIntent().getStringExtra("operationType");
        oldPassword = getIntent().getStringExtra("oldPassword");
        bankCardNo = getIntent().getStringExtra("bankCardNo");
        realName = getIntent().getStringExtra("realName");
        certiNo = getIntent().getStringExtra("certiNo");
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        activity = this;
        readIntentExtras();
        inputPassword.setListener(inputListener);
        affirmInputPassword.setDeleteListener(deleteListener);
        affirmInputPassword.setListener(confirmListener);
        // Typing starts in the first field.
        keyboardView.setCodeView(inputPassword);

        if (operationType.equals(OP_SET_PASSWORD)) {
            setTitle("设置密码");
        } else if (operationType.equals(OP_RESET_PASSWORD) || operationType.equals(OP_RESET_PASSWORD_ALT)) {
            setTitle("重置密码");
        } else if (operationType.equals(OP_CHANGE_PASSWORD)) {
            setTitle("修改密码");
        } else {
            // An unknown code closes the screen after a toast.
            showToast("无法识别的操作类型");
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password_layout;
    }

    @OnClick({R.id.inputPassword, R.id.affirmInputPassword})
    public void codeViewOnclick(View view) {
        // A tap on either field points the keyboard at it and shows the keyboard.
        switch (view.getId()) {
            case R.id.inputPassword:
                keyboardView.setCodeView(inputPassword);
                keyboardView.show();
                break;
            case R.id.affirmInputPassword:
                keyboardView.setCodeView(affirmInputPassword);
                keyboardView.show();
                break;
        }
    }

    public void checkPasswords() {
        // Checks run in order and the first failing one sets the message; for example input
        // "123456" with confirmation "123" stops at the confirmation length message, and only two
        // equal entries of full length send a request.
        if (inputBuffer.length() <= 0) {
            errorMsg.setText("请输入交易密码");
        } else if ((inputBuffer.length() > 0) && (inputBuffer.length() < maxPasswordLength)) {
            errorMsg.setText("交易密码长度为6位");
        } else if ((confirmBuffer.length() <= 0)) {
            errorMsg.setText("请重复6位数字密码");
        } else if ((confirmBuffer.length() > 0) && (confirmBuffer.length() < maxPasswordLength)) {
            errorMsg.setText("密码长度为6位");
        } else if (!inputBuffer.toString().equals(confirmBuffer.toString())) {
            errorMsg.setText("两次输入的密码不一致，请重新输入");
        } else {
            errorMsg.setText("");
            // Any change that reaches this branch sends another request, so deleting and retyping
            // the last digit submits again.
            showLoadingDialog("正在加载，请稍后");
            if (extensionType > 0) {
                //extensionType大于0时按类型"1"重置密码
                getPresenter().resetPassword("1", bankCardNo, realName, certiNo, phone, inputBuffer.toString());
            } else {
                //设置密码
                if (operationType.equals(OP_SET_PASSWORD)) {
                    // Setting a password goes through checkSmsCode; return skips the reset and
                    // change branches.
                    getPresenter().checkSmsCode(operationType, inputBuffer.toString());
                    return;
                }
                //重置密码
                if (operationType.equals(OP_RESET_PASSWORD)) {
                    getPresenter().resetPassword(operationType, bankCardNo, realName, certiNo, phone, inputBuffer.toString());
                } else if (operationType.equals(OP_RESET_PASSWORD_ALT)) {
                    getPresenter().resetPassword(operationType, bankCardNo, realName, certiNo, phone, inputBuffer.toString());
                } else if (operationType.equals(OP_CHANGE_PASSWORD)) {
                    getPresenter().changePassword(operationType, oldPassword, inputBuffer.toString());
                }
            }
        }
    }

    @Override
    public void refresh() {//设置密码
        hideLoading();
        // Success callback for setting a password; opens the result screen in its success state.
        ResetPasswordResultActivity.start(activity, ResetPasswordResultActivity.STATE_SUCCESS, "设置交易密码成功");
    }

    @Override
    public void showMessage(String msg) {
        hideLoading();
        // Failure replies open the result screen in its failure state with the server message.
        ResetPasswordResultActivity.start(activity, ResetPasswordResultActivity.STATE_FAILURE, msg);
    }

    @Override
    public void showApiError(ApiException ex) {
        hideLoading();
        // Network errors only show a toast, so the user stays here with both entries still filled.
        showToast("网络异常");
    }

    @Override
    public void showLoading() {//重置密码
        hideLoading();
        // Success callback for resetting, not a dialog; the event is posted before the
        // extensionType check, so it is sent on both paths.
        postEvent(new EventMessage(886, 886));
        if (extensionType > 0) {
            finish();
            return;
        }
        ResetPasswordResultActivity.start(activity, ResetPasswordResultActivity.STATE_SUCCESS, "重置密码成功");
    }

    @Override
    public void showSecondMessage(String msg) {
        hideLoading();
        ResetPasswordResultActivity.start(activity, ResetPasswordResultActivity.STATE_FAILURE, msg);

    }

    @Override
    public void showSecondError(ApiException ex) {
        hideLoading();
        showToast("网络异常");
    }

    @Override
    public void onPasswordChanged() {//修改密码
        hideLoading();
        // Success callback for changing the password.
        ResetPasswordResultActivity.start(activity, ResetPasswordResultActivity.STATE_SUCCESS, "修改密码成功");
    }

    @Override
    public void showThirdMessage(String msg) {
        hideLoading();
        ResetPasswordResultActivity.start(activity, ResetPasswordResultActivity.STATE_FAILURE, msg);
    }

    @Override
    public void showThirdError(ApiException ex) {
        hideLoading();
        showToast("网络异常");
    }

}
