/*
 * Runs the face-recognition step of the credit flow. A submit tap first queries the user's
 * progress; if that progress says the carrier task was not executed, it reports a failed carrier
 * task to the server, then launches the SDK liveness capture. A captured image is held until the
 * user ticks the agreement box in a dialog, and only then is posted for verification. Success, or
 * the fifth rejected upload, opens PasswordResetActivity with argument 1 and closes this screen.
 * failCount is the only state shared across attempts, and it lasts only as long as this activity
 * instance.
 */
package com.galrelio.ui.activity.installment.credit;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.OnClick;

import com.fintech.sdk.FinSdk;
import com.lzy.okgo.callback.Callback;
import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.base.dialog.CommonDialog;
import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.MSH.UserInfo;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.util.app.AppUtils;

/**
 * 活体识别
 * <p>
 * -----------------------------------------------
 */
public class FaceRecognitionActivity extends TitleActivity {


    /**
     * Starts this screen from whatever activity the application object currently reports, so
     * callers need no Context; that activity must be non-null or startActivity fails.
     */
    public static void start() {
        Intent intent = new Intent(MainApplication.getApplication().getActivity(), FaceRecognitionActivity.class);
        MainApplication.getApplication().getActivity().startActivity(intent);
    }

    /**
     * Reassigned each time the agreement dialog is built; the complete-button listener reads this
     * field, so it always refers to the checkbox of the most recently shown dialog.
     */
    private CheckBox agreementCheckBox;
    /**
     * Counts server rejections in uploadFaceImage; reaching 5 ends the step without a successful
     * match, and the same threshold is checked after every liveness capture.
     */
    private int failCount = 0;


    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // setFlags replaces the whole flag set, so the customer-service text ends up with only the
        // underline flag.
        setTitle("人脸识别");
        ((TextView) findView(R.id.tv_Customer_service)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_face_recognition;
    }


