/*
 * Collects both sides of an identity card through the SDK scanner and submits them for real-name
 * authentication. Each side tap asks for camera permission, runs the scanner, shows the returned
 * image with rounded corners, and merges that side's fields and base64 image into one accumulated
 * VerifyResult. The next-step button switches to the active color once the front name and the back
 * validity start date are both present. Tapping it rechecks those same two fields before posting
 * everything. A 200 reply opens the bank-binding page and closes this screen.
 */
package com.galrelio.ui.activity.installment.credit;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vise.log.ViseLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.fintech.sdk.FinSdk;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.base.dialog.CommonDialog;
import com.galrelio.base.dialog.DialogBuilder;
import com.galrelio.bean.DataMessage;
import com.galrelio.comm.GsonUtil;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.util.common.CountDownUtil;
import com.galrelio.util.common.ShapeUtil;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;

import java.io.ByteArrayOutputStream;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import minofen.com.idbankcard.idcard.model.VerifyResult;

/**
 * 身份证拍照识别与信息确认.
 * <p>
 * -----------------------------------------------
 */
public class LdentityCardActivity extends TitleActivity {


    /**
     * Starts this screen from the activity the application object currently reports, which must be
     * non-null.
     */
    public static void start() {
        Intent intent = new Intent(MainApplication.getApplication().getActivity(), LdentityCardActivity.class);
        MainApplication.getApplication().getActivity().startActivity(intent);
    }

    @BindView(R.id.iv_CertiName)
    ImageView ivCertiName;
    @BindView(R.id.iv_CertiName_reverse)
    ImageView ivCertiNameReverse;
    @BindView(R.id.iv_card_positive)
    ImageView cardPositive; //正面
    @BindView(R.id.iv_card_reverse)
    ImageView cardReverse;   //反面
    @BindView(R.id.tv_Name)
    TextView tvName;
    @BindView(R.id.tv_cardName)
    TextView tvCardName;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;

    /**
     * Base64 of each side exactly as returned by the scanner and posted unchanged by
     * buildAuthParams; null until that side has been scanned.
     */
    private String frontImageBase64;
    private String backImageBase64;
    /**
     * Accumulates both scans; created in initViewAndData and filled side by side, so rescanning
     * one side replaces only that side's fields.
     */
    private VerifyResult verifyResult;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("信息确认");
        verifyResult = new VerifyResult();
        // Only the background color changes here; the button stays clickable, which is why
        // nextStepOnClick rechecks the fields itself.
        updateNextStepButton(false);
        ((TextView) findView(R.id.tv_Customer_service)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ldentity_card;
    }

    @OnClick(R.id.tv_next_step)
    public void nextStepOnClick() {
        // The front scan supplies the name and the back scan the validity start date, so these two
        // checks tell which side is still missing.
        if (TextUtils.isEmpty(verifyResult.getCertiName())) {
            showToast("身份证正面信息无法确认！");
            return;
        }
        if (TextUtils.isEmpty(verifyResult.getValidPeriodBegin())) {
            showToast("身份证反面信息无法确认！");
            return;
        }
        submitRealNameAuth();
    }

