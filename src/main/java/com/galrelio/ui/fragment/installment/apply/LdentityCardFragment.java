/*
 * Collects both sides of an ID card through the FinSdk scanner and merges them into one
 * VerifyResult that is handed on to the bank-card binding step. Tapping a photo frame asks for
 * camera permission and then starts the scan for the front or the back. A successful scan shows
 * the card image, saves it under a fixed file name, and copies that side's fields into the shared
 * verifyResult. When both the name from the front and the validity start from the back are
 * present, the next button switches to its active color. The next button, and a real-name
 * submission answered with code 200, pass verifyResult to ApplyActivity under the key
 * "VerifyResult".
 */
package com.galrelio.ui.fragment.installment.apply;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fintech.sdk.FinSdk;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.vise.log.ViseLog;
import com.galrelio.R;
import com.galrelio.base.BasicFragment;
import com.galrelio.base.dialog.CommonDialog;
import com.galrelio.base.dialog.DialogBuilder;
import com.galrelio.bean.DataMessage;
import com.galrelio.comm.GsonUtil;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.ui.activity.installment.apply.ApplyActivity;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.util.common.ShapeUtil;

import minofen.com.idbankcard.idcard.model.VerifyResult;

/**
 * 分期首页申请流程身份验证界面
 */
public class LdentityCardFragment extends BasicFragment {
    /**
     * Bound by LdentityCardFragment_ViewBinding when the view is created and set back to null by
     * its unbind, so they are only usable between those two points.
     */
    @BindView(R.id.iv_card_positive)
    ImageView cardPositive;
    @BindView(R.id.iv_card_reverse)
    ImageView cardReverse;
    @BindView(R.id.tv_Name)
    TextView   tvName;
    @BindView(R.id.tv_cardName)
    TextView   tvCardName;
    @BindView(R.id.tv_next_step)
    TextView   tvNextStep;
    @BindView(R.id.iv_CertiName)
    ImageView  ivCertiName;
    @BindView(R.id.iv_CertiName_reverse)
    ImageView  ivCertiNameReverse;

    /**
     * 身份证识别结果
     */
    private VerifyResult verifyResult;
    /**
     * 身份证正面照片路径
     */
    private String     positiveImageFileName = "/positiveCertiName.jpg";
    /**
     * 身份证反面照片
     */
    private String     reverseImageFileName  = "/reverseCertiName.jpg";


    public static LdentityCardFragment newInstance() {
        return new LdentityCardFragment();
    }