    /**
     * Reached through the generated view binding; both views share this handler and are told apart
     * by view id.
     */
    @OnClick({R.id.tv_submit, R.id.tv_Customer_service})
    public void photoOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Customer_service:
                AppUtils.callPhone(getActivity2(), "555-0100", false);
                break;
            case R.id.tv_submit:
                // The loading dialog opened here stays up through the user-info query and the
                // optional carrier report; every branch of those callbacks hides it before showing
                // a message or launching liveness.
                showLoadingDialog(null);
                loadUserInfo();
                break;
            default:
                break;
        }
    }


    public void startLivenessDetection() {
        FinSdk.startLiveness(getActivity2(), new FinSdk.LivenessCallback() {
            @Override
            public void onSuccess(String imageBase64Code) {
                if (!TextUtils.isEmpty(imageBase64Code)) {
                    // Once failCount has reached 5, a new capture is not uploaded at all and the
                    // flow goes straight to the password-reset screen.
                    if (failCount >= 5) {
                        PasswordResetActivity.start(1);
                        FaceRecognitionActivity.this.finish();

                    } else {
                        // The image is passed into the dialog and uploaded only after the user
                        // agrees there.
                        showAgreementDialog(imageBase64Code);
                    }
                } else {
                    // An empty image is handled like an SDK failure; the user stays here and can
                    // tap submit again.
                    showToast("识别失败，请重试");
                }
            }

            @Override
            public void onFailure(String s) {
                showToast("识别失败，请重试");
            }
        });
    }

    public void showAgreementDialog(final String imageBase64) {
        final CommonDialog dialog = new CommonDialog(this);
        View view = LayoutInflater.from(getActivity2()).inflate(R.layout.dialog_mshfrc_agreement_view, null);
        agreementCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
        // Opens the authorization page in the in-app browser while the agreement dialog stays open
        // behind it.
        view.findViewById(R.id.credit_reporting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(BrowserActivity.createIntent("https://h5.example/authorization.html"));
            }
        });
        view.findViewById(R.id.complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a ticked box dismisses the dialog and starts the upload; otherwise the
                // dialog stays up with a prompt to read and agree.
                if (agreementCheckBox.isChecked()) {
                    dialog.dismiss();
                    uploadFaceImage(imageBase64);
                } else {
                    showToast("请充分阅读、理解并同意");
                }
            }
        });
        dialog.withClickable(false).withShowTitle(false);
        dialog.withFooterView(view);
        dialog.withPadding((int) (AppUtils.getScreenWidth(getActivity2()) - AppUtils.getScreenWidth(getActivity2()) * 1.5), 0, 0);
        dialog.withFullscreen(false);
        dialog.show();
    }


    /**
     * 上传人脸识别
     */
    public void uploadFaceImage(String imageBase64Code) {
        // The same path string is passed as the request tag, which is the tag onDestroy cancels.
        showLoadingDialog("正在人脸验证中...");
        HttpClient.getInstance().post2("/zaCredit/faceRecognize", "/zaCredit/faceRecognize",
                new JsonParams().put("imageBase64Code", imageBase64Code).toJson2(), new DataMessageCallback<DataMessage<String>>() {
                    @Override
                    public void onData(DataMessage<String> response) {
                        // On 200 the loading dialog is left up because the activity finishes right
                        // after starting the next screen.
                        if (response.getCode() == 200) {
                            PasswordResetActivity.start(1);
                            FaceRecognitionActivity.this.finish();
                        } else {
                            // Example: after four earlier rejections this one makes failCount 5,
                            // so the flow proceeds to the password-reset screen exactly as on a
                            // 200.
                            failCount++;
                            if (failCount >= 5) {
                                PasswordResetActivity.start(1);
                                FaceRecognitionActivity.this.finish();
                            } else {
                                // Below the threshold the user stays here and must tap submit
                                // again, which repeats the user-info query before the next
                                // capture.
                                hideLoading();
                                showToast(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        hideLoading();
                        // Connectivity is checked only to pick the message; nothing is retried and
                        // failCount is unchanged.
                        if (AppUtils.isNetworkConnected(getActivity2())) {
                            showToast("识别失败，请重试");
                        } else {
                            showToast("网络异常，请重试");
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        queryUserInfo(new DataMessageCallback<DataMessage<UserInfo>>() {
            @Override
            public void onData(DataMessage<UserInfo> response) {
                // A missing data object or progress object is treated as a data error, not as
                // permission to continue.
                if (response.getCode() == 200) {
                    if (response.getData() != null && response.getData().getProgress() != null) {
                        // Only the exact string "0" triggers the carrier report; any other value,
                        // including null, goes straight to liveness with the loading dialog
                        // hidden.
                        if ("0".equals(response.getData().getProgress().getCarrierInfoExecuted())) {
                            // The loading dialog is left up here; submitCarrierResult hides it in
                            // every outcome.
                            submitCarrierResult(null, false, "爬取失败");
                        } else {
                            hideLoading();
                            startLivenessDetection();
                        }
                    } else {
                        hideLoading();
                        showToast("数据异常，请重试");
                    }
                } else {
                    hideLoading();
                    showToast(response.getMessage());
                }

            }

            @Override
            public void onApiError(ApiException e) {
                hideLoading();
                if (AppUtils.isNetworkConnected(getActivity2())) {
                    showToast("解析异常，请重试");
                } else {
                    showToast("网络异常，请重试");
                }
            }
        });
    }

    /**
     * Liveness starts only after the server accepts the report; a non-200 reply leaves the user on
     * this screen with the server's message.
     */
    public void submitCarrierResult(String taskId, boolean taskResult, String failMsg) {
        postCarrierResult(taskId, taskResult, failMsg, new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> response) {
                if (response.getCode() == 200) {
                    hideLoading();
                    startLivenessDetection();
                } else {
                    hideLoading();
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                hideLoading();
                if (AppUtils.isNetworkConnected(getActivity2())) {
                    showToast("解析异常，请重试");
                } else {
                    showToast("网络异常，请重试");
                }
            }
        });
    }

    /**
     * A null or empty taskId or failMsg is left out of the body, while ifMoxieSuccess is always
     * sent; called from loadUserInfo, the body holds ifMoxieSuccess false and moxieFailMsg only.
     */
    public void postCarrierResult(String taskId, boolean taskResult,
                                  String failMsg, Callback callback) {
        JsonParams params = new JsonParams();
        if (!TextUtils.isEmpty(taskId)) {
            params.put("taskId", taskId);
        }
        params.put("ifMoxieSuccess", taskResult);
        if (!TextUtils.isEmpty(failMsg)) {
            params.put("moxieFailMsg", failMsg);
        }
        HttpClient.getInstance().post2(this, "/zaCredit/submitCarrierTaskResult", params.toJson2(), callback);
    }


    /**
     * Posts an empty JSON object; the callback receives the user info whose progress block
     * loadUserInfo inspects.
     */
    public void queryUserInfo(Callback callback) {
        HttpClient.getInstance().post2(this, "/zaCredit/queryUserInfo",
                new JsonParams().toJson2(), callback);
    }

    @Override
    protected void onDestroy() {
        // Cancels only requests tagged with the face-recognition path, i.e. a pending upload,
        // before the base class tears down.
        HttpClient.getInstance().cancel("/zaCredit/faceRecognize");
        super.onDestroy();
    }
}
