/*
 * Starts one of three camera capture flows chosen by the intent's type extra, then passes the
 * outcome to the callback that FinSdk registered under the intent's key, and closes itself.
 * onCreate picks the flow and its request code. onActivityResult sends the result, by that code,
 * to one of three handlers. Each handler fetches its callback through a FinSdk getter that also
 * removes it, so each launch reports at most once. Returned images are given a JPEG data-URI
 * prefix when they lack one.
 */
package com.fintech.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.minofen.liveness.ZALivenessSDK;
import com.minofen.liveness.model.LivenessBean;

import minofen.com.idbankcard.idcard.model.VerifyResult;
import minofen.com.sdkManager.ZAIDBankCardSDKManager;

public class FinActivity extends AppCompatActivity {

    private int verifyType;

    private final int REQUEST_LIVENESS = 200;
    private final int REQUEST_ID_CARD = 201;
    private final int REQUEST_BANK_CARD = 202;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the type extra is absent this reads -1, which matches none of the branches below,
        // so no capture flow is started.
        verifyType = getIntent().getIntExtra(FinSdk.EXTRA_TYPE, -1);

        if (verifyType == FinSdk.TYPE_LIVENESS) {
            ZALivenessSDK.getInstance().startDetect(this, null, FinSdk.appId, FinSdk.appKey, FinSdk.appSecret, REQUEST_LIVENESS);
        } else if (verifyType == FinSdk.TYPE_ID_CARD) {
            String side = getIntent().getStringExtra(FinSdk.EXTRA_SIDE);
            // FinSdk.startIdCardVerify writes "0" for the front; any other value, including null,
            // starts the back-side scan.
            if ("0".equals(side)) {
                ZAIDBankCardSDKManager.getInstance().verifyIDCardFront(this, REQUEST_ID_CARD, FinSdk.appId, FinSdk.appKey, FinSdk.appSecret);
            } else {
                ZAIDBankCardSDKManager.getInstance().verifyIDCardBack(this, REQUEST_ID_CARD, FinSdk.appId, FinSdk.appKey, FinSdk.appSecret);
            }
        } else if (verifyType == FinSdk.TYPE_BANK_CARD) {
            ZAIDBankCardSDKManager.getInstance().verifyBankCard(this, REQUEST_BANK_CARD, FinSdk.appId, FinSdk.appKey, FinSdk.appSecret);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes 200, 201 and 202 tell which flow has returned; any other code reaches
        // no handler.
        if (requestCode == REQUEST_LIVENESS) {
            handleLivenessResult(resultCode, data);
        } else if (requestCode == REQUEST_ID_CARD) {
            handleIdCardResult(resultCode, data);
        } else if (requestCode == REQUEST_BANK_CARD) {
            handleBankCardResult(resultCode, data);
        }
        // Runs after every result, including an unrecognised request code, so the activity closes
        // as soon as the capture screen returns.
        finish();
    }

    private void handleBankCardResult(int resultCode, Intent data) {
        // The getter removes the callback from FinSdk's map, so a repeated lookup with the same
        // key yields null and nothing is reported.
        FinSdk.BankCardCallback bankCardCallback = FinSdk.getBankCardCallback(getIntent().getStringExtra(FinSdk.EXTRA_KEY));
        if (bankCardCallback != null) {
            // A cancelled result and missing data both end in the same failure message.
            if (Activity.RESULT_OK == resultCode && data != null) {
                String bankNum = data.getStringExtra("bankNum");
                if (!TextUtils.isEmpty(bankNum)) {
                    bankCardCallback.onSuccess(bankNum);
                } else {
                    bankCardCallback.onFailure("识别失败");
                }
            } else {
                bankCardCallback.onFailure("识别失败");
            }
        }
    }

    private void handleLivenessResult(int resultCode, Intent data) {
        FinSdk.LivenessCallback livenessCallback = FinSdk.getLivenessCallback(getIntent().getStringExtra(FinSdk.EXTRA_KEY));
        if (livenessCallback != null) {
            // This default is reported when the result is not OK, when data is missing, or when
            // the bean reports failure with an empty resultMsg.
            String errMsg = "检测失败";
            if (Activity.RESULT_OK == resultCode && data != null) {
                LivenessBean livenessBean = data.getParcelableExtra("key_bean");
                if (livenessBean.result == ZALivenessSDK.ZA_DETECT_SUCCESS) {
                    String bestImage = livenessBean.bestImage;
                    // The prefix is added only when absent, so "abc" becomes
                    // "data:image/jpeg;base64,abc", while an already prefixed string passes
                    // through unchanged.
                    if (!bestImage.startsWith("data:image/jpeg;base64,")) {
                        bestImage = "data:image/jpeg;base64," + bestImage;
                    }
                    livenessCallback.onSuccess(bestImage);
                    // Returning here keeps the failure call below from also firing after a
                    // success.
                    return;
                } else if (!TextUtils.isEmpty(livenessBean.resultMsg)) {
                    errMsg = livenessBean.resultMsg;
                }
            }
            livenessCallback.onFailure(errMsg);
        }
    }

    private void handleIdCardResult(int resultCode, Intent data) {
        FinSdk.IdCardCallback idCardCallback = FinSdk.getIdCardCallback(getIntent().getStringExtra(FinSdk.EXTRA_KEY));
        if (idCardCallback != null) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                // When the extra is absent this defaults to -1, which the check below treats as a
                // failure.
                int side = data.getIntExtra("side", -1);
                VerifyResult verifyResult = (VerifyResult) data.getSerializableExtra("KEY_VERIFY_RESULT");
                String idCardImg = data.getStringExtra("idcardImg");
                String portraitImg = data.getStringExtra("portraitImg");
                // Null or empty images are left as they are, so a success may still carry an empty
                // image field.
                if (!TextUtils.isEmpty(idCardImg) && !idCardImg.startsWith("data:image/jpeg;base64,")) {
                    idCardImg = "data:image/jpeg;base64," + idCardImg;
                }
                if (!TextUtils.isEmpty(portraitImg) && !portraitImg.startsWith("data:image/jpeg;base64,")) {
                    portraitImg = "data:image/jpeg;base64," + portraitImg;
                }
                // Success needs only a side and a verify result; neither image is required, and
                // the side value itself is not passed on.
                if (side == -1 || verifyResult == null) {
                    idCardCallback.onFailure("识别失败");
                } else {
                    FinSdk.IdCardData idCardData = new FinSdk.IdCardData();
                    idCardData.portraitImage = portraitImg;
                    idCardData.idCardImage = idCardImg;
                    idCardData.verifyResult = verifyResult;
                    idCardCallback.onSuccess(idCardData);
                }
            } else {
                idCardCallback.onFailure("识别失败");
            }
        }
    }
}
