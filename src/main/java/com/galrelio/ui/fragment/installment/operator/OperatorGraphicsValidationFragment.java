/*
 * Shows an image captcha decoded from Base64, lets the user type the code, and passes it with the
 * task id to the presenter's verifySmsCode. It then routes on the carrier task status that the
 * presenter reports back. The image, task id and phone come through setArgs, which may run before
 * or after the views are bound, so both setArgs and initViews draw the image. Tapping the image
 * calls submitImageCode, and a new "img" value arriving in showWaitInput replaces the picture. In
 * showCarrierResult, an SMS wait opens the SMS step, success opens the results screen, failure is
 * reported through submitCarrierTask, timeout returns to the carrier form, and any other status
 * polls again after three seconds.
 */
package com.galrelio.ui.fragment.installment.operator;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrelio.R;
import com.galrelio.base.BasicFragment;
import com.galrelio.bean.MSH.CreateCarrierTaskBean;
import com.galrelio.mvp.presenter.CarrierInfoPresenter2;
import com.galrelio.mvp.view.CarrierWaitInputView;
import com.galrelio.ui.activity.installment.credit.PasswordResetActivity;
import com.galrelio.ui.activity.installment.operator.OperatorCertificationActivity;
import com.galrelio.util.common.CountDownUtil;
import com.galrelio.util.common.ShapeUtil;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.view.edittext.ClearEditText;
import com.galrelio.view.edittext.SimpleTextWatcher;

public class OperatorGraphicsValidationFragment extends BasicFragment<CarrierInfoPresenter2>  implements CarrierWaitInputView {
    @BindView(R.id.tv_Graphics_Validation)
    ImageView tvGraphicsValidation;
    @BindView(R.id.input_operator_code)
    ClearEditText inputOperatorCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Base64 captcha image, task id and phone number; all three are set only in setArgs and stay
     * null until it runs with a non-null bundle.
     */
    String base64Img;
    String taskId;
    String phone;

