/*
 * The page takes the SMS verification code for a carrier task whose phone, task id and send flag
 * arrive through setArgs. When the flag is set, setup masks the phone number and starts a
 * 60-second countdown before the code can be requested again. The code button asks the presenter
 * for a new SMS and confirm submits the typed code. After onSuccess, a status load is scheduled
 * every three seconds, and showCarrierResult routes the result: to the image code page, to the
 * results page on success, back to the password page on timeout, or back to the presenter on
 * failure. The ticker is disposed on pause and destroy and restarted on resume while time remains.
 */
package com.galrelio.ui.fragment.installment.operator;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrelio.R;
import com.galrelio.base.BasicFragment;
import com.galrelio.bean.MSH.CreateCarrierTaskBean;
import com.galrelio.mvp.presenter.CarrierVerifyPresenter;
import com.galrelio.mvp.view.CarrierTaskView;
import com.galrelio.ui.activity.installment.credit.PasswordResetActivity;
import com.galrelio.ui.activity.installment.operator.OperatorCertificationActivity;
import com.galrelio.util.common.CountDownUtil;
import com.galrelio.util.common.PhoneUtils;
import com.galrelio.util.common.ShapeUtil;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.view.edittext.ClearEditText;
import com.galrelio.view.edittext.SimpleTextWatcher;

import io.reactivex.disposables.Disposable;

/**
 * 认证
 */

public class OperatorCertificationSecondFragment extends BasicFragment<CarrierVerifyPresenter> implements CarrierTaskView {

