/*
 * Shows a Base64-encoded image verification code received through setArgs and collects the user's
 * answer. On the next-step button it passes the task id, image and answer to
 * ResetServicePasswordFragment through the hosting reset activity. The arguments must be set
 * before initViews runs, because that method decodes bitmapStr to fill the image.
 */
package com.galrelio.ui.fragment.installment.operator.servicepassword;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.vise.log.ViseLog;
import com.galrelio.R;
import com.galrelio.base.BasicFragment;
import com.galrelio.ui.activity.installment.operator.OperatorResetServicePasswordActivity;
import com.galrelio.util.app.AppUtils;
import com.galrelio.view.BtnTextView;
import com.galrelio.view.EditTextViewPlus;

/**
 * Description  图片验证码
 */


public class ImageVerifyCodeFragment extends BasicFragment implements View.OnClickListener, BtnTextView.OnSelectListener {

    @BindView(R.id.nextStep)
    BtnTextView nextStep;
    @BindView(R.id.phoneText)
    EditTextViewPlus phoneText;
    @BindView(R.id.verificationCode)
    EditTextViewPlus verificationCode;
    @BindView(R.id.verificationCodeImage)
    ImageView verificationCodeImage;

    /**
     * Base64 image text from the "bitmapStr" argument; it is decoded for display and also
     * forwarded unchanged to the next fragment.
     */
    private String bitmapStr;

    private String taskId;

    @Override
    protected void initViews(Bundle savedInstanceState) {

        ViseLog.d(bitmapStr+"----"+taskId);
        // If decoding yields null, the image view keeps whatever the layout gave it and no message
        // is shown.
        Bitmap bitmap = AppUtils.decodeBase64Bitmap(bitmapStr);
        if (null != bitmap) {
            verificationCodeImage.setImageBitmap(bitmap);
        }
        nextStep.setOnSelectListener(this);
        verificationCodeImage.setOnClickListener(this);
    }

    @Override
    public void setArgs(Bundle args) {
        super.setArgs(args);
        if (null != args) {
            bitmapStr = args.getString("bitmapStr");
            taskId = args.getString("taskId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_verify_code_;
    }

    /**
     * Casts the host, so this fragment works only inside OperatorResetServicePasswordActivity; a
     * host activity of any other type throws ClassCastException here.
     */
    public OperatorResetServicePasswordActivity getResetActivity() {
        return (OperatorResetServicePasswordActivity) getActivity2();
    }

    @Override
    public void onSelect() {
        if (TextUtils.isEmpty(verificationCode.getText().toString())) {
            getResetActivity().showToast("请输入验证码");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("taskId", taskId);
            bundle.putString("bitmapStr", bitmapStr);
            bundle.putString("verifyCode", verificationCode.getText().toString());
            // Marks the code as an image code, so ResetServicePasswordFragment takes its image
            // branch and reads bitmapStr instead of waitSeconds.
            bundle.putString("codeType", "img");
            getResetActivity().switchFragment(ResetServicePasswordFragment.class.getSimpleName(), bundle, true);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //刷新图片验证码
            case R.id.verificationCodeImage:
                getResetActivity().showLoadingDialog("正在刷新验证码，请稍后");
                break;
        }
    }
}