    public static OperatorGraphicsValidationFragment newInstance() {
        return new OperatorGraphicsValidationFragment();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The input starts empty, so the confirm background starts grey.
        setButtonEnabled(false, tvConfirm);
        // Only the background colour follows the text; the button stays clickable, which is why
        // onClickEvent checks for an empty code again.
        inputOperatorCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if(TextUtils.isEmpty(editable.toString())) {
                    setButtonEnabled(false, tvConfirm);
                } else {
                    setButtonEnabled(true, tvConfirm);
                }
            }
        });
        // Typed or pasted characters outside getAcceptedChars are dropped, and the keyboard is
        // told the password variation as the input type.
        inputOperatorCode.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }

            @Override
            protected char[] getAcceptedChars() {
                // Accepted set is the ASCII letters in both cases plus the digits 0 to 9.
                char[] chars = "qwertyuioplkjhgfdsazxcvbnmQWERTYUIOPLKJHGFDSAZXCVBNM1234567890".toCharArray();
                return chars;
            }
        });
        // Covers args that arrived before the views existed; a decode that returns null leaves
        // whatever image the layout already shows.
        if (!TextUtils.isEmpty(base64Img)) {
            Bitmap bitmap = AppUtils.decodeBase64Bitmap(base64Img);
            if (bitmap != null) {
                tvGraphicsValidation.setImageBitmap(bitmap);
            }
        }
        tvPhone.setText(phone);
    }

    /**
     * Both states draw a rounded background with a 3dp radius converted to pixels. Only the colour
     * differs (color_there when enabled, color_CCCCCC when not), and the view's enabled state is
     * never changed.
     */
    public void setButtonEnabled(boolean enabled, TextView tv) {
        if (enabled) {
            tv.setBackground(ShapeUtil.createRoundedDrawable(getColorValue(R.color.color_there), DensityUtil.dp2px(getActivity2(), 3.0F)));
        } else {
            tv.setBackground(ShapeUtil.createRoundedDrawable(getColorValue(R.color.color_CCCCCC), DensityUtil.dp2px(getActivity2(), 3.0F)));
        }
    }

    @OnClick({R.id.tv_Graphics_Validation, R.id.tv_confirm})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_Graphics_Validation:
                // The loading dialog opened here is dismissed in showWaitInput once the reply
                // arrives.
                showLoadingDialog(null);
                getPresenter().submitImageCode(taskId);
                break;
            case R.id.tv_confirm:
                // The keyboard is hidden before validating, so it is gone even when only the
                // empty-code toast shows.
                AppUtils.hideKeyboard(getActivity2(), inputOperatorCode);
                String code = inputOperatorCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    showToast11("请输入图形验证码");
                } else {
                    showLoadingDialog(null);
                    getPresenter().verifySmsCode(taskId, code);
                }
                break;
        }
    }

    @Override
    public void setArgs(Bundle args) {
        super.setArgs(args);
        if (args != null) {
            base64Img = args.getString("base64Img");
            taskId = args.getString("taskId");
            phone = args.getString("phone");
            // The view is null until binding, so redrawing here only applies when args arrive
            // after the layout is built.
            if (tvGraphicsValidation != null && !TextUtils.isEmpty(base64Img)) {
                Bitmap bitmap = AppUtils.decodeBase64Bitmap(base64Img);
                if (bitmap != null) {
                    tvGraphicsValidation.setImageBitmap(bitmap);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operator_graphics_validation;
    }

    @Override
    protected int getDefaultLayoutId() {
        return R.id.ft_operator_content;
    }

    @Override
    public void showWaitInput(CreateCarrierTaskBean.WaitInputBean waitInput) {
        // Only an "img" wait input with a non-empty value changes the picture; the loading dialog
        // is dismissed for every wait input.
        if ("img".equals(waitInput.getType())) {
            if (!TextUtils.isEmpty(waitInput.getValue())) {
                Bitmap bitmap = AppUtils.decodeBase64Bitmap(waitInput.getValue());
                if (bitmap != null) {
                    tvGraphicsValidation.setImageBitmap(bitmap);
                }
            }
        }
        dismissLoading2();
    }

    @Override
    public void showCarrierResult(CreateCarrierTaskBean.ResultBean result, String message) {
        if ("WAIT_CODE".equals(result.getStatus())) {
            // A WAIT_CODE status without a wait input leaves the loading dialog showing and does
            // nothing else.
            if (result.getWaitInput() != null) {
                if ("sms".equals(result.getWaitInput().getType())) {
                    openSmsCodeStep();
                }
                dismissLoading2();
            }
        } else if ("DONE_SUCC".equals(result.getStatus())) {
            dismissLoading2();
            Bundle bundle = new Bundle();
            // The results fragment reads this task id in its own setArgs to start polling.
            bundle.putString("taskId", this.taskId);
            ((OperatorCertificationActivity)getActivity()).showFragment(OperatorResultsFragment.class.getSimpleName(), bundle);
        } else if ("DONE_FAIL".equals(result.getStatus())) {
            // The loading dialog is left open here while the failure is reported with the server
            // message.
            getPresenter().submitCarrierTask(this.taskId, false, message);
        } else if ("DONE_TIMEOUT".equals(result.getStatus())) {
            dismissLoading2();
            showToast11(message);
            cancel();
        } else {
            // Any other status, for example "DOING", schedules another check three seconds later.
            pollTaskStatus();
        }
    }

    public void openSmsCodeStep() {
        Bundle args = new Bundle();
        args.putString("phone", phone);
        args.putString("taskId", taskId);
        // isSendCode is passed as true together with the phone and task id to the SMS fragment.
        args.putBoolean("isSendCode", true);
        ((OperatorCertificationActivity)getActivity2()).showFragment(OperatorCertificationSecondFragment.class.getSimpleName(), args);
    }

    /**
     * Both cancel and nextStep show the same carrier form fragment with the flag set to true.
     */
    @Override
    public void cancel() {
        //取消操作，返回运营商信息
        ((OperatorCertificationActivity)getActivity()).showFragment(OperatorCertificationFragment.class.getSimpleName(), true);
    }

    @Override
    public void nextStep() {
        ((OperatorCertificationActivity)getActivity()).showFragment(OperatorCertificationFragment.class.getSimpleName(), true);
    }

    @Override
    public void retry() {
        pollTaskStatus();
    }


    /**
     * With an empty task id nothing is scheduled. Otherwise checkCarrierTask runs once after 3000
     * ms, and is skipped if the fragment has lost its activity by then.
     */
    private void pollTaskStatus() {
        if (!TextUtils.isEmpty(taskId)) {
            CountDownUtil.runDelayed(3000L, new CountDownUtil.DelayCallback() {
                @Override
                public void onTick(long duration) {
                    if (getActivity2() ==null) {
                        return;
                    }
                    getPresenter().checkCarrierTask(taskId);
                }
            });
        }
    }

    @Override
    public void onSuccess() {
        // Starts the password reset screen with 1 and closes the host activity.
        PasswordResetActivity.start(1);
        getActivity2().finish();
    }

    @Override
    public void onFailure() {
        dismissLoading2();
    }
}
