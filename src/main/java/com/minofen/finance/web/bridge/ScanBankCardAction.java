package com.minofen.finance.web.bridge;

import android.Manifest;
import android.app.Activity;

import com.fintech.sdk.FinSdk;
import com.github.dfqin.grantor.PermissionsUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * scanBankID：经 FinSdk 识别银行卡，成功时回复卡号
 */
public class ScanBankCardAction extends BridgeAction {

    @Override
    protected void execute() {
        Activity activity = ((android.app.Fragment) webHost).getActivity();
        PermissionsUtil.requestPermission(activity, new ScanBankCardAction$1(this, activity), Manifest.permission.CAMERA);
    }

    void scanBankCard(Activity activity) {
        FinSdk.startBankCardVerify(activity, new FinSdk.BankCardCallback() {
            @Override
            public void onSuccess(String bankNum) {
                JSONObject cb = new JSONObject();
                JSONObject response = new JSONObject();
                try {
                    response.put("bankNum", bankNum);
                    cb.putOpt("response", response);
                    cb.putOpt("callbackId", successCallback());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                webHost.sendResponse(cb);
                webHost.flushResponse();
            }

            @Override
            public void onFailure(String errMsg) {
                sendResult(-2);
            }
        });
    }

    // -1: 没有摄像头访问权限; -2: 识别失败
    void sendResult(int code) {
        JSONObject cb = new JSONObject();
        JSONObject response = new JSONObject();
        try {
            response.put("code", String.valueOf(code));
            response.put("message", code == -1 ? "没有摄像头访问权限" : "识别失败");
            cb.putOpt("response", response);
            cb.putOpt("callbackId", failCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webHost.sendResponse(cb);
        webHost.flushResponse();
    }
}
