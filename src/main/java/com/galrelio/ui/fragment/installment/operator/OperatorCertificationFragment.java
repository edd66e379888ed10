/*
 * The fragment collects the carrier service password for the logged-in account and starts a
 * carrier verification task through its presenter. Setup fills in the phone number from the login
 * state and ties the password field and agreement checkbox to the confirm button's look. It then
 * loads carrier info behind a loading dialog, which showPhoneInfo caches. submitPassword checks
 * that cached status before asking for a task, or reloads the info if none has arrived yet. The
 * returned task id comes in through showMessage, and showCarrierResult then opens an SMS or image
 * code page, shows a failure toast, or schedules another status load three seconds later through
 * pollTaskStatus.
 */
package com.galrelio.ui.fragment.installment.operator;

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
import com.galrelio.base.BaseFragmentActivity;
import com.galrelio.base.BasicFragment;
import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.bean.MSH.CreateCarrierTaskBean;
import com.galrelio.bean.MSH.MobilePhoneInfoBean;
import com.galrelio.comm.config.G;
import com.galrelio.mvp.presenter.CarrierInfoPresenter;
import com.galrelio.mvp.view.PhoneInfoView;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.installment.credit.PasswordResetActivity;
import com.galrelio.ui.activity.installment.operator.OperatorCertificationActivity;
import com.galrelio.ui.activity.installment.operator.OperatorResetServicePasswordActivity;
import com.galrelio.util.common.CountDownUtil;
import com.galrelio.util.common.ShapeUtil;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.util.app.DialogHelper;
import com.galrelio.view.edittext.ClearEditText;
import com.galrelio.view.edittext.SimpleTextWatcher;

import io.reactivex.disposables.Disposable;

/**
 * 认证
 */

