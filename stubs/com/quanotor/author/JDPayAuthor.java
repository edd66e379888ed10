// Stand-in for the JD Pay SDK's entry point (payment through JD's app and servers, which are not rebuilt). The app key
// is first checked by AppKeyVerifier, which is always refused here, so the payment answers NOT PAID: the caller's
// onActivityResult gets resultCode 1024 with "jdpay_Result" = {"resultStatus":"JDP_PAY_FAIL", "memo": reason}.
package com.quanotor.author;

import android.app.Activity;
import android.content.Intent;

import com.quanotor.author.net.callback.ResultCallback;
import com.quanotor.author.net.request.AppKeyVerifier;

import org.json.JSONException;
import org.json.JSONObject;

public class JDPayAuthor {

    public static final int JDPAY_RESULT_CODE = 1024;

    public void author(final Activity activity, String orderId, String merchant, String appKey, String signData, String extraInfo) {
        JSONObject params = new JSONObject();
        try {
            params.put("merchantNo", merchant);
            params.put("appKey", appKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new AppKeyVerifier().verify(activity, null, params.toString(), new ResultCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String code, String msg) {
                Intent intent = new Intent(activity, JDPayResultActivity.class);
                intent.putExtra(JDPayResultActivity.EXTRA_MEMO, msg);
                activity.startActivityForResult(intent, JDPAY_RESULT_CODE);
            }
        });
    }
}