    @Override
    protected void initViews(Bundle saveInstanceState) {
        showTip("信息确认");
        // A fresh VerifyResult on every initViews, so scan data merged before a view rebuild is
        // dropped; the button background is reset to grey to match.
        verifyResult = new VerifyResult();
        updateNextButton(false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ldentity_card;
    }

    @OnClick(R.id.tv_next_step)
    public void nextStepOnClick() {
        // Forwards whatever has been merged so far without checking the button state;
        // BindBankFragment is chosen by its simple class name.
        Bundle extras = new Bundle();
        extras.putSerializable("VerifyResult", verifyResult);
        ((ApplyActivity) getActivity2()).switchFragment(BindBankFragment.class.getSimpleName(), extras, false);
    }

    @OnClick({R.id.ft_positive,
            R.id.ft_reverse})
    public void photoOnClick(View view) {
        // Maps the tapped frame to the card side: ft_positive scans the front (true), ft_reverse
        // the back (false); any other id does nothing.
        switch (view.getId()) {
            case R.id.ft_positive:
                requestCameraPermission(true);
                break;
            case R.id.ft_reverse:
                requestCameraPermission(false);
                break;
        }
    }

    /**
     * 请求拍照权限
     */
    public void requestCameraPermission(boolean positive) {
        // Camera permission must be held before FinSdk opens the camera; on grant the scan starts
        // right away for the side that was tapped.
        PermissionsUtil.requestPermission(getActivity2(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                recognizeIdCard(positive);
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                // The denial callback checks the permission again and only prompts when the camera
                // is still not granted, offering the system settings page.
                if (!PermissionsUtil.hasPermission(getContext(), new String[]{"android.permission.CAMERA"})) {

                    showConfirmDialog("提示", "请打开访问相册权限，否则无法继续申请流程", "设置", new DialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick(Dialog dialog, int whichButton) {
                            dialog.dismiss();
                            // The dialog is dismissed first so it is not left open behind the
                            // settings screen.
                            PermissionsUtil.gotoSetting(getActivity2());
                        }
                    });
                }
            }
        }, new String[]{"android.permission.CAMERA"});
    }

    /**
     * 识别身份证
     */
    private void recognizeIdCard(final boolean isPositive) {
        // The side flag goes to the SDK, and the same flag decides in the callback which views,
        // file name and fields receive the result.
        FinSdk.startIdCardVerify(getActivity2(), isPositive, new FinSdk.IdCardCallback() {
            @Override
            public void onSuccess(FinSdk.IdCardData idCardData) {
                ViseLog.d((Object) GsonUtil.toJson(idCardData));
                // A null result is ignored, leaving the views and verifyResult unchanged.
                if (idCardData != null) {
                    // Decoded once from Base64 and reused for both the preview and the saved file.
                    Bitmap bitmap = AppUtils.decodeBase64Bitmap(idCardData.idCardImage);
                    if (isPositive) {

                        // Only the front carries the holder's name and card number, so only a
                        // front scan fills these two text views.
                        setTextIfNotEmpty(R.id.tv_Name, idCardData.verifyResult.getCertiName());
                        setTextIfNotEmpty(R.id.tv_cardName, idCardData.verifyResult.getCertiNo());
                        ivCertiName.setImageBitmap(bitmap);
                        //保存bitmap
                        AppUtils.saveBitmapWithName(getActivity2(), bitmap, positiveImageFileName);
                    } else {
                        ivCertiNameReverse.setImageBitmap(bitmap);
                        AppUtils.saveBitmapWithName(getActivity2(), bitmap, reverseImageFileName);
                    }
                    // Merging comes last, after the image has been shown and saved for the same
                    // side.
                    applyVerifyResult(idCardData.verifyResult, isPositive);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failed scan only shows the SDK's message; verifyResult keeps its earlier data,
                // so the other side's result is not lost.
                showToast11(errorMsg);
            }
        });
    }

    /**
     * @param isPositive   识别的正面
     */
    private void applyVerifyResult(VerifyResult verifyResult, boolean isPositive) {
        // The parameter shadows the field, hence the explicit this. The front copies seven fields
        // and the back copies three, so rescanning one side overwrites only that side's values.
        if (isPositive) {
            this.verifyResult.setAddress(verifyResult.getAddress());
            this.verifyResult.setBirthday(verifyResult.getBirthday());
            this.verifyResult.setCertiName(verifyResult.getCertiName());
            this.verifyResult.setCertiNo(verifyResult.getCertiNo());
            this.verifyResult.setGender(verifyResult.getGender());
            this.verifyResult.setNation(verifyResult.getNation());
            this.verifyResult.setSide(verifyResult.getSide());

        } else {
            this.verifyResult.setIssuedBy(verifyResult.getIssuedBy());
            this.verifyResult.setValidPeriodBegin(verifyResult.getValidPeriodBegin());
            this.verifyResult.setValidPeriodEnd(verifyResult.getValidPeriodEnd());

        }
        // Example: scan the front first and the name is set but validPeriodBegin is empty, so the
        // button stays grey; scan the back and both are non-empty, so it turns active. The order
        // of the scans does not matter, and this check never turns the button back to grey.
        if (!TextUtils.isEmpty(this.verifyResult.getCertiName()) && !TextUtils.isEmpty(this.verifyResult.getValidPeriodBegin())) {
            updateNextButton(true);
        }
    }

    /**
     * 实名认证提交
     */
    private void submitRealNameAuth() {
        // The loading dialog is dismissed in both onData and onApiError, so every reply clears it.
        showLoadingDialog(null);
        String jsonPost = buildAuthParams().toJson2();
        ViseLog.d((Object) jsonPost);
        // The request is tagged with this class's name, and the body is the JSON built from the
        // merged front and back fields.
        HttpClient.getInstance().postJson(getClass().getName(),
                "/zaCredit/realNameAuth",
                jsonPost,
                new DataMessageCallback<DataMessage<String>>() {
                    @Override
                    public void onData(DataMessage<String> stringDataMessage) {
                        ViseLog.d((Object) stringDataMessage.getData());
                        dismissLoading();
                        // Code 200 leads to the same navigation as the next button; any other code
                        // shows the server's message and stays on this page.
                        if (stringDataMessage.getCode() == 200) {
                            Bundle extras = new Bundle();
                            extras.putSerializable("VerifyResult", verifyResult);
                            ((ApplyActivity) getActivity2()).switchFragment(BindBankFragment.class.getSimpleName(), extras, false);
                        } else {
                            showToast11(stringDataMessage.getMessage());
                        }

                    }

                    @Override
                    public void onApiError(ApiException e) {
                        dismissLoading();
                        // With no network a fixed network message is shown instead of the
                        // exception text.
                        if (!AppUtils.isNetworkConnected(getActivity2())) {
                            showToast11("网络异常，请检查网络");
                        } else {
                            showToast11(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 构建http 身份验证的参数
     */
    private JsonParams buildAuthParams() {
        // The keys draw on both sides of the scan, so the map is complete only after both sides
        // have been merged; certType is fixed at "1".
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("certiNo", verifyResult.getCertiNo());
        jsonParams.put("name", verifyResult.getCertiName());
        jsonParams.put("frontImgURL", "");
        jsonParams.put("backImgURL", "");
        jsonParams.put("validPeriodBegin", verifyResult.getValidPeriodBegin());
        jsonParams.put("validPeriodEnd", verifyResult.getValidPeriodEnd());
        jsonParams.put("gender", verifyResult.getGender());
        jsonParams.put("nation", verifyResult.getNation());
        jsonParams.put("birthday", verifyResult.getBirthday());
        jsonParams.put("certType", "1");
        jsonParams.put("address", verifyResult.getAddress());

        return jsonParams;
    }


    /**
     * Builds a dialog with a colored top strip, an action button and a cancel button.
     */
    private void showConfirmDialog(String title, String message, String okText, DialogBuilder.DialogButtonListener listener) {
        CommonDialog dialog = createDialog(title, message);
        GradientDrawable drawable = new ShapeUtil().setSolidColor(getColorValue(R.color.color_there)).build();
        int radio = DensityUtil.dp2px(getActivity2(), 3.0F);
        // setCornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the bottom-left corner is rounded by the 3dp radius.
        drawable.setCornerRadii(new float[]{
                0, 0,//左上
                0, 0,//右上
                0, 0,//右下
                radio, radio,//左下
        });
        dialog.withTopImage(drawable);
        dialog.withLayoutRes(getColorValue(R.color.white));
        // The caller's action goes on the negative button and "取消" on the neutral one, which only
        // dismisses.
        dialog.withNegativeButton(okText, listener);
        dialog.withNeutralButton("取消", new DialogBuilder.DialogButtonListener() {
            @Override
            public void onClick(Dialog dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        // Touching outside does not close the dialog, so one of the two buttons must be chosen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private CommonDialog createDialog(String title, String message) {
        return CommonDialog.create(getActivity2(), title, message);
    }

    /**
     * Only the background changes: a color_there rounded rectangle when enable is true, a
     * color_CCCCCC one otherwise, both with a 3dp radius.
     */
    private void updateNextButton(boolean enable) {

        if (enable) {
            tvNextStep.setBackground(ShapeUtil.createRoundRect(getColorValue(R.color.color_there), DensityUtil.dp2px(getActivity2(), 3.0F)));
        } else {
            tvNextStep.setBackground(ShapeUtil.createRoundRect(getColorValue(R.color.color_CCCCCC), DensityUtil.dp2px(getActivity2(), 3.0F)));
        }

    }

    @Override
    protected int getDefaultLayoutId() {
        return R.id.ft_contents;
    }

    /**
     * Only the title is refreshed when new arguments arrive; verifyResult and the shown images are
     * kept.
     */
    @Override
    protected void onArgsUpdated(Bundle args) {
        showTip("信息确认");
    }
}