    @BindView(R.id.tv_operator_code)
    TextView tvOperatorCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.input_operator_code)
    ClearEditText inputOperatorCode;
    @BindView(R.id.tv_phoneNumber)
    TextView tvPhoneNumber;
    private String phone;
    private String taskId;
    /**
     * Remaining countdown time: 60000 at the start, lowered by tickIntervalMillis on each tick the
     * fragment is attached for.
     */
    private long countdownMillis;
    private final long tickIntervalMillis = 1000L;
    private Disposable timerDisposable;
    /**
     * Stays false unless setArgs runs; setArgs reads it with a default of true.
     */
    private boolean sendCodeRequested = false;


    public static OperatorCertificationSecondFragment newInstance() {
        return new OperatorCertificationSecondFragment();
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupViews();
    }

    private void setupViews() {
        // Confirm starts grey until a code is typed; the code button starts coloured.
        setButtonEnabled(false, tvConfirm);
        setButtonEnabled(true, tvOperatorCode);
        inputOperatorCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable el) {
                // Only emptiness is checked, so a single character turns confirm coloured.
                if (TextUtils.isEmpty(el.toString()))
                    setButtonEnabled(false, tvConfirm);
                else
                    setButtonEnabled(true, tvConfirm);
            }
        });

        // Depends on setArgs having already stored the flag and the phone number.
        if (sendCodeRequested) {
            tvPhoneNumber.setText(PhoneUtils.mask(phone,3,4));
            tvOperatorCode.setClickable(false);
            setButtonEnabled(false, tvOperatorCode);
            startCountdown();
            showToast11("请注意查收验证码");
        }
    }

    @Override
    public void setArgs(Bundle args) {
        super.setArgs(args);
        if (args == null) return;

        phone = args.getString("phone");
        // A missing key counts as a request to send the code.
        sendCodeRequested = args.getBoolean("isSendCode", true);
        taskId = args.getString("taskId");

        // The views may not be bound yet; in that case setupViews sets the masked number instead.
        if (tvPhoneNumber != null && !TextUtils.isEmpty(phone)) {
            tvPhoneNumber.setText(PhoneUtils.mask(phone,3,4));
        }
    }


    @OnClick({R.id.tv_operator_code, R.id.tv_confirm})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_operator_code:
                showLoadingDialog(null);
                // The countdown is not started here; showProgress starts it.
                getPresenter().sendSmsCode(taskId);
                break;
            case R.id.tv_confirm:
                // An empty code is stopped here, even though the button's look also reflects
                // emptiness.
                AppUtils.hideKeyboard(getActivity2(), inputOperatorCode);
                String code = inputOperatorCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    showToast11("请输入验证码");
                } else {
                    showLoadingDialog(null);
                    getPresenter().verifyCode(taskId, code);
                }
                break;
        }
    }

    public void setButtonEnabled(boolean isClickable, TextView textView) {
        if (isClickable) {
            textView.setBackground(ShapeUtil.createShape(getColorValue(R.color.color_there), (float) DensityUtil.dp2px(getActivity2(), 3.0F)));
        } else {
            textView.setBackground(ShapeUtil.createShape(getColorValue(R.color.color_CCCCCC), (float) DensityUtil.dp2px(getActivity2(), 3.0F)));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operator_second_certification;
    }

    @Override
    protected int getDefaultLayoutId() {
        return R.id.ft_operator_content;
    }

    public void startCountdown() {
        // Each call starts again from the full 60 seconds and shows "(60)" right away.
        countdownMillis = 60000L;
        tvOperatorCode.setText("(" + (int) (countdownMillis / 1000) + ")s后获取");
        setButtonEnabled(false, tvOperatorCode);
        tvOperatorCode.setClickable(false);
        if (timerDisposable != null && timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        startTicker();
    }

    private void startTicker() {
        // Example: the first tick leaves 59000 and shows 59, and the sixtieth tick reaches 0,
        // making the button clickable again and disposing the interval.
        timerDisposable = CountDownUtil.countdownInterval(tickIntervalMillis, new CountDownUtil.DelayCallback() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks while the fragment is detached are skipped without lowering
                // countdownMillis.
                if (getActivity2() != null) {
                    countdownMillis -= tickIntervalMillis;
                    if (countdownMillis <= 0) {
                        tvOperatorCode.setClickable(true);
                        setButtonEnabled(true, tvOperatorCode);
                        tvOperatorCode.setText("重新获取");
                        // Stops the interval once the countdown is over.
                        timerDisposable.dispose();
                    } else {
                        tvOperatorCode.setText("(" + (int) (countdownMillis / 1000) + ")s后获取");
                    }
                }
            }
        });
    }


    @Override
    public void nextStep() {
        ((OperatorCertificationActivity) getActivity()).switchFragment(OperatorCertificationFragment.class.getSimpleName(), true);
    }

    @Override
    public void cancel() {
        ((OperatorCertificationActivity) getActivity()).switchFragment(OperatorCertificationFragment.class.getSimpleName(), true);
    }

    @Override
    public void retry() {
        // Opens the results page with the task id; the success branch below also goes through
        // here.
        Bundle bundle = new Bundle();
        bundle.putString("taskId", taskId);
        ((OperatorCertificationActivity) getActivity()).switchFragment(OperatorResultsFragment.class.getSimpleName(), bundle);
    }

    @Override
    public void showCarrierResult(CreateCarrierTaskBean.ResultBean result, String tips) {
        if ("WAIT_CODE".equals(result.getStatus()) && !result.isCanLeave()) {
            dismissLoading();
            // In WAIT_CODE only an image request navigates; other wait types just close the
            // loading dialog.
            if ("img".equals(result.getWaitInput().getType())) {
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                bundle.putString("taskId", taskId);
                bundle.putBoolean("isSendCode", true);
                ((OperatorCertificationActivity) getActivity2()).switchFragment(OperatorGraphicsValidationFragment.class.getSimpleName(),
                        bundle);
            }
        } else if ("DONE_SUCC".equals(result.getStatus())) {
            //DONE_SUCC:成功
            //跳转结果页面
            dismissLoading();
            retry();
        } else if ("DONE_FAIL".equals(result.getStatus())) {
            //DONE_FAIL：完成任务，但最终失败
            getPresenter().submitCarrierTask(taskId, false, tips);
        } else if ("DONE_TIMEOUT".equals(result.getStatus())) {
            //DONE_TIMEOUT：完成任务，但等待某操作超时
            dismissLoading();
            showToast11(tips);
            // After the timeout toast, the user goes back to the password page.
            cancel();
        } else {
            // Any other status is loaded again after three seconds.
            pollTaskStatus();
        }
    }

    @Override
    public void onSuccess() {
        //轮询任务状态
        pollTaskStatus();
    }

    @Override
    public void showProgress() {
        startCountdown();
    }

    private void pollTaskStatus() {
        // Unlike the first page, an empty task id returns without closing the loading dialog.
        if (TextUtils.isEmpty(taskId))
            return;

        // A one-shot 3000 ms delay; each showCarrierResult call that reaches its last branch
        // schedules the next one.
        CountDownUtil.runDelayed(3000L, new CountDownUtil.DelayCallback() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getActivity2() != null) {
                    getPresenter().loadCarrierTask(taskId);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only after the ticker was disposed, for example by onPause, while time remains.
        // Example: paused at 42000, the next tick shows 41.
        if (countdownMillis > 0 && timerDisposable != null && timerDisposable.isDisposed()) {
            startTicker();
        }
    }

    @Override
    public void onPause() {
        // Stops ticks while the page is not visible; countdownMillis keeps its value for onResume.
        if (timerDisposable != null) {
            timerDisposable.dispose();//解除定时器
        }
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        if (timerDisposable != null) {
            timerDisposable.dispose();//解除定时器
        }
        super.onDestroyView();
    }


    @Override
    public void onFailure() {
        // Opens the password reset screen with 1 and closes the host activity.
        PasswordResetActivity.start(1);
        getActivity2().finish();

    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }
}