public class OperatorCertificationFragment extends BasicFragment<CarrierInfoPresenter> implements PhoneInfoView {


    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.input_Service_password)
    ClearEditText inputServicePassword;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    /**
     * Filled only from the login account name in loadLoginInfo, and later passed on to the code
     * pages.
     */
    private String phone;
    /**
     * Set by showMessage; pollTaskStatus stops and dismisses loading while it is empty.
     */
    private String taskId;
    private Disposable timerDisposable;
    private boolean canResetPassword = false;//运营商是否支持短信重置服务密码，根据运营商信息返回来判断
    /**
     * Stays null until showPhoneInfo receives result code "1"; while it is null, submitPassword
     * reloads the info instead of submitting.
     */
    private MobilePhoneInfoBean mobilePhoneInfo;


    public static OperatorCertificationFragment newInstance() {
        return new OperatorCertificationFragment();
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Runs first, so the phone text and the grey confirm background are in place before the
        // listeners start recomputing the button state.
        loadLoginInfo();
        bindListeners();
        showLoadingDialog(null);
        // This first load passes false; the reload triggered from submitPassword passes true.
        getPresenter().loadMobileInfo(false);

    }

    private void loadLoginInfo() {
        // Without a login the login screen is opened, but this fragment stays, phone stays null
        // and tvPhone keeps its layout text.
        if (!G.isLogin()) {
            startActivity(new Intent(getActivity2(), LoginActivity.class));
        } else {
            phone = G.getUserAccountName();
            tvPhone.setText(phone);
            setConfirmButtonState(false);
            TextView tvReset = findTypedView(R.id.tv_reset_password);
            tvReset.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    private void bindListeners() {

        inputServicePassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Both listeners recheck all three conditions, so a change to either the field or
                // the checkbox updates the button.
                setConfirmButtonState(isInputValid());
            }
        });

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setConfirmButtonState(isInputValid());
            }
        });
    }

    private boolean isInputValid() {
        String phone = tvPhone.getText().toString();
        String servicePwd = inputServicePassword.getText().toString();
        // Example: phone shown, password "abc", box unchecked gives false, so the button goes
        // grey.
        return !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(servicePwd) && checkbox.isChecked();
    }


    @OnClick({R.id.tv_confirm, R.id.tv_reset_password, R.id.login_AgreedProtocolName})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                AppUtils.hideKeyboard(getActivity2(), inputServicePassword);
                // The confirm button stays clickable even when it is grey, because only its
                // background changes, so the click rechecks the password and the checkbox here.
                if (TextUtils.isEmpty(inputServicePassword.getText().toString())) {
                    showToast11("请输入运营商服务密码");
                } else if (!checkbox.isChecked()) {
                    showToast11("请阅读并同意相关协议");
                } else {
                    submitPassword();
                }
                break;
            case R.id.tv_reset_password:
                // Passes false unless the last accepted carrier info marked its first channel as
                // supporting SMS reset.
                OperatorResetServicePasswordActivity.start(getActivity2(), canResetPassword);
                break;
            case R.id.login_AgreedProtocolName:
                startActivity(BrowserActivity.createIntent("https://www.mall.example/termsOfService.html"));
                break;
            default:
                break;
        }
    }

    private void submitPassword() {
        String password = inputServicePassword.getText().toString();
        if(mobilePhoneInfo!=null){
            // Status 0 requests a task, 1 and 2 show a dialog, and any other value does nothing.
            if(mobilePhoneInfo.getResult().getStatus()==0){//正常
                showLoadingDialog(null);
                getPresenter().requestCarrierTask(password);
            }else if(mobilePhoneInfo.getResult().getStatus()== 1){//升级
                DialogHelper.showDialog(getActivity2(), "提示", "运营商正在升级，请稍后重试", "确定");
            }else if(mobilePhoneInfo.getResult().getStatus()==2){//不支持
                DialogHelper.showDialog(getActivity2(), "提示", "暂不支持此运营商", "确定");
            }
        }else {
            //重新加载一次
            showLoadingDialog(null);
            // No info is cached yet, so the info is fetched again under a loading dialog; nextStep
            // calls back into this method.
            getPresenter().loadMobileInfo(true);
        }
    }

    /**
     * Only the background changes, between the two colours with 3dp rounded corners; clickability
     * is left as it is.
     */
    public void setConfirmButtonState(boolean isClickable) {
        if (isClickable) {
            tvConfirm.setBackground(ShapeUtil.createShape(getColorValue(R.color.color_there), (float) DensityUtil.dp2px(getActivity2(), 3.0F)));
        } else {
            tvConfirm.setBackground(ShapeUtil.createShape(getColorValue(R.color.color_CCCCCC), (float) DensityUtil.dp2px(getActivity2(), 3.0F)));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operator_certification;
    }

    @Override
    protected int getDefaultLayoutId() {
        return R.id.ft_operator_content;
    }

    //显示运营商信息
    @Override
    public void showPhoneInfo(MobilePhoneInfoBean bean) {
        // Responses with any other result code are ignored, and the earlier mobilePhoneInfo and
        // canResetPassword are kept.
        if ("1".equals(bean.getResultCode())) {
            mobilePhoneInfo = bean;
            if (bean.getResult().getChannels() != null) {
                if (bean.getResult().getChannels().size() > 0) {
                    // Only the first channel is read: "Y" sets true and any other value sets
                    // false. A null or empty channel list leaves the flag as it was.
                    if ("Y".equals(bean.getResult().getChannels().get(0).getReset_pwd_sms()))
                        canResetPassword = true;
                    else canResetPassword = false;
                }
            }
        }
    }

    @Override
    public void nextStep() {
        // Submits again with the current field text and whatever carrier info is cached.
        submitPassword();
    }

    @Override
    public void showMessage(String taskId) {
        // The id is stored before the first result load so that later polls can reuse it.
        this.taskId = taskId;
        getPresenter().loadCarrierResult(taskId);
    }

    @Override
    public void showCarrierResult(CreateCarrierTaskBean.ResultBean result) {
        // Returns before any status check, without dismissing loading or navigating.
        if(result.isCanLeave()){
            //可以离开
            return;
        }

        if ("WAIT_CODE".equals(result.getStatus()) && !result.isCanLeave()) {
            // With no wait input yet, the loading dialog stays up and the status is loaded again
            // after the delay.
            if (result.getWaitInput() != null) {
                dismissLoading();
                // Loading is dismissed first; a wait type other than "sms" or "img" then neither
                // navigates nor polls.
                if ("sms".equals(result.getWaitInput().getType())) {
                    //切换到手机验证码页面
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    bundle.putString("taskId", taskId);
                    // True makes the SMS page start its 60-second resend countdown as soon as it
                    // sets up.
                    bundle.putBoolean("isSendCode", true);
                    ((OperatorCertificationActivity) getActivity2()).openFragment(OperatorCertificationSecondFragment.class.getSimpleName(), bundle, BaseFragmentActivity.LaunchMode.SINGLE_ENHANCEMENT);
                } else if ("img".equals(result.getWaitInput().getType())) {
                    //切换到图形验证码页面
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    bundle.putString("taskId", taskId);
                    // The image travels as the wait input's string value under the key
                    // "base64Img".
                    bundle.putString("base64Img", result.getWaitInput().getValue());
                    ((OperatorCertificationActivity) getActivity2()).openFragment(OperatorGraphicsValidationFragment.class.getSimpleName(),
                            bundle,
                            BaseFragmentActivity.LaunchMode.SINGLE_ENHANCEMENT);
                }
            } else {
                pollTaskStatus();
            }
        } else if ("DONE_FAIL".equals(result.getStatus())) {
            //DONE_FAIL：完成任务，但最终失败
            dismissLoading();
            showToast11("操作失败，请重试");

        } else if ("DONE_TIMEOUT".equals(result.getStatus())) {
            //DONE_TIMEOUT：完成任务，但等待某操作超时
            dismissLoading();
            showToast11("请求超时，请重试");
        } else {
            // Every status other than WAIT_CODE, DONE_FAIL and DONE_TIMEOUT leads to another load
            // three seconds later.
            pollTaskStatus();
        }
    }

    @Override
    public void cancel() {
        // Opens the password reset screen with 1 and closes the host activity.
        PasswordResetActivity.start(1);
        getActivity2().finish();

    }


    /**
     * 轮询任务状态
     */
    public void pollTaskStatus() {
        // With no task there is nothing to poll, so the loading dialog is closed instead.
        if (TextUtils.isEmpty(taskId)) {
            dismissLoading();
            return;
        }

        // Runs once after 3000 ms; polling goes on only because each showCarrierResult call
        // schedules the next one, and it stops at a branch that returns or shows a toast.
        CountDownUtil.runDelayed(3000L, new CountDownUtil.DelayCallback() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips the request when the fragment is no longer attached to an activity.
                if (getActivity2() != null) {
                    getPresenter().loadCarrierResult(taskId);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        if (timerDisposable != null && timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        super.onDestroyView();
    }


    @Override
    public void retry() {
        // Only closes the loading dialog; no request is repeated.
        dismissLoading();
    }
}