    @OnClick({R.id.ft_positive, R.id.ft_reverse, R.id.tv_Customer_service})
    public void photoOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Customer_service:
                AppUtils.callPhone(getActivity2(), "555-0100", false);
                break;
            case R.id.ft_positive:
                // true selects the front side and false the back; the flag passes unchanged
                // through the permission request to the scanner.
                requestCamera(true);
                break;
            case R.id.ft_reverse:
                requestCamera(false);
                break;
            default:
                break;

        }
    }

    public void requestCamera(final boolean front) {
        PermissionListener code = new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                recognizeCard(front);
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                // The prompt appears only if the camera permission is still missing; its positive
                // button opens this app's system settings page.
                if (!PermissionsUtil.hasPermission(getActivity2(), Manifest.permission.CAMERA)) {
                    showConfirmDialog("提示", "请打开访问相册权限，否则无法继续申请流程", "设置", new DialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick(Dialog dialog, int which) {
                            dialog.dismiss();
                            PermissionsUtil.gotoSetting(getActivity2());
                        }
                    });
                }
            }
        };
        PermissionsUtil.requestPermission(getActivity2(), code,
                Manifest.permission.CAMERA);
    }

    /**
     * 拍照
     */
    private void recognizeCard(final boolean frontOrbehind) {
        FinSdk.startIdCardVerify(getActivity2(), frontOrbehind, new FinSdk.IdCardCallback() {
            @Override
            public void onSuccess(FinSdk.IdCardData response) {
                ViseLog.d((Object) GsonUtil.toJson(response));
                // A null response does nothing: no preview, no merge and no message.
                if (response != null) {
                    // The base64 image is decoded and re-encoded as PNG bytes for Glide; the
                    // quality value of 100 has no effect because PNG is lossless.
                    Bitmap bitmap = AppUtils.decodeBase64Bitmap(response.idCardImage);
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    byte[] bytes = outputStream.toByteArray();
                    // Only the front scan writes the name and card number into the text views; the
                    // back scan updates its preview alone.
                    if (frontOrbehind) {
                        setTextIfNotEmpty(R.id.tv_Name, response.verifyResult.getCertiName());
                        setTextIfNotEmpty(R.id.tv_cardName, response.verifyResult.getCertiNo());
                        // Rounded with a 4dp radius converted to pixels, zero margin, on all four
                        // corners.
                        Glide.with(getActivity2()).load(bytes)
                                .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(getActivity2(),
                                        DensityUtil.dp2px(getActivity2(), 4.0F), 0,
                                        RoundedCornersTransformation.CornerType.ALL)})
                                .into(ivCertiName);
                    } else {
                        Glide.with(getActivity2()).load(bytes)
                                .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(getActivity2(),
                                        DensityUtil.dp2px(getActivity2(), 4.0F), 0,
                                        RoundedCornersTransformation.CornerType.ALL)})
                                .into(ivCertiNameReverse);
                    }
                    // The original base64 string, not the re-encoded PNG bytes, is what gets kept
                    // for the upload.
                    saveVerifyResult(response.verifyResult, frontOrbehind, response.idCardImage);
                }
            }

            @Override
            public void onFailure(String s) {
                showToast(s);
            }
        });
    }

    private void saveVerifyResult(VerifyResult verifyResult, boolean side, String imageBase64) {
        // For the front side it copies the identity fields and side; for the back it copies
        // issuing authority and validity period. Fields belonging to the other side are left as
        // they were.
        if (side) {
            this.verifyResult.setAddress(verifyResult.getAddress());
            this.verifyResult.setBirthday(verifyResult.getBirthday());
            this.verifyResult.setCertiName(verifyResult.getCertiName());
            this.verifyResult.setCertiNo(verifyResult.getCertiNo());
            this.verifyResult.setGender(verifyResult.getGender());
            this.verifyResult.setNation(verifyResult.getNation());
            this.verifyResult.setSide(verifyResult.getSide());
            frontImageBase64 = imageBase64;
        } else {
            this.verifyResult.setIssuedBy(verifyResult.getIssuedBy());
            this.verifyResult.setValidPeriodBegin(verifyResult.getValidPeriodBegin());
            this.verifyResult.setValidPeriodEnd(verifyResult.getValidPeriodEnd());
            backImageBase64 = imageBase64;
        }
        // Turns active only once both sides have data; nothing sets the grey style again
        // afterwards, so a later rescan leaves it active.
        if (!TextUtils.isEmpty(this.verifyResult.getCertiName()) && !TextUtils.isEmpty(this.verifyResult.getValidPeriodBegin())) {
            updateNextStepButton(true);
        }
    }

    private void submitRealNameAuth() {
        showLoadingDialog(null);
        // 实名认证
        String parms = buildAuthParams().toJson2();
        // Tagged with the class name, so this request is not among those cancelled by the this-tag
        // in onDestroy.
        HttpClient.getInstance().post2(getClass().getName(), "/zaCredit/realNameAuth", parms, new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> response) {
                ViseLog.d((Object) response.getData());
                if (response.getCode() == 200) {
                    // On 200 the loading dialog is left up because this screen finishes right
                    // after opening the bank-binding page.
                    BindBankActivity.launchForPage(1);
                    LdentityCardActivity.this.finish();
                } else {
                    hideLoading();
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onApiError(final ApiException e) {
                // Waits 300 ms before hiding the loading dialog and showing a message: a fixed
                // network text when offline, otherwise the exception message.
                CountDownUtil.delay(300L, new CountDownUtil.DelayCallback() {
                    @Override
                    public void onTick(long startTimeStamp) {
                        hideLoading();
                        if (!AppUtils.isNetworkConnected(getActivity2())) {
                            showToast("网络异常，请检查网络");
                        } else {
                            showToast(e.getMessage());
                        }
                    }
                });

            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity before the base class tears down.
        HttpClient.getInstance().cancel(this);
        super.onDestroy();
    }


    /**
     * Builds the authentication body from the merged result and both images; certType is always
     * "1", and any field the scanner did not fill goes in as null.
     */
    private JsonParams buildAuthParams() {
        JsonParams params = new JsonParams();
        params.put("certiNo", verifyResult.getCertiNo());
        params.put("name", verifyResult.getCertiName());
        params.put("frontImgBase64", frontImageBase64);
        params.put("backImgBase64", backImageBase64);
        params.put("validPeriodBegin", verifyResult.getValidPeriodBegin());
        params.put("validPeriodEnd", verifyResult.getValidPeriodEnd());
        params.put("gender", verifyResult.getGender());
        params.put("nation", verifyResult.getNation());
        params.put("birthday", verifyResult.getBirthday());
        params.put("certType", "1");
        params.put("address", verifyResult.getAddress());
        return params;
    }


    /**
     * Shows the caller's button with its listener next to a cancel button that only dismisses;
     * touches outside the dialog do not close it.
     */
    private void showConfirmDialog(String title, String content, String positive, DialogBuilder.DialogButtonListener listener) {
        CommonDialog dialog = createDialog(title, content);
        ShapeUtil shapeUtil = new ShapeUtil();
        GradientDrawable topImage = shapeUtil.setSolidColor(getColorRes(R.color.color_there)).build();
        int borderWidth = DensityUtil.dp2px(getActivity2(), 3.0F);
        // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the bottom-left corner is rounded, by 3dp in pixels.
        topImage.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, borderWidth, borderWidth});
        dialog.withTopImage(topImage);
        dialog.withLayoutRes(getColorRes(R.color.white));
        dialog.withNegativeButton(positive, listener);
        dialog.withNeutralButton("取消", new DialogBuilder.DialogButtonListener() {
            @Override
            public void onClick(Dialog dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private CommonDialog createDialog(String title, String content) {
        return CommonDialog.create(getActivity2(), title, content);
    }

    /**
     * Both states share the same 3dp corner radius; only the fill color tells active from
     * inactive.
     */
    private void updateNextStepButton(boolean canClick) {
        if (canClick) {
            tvNextStep.setBackground(ShapeUtil.createRoundRect(getColorRes(R.color.color_there), DensityUtil.dp2px(getActivity2(), 3.0F)));
        } else {
            tvNextStep.setBackground(ShapeUtil.createRoundRect(getColorRes(R.color.color_CCCCCC), DensityUtil.dp2px(getActivity2(), 3.0F)));
        }
    }
}
