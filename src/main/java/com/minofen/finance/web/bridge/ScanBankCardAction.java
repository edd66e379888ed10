/*
 * Answers the web page's bank-card scan request in three steps: execute asks for the camera
 * permission, the permission callback either starts the FinSdk bank-card scan or replies with code
 * -1, and the scan callback replies with the card number or with code -2. Every reply is a JSON
 * object holding a response body and a callbackId. The callbackId comes from successCallback() on
 * success and from failCallback() on any failure, and each reply is handed to webHost and then
 * flushed.
 */
package com.minofen.finance.web.bridge;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.NonNull;

import com.fintech.sdk.FinSdk;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.minofen.finance.device.PermissionChecker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * scanBankID：经 FinSdk 识别银行卡，成功时回复卡号
 */
public class ScanBankCardAction extends BridgeAction {

    @Override
    protected void execute() {
        // The cast only holds when webHost is an android.app.Fragment; any other host throws
        // ClassCastException here.
        Activity activity = ((android.app.Fragment) webHost).getActivity();
        PermissionsUtil.requestPermission(activity, new PermissionCallback(this, activity), Manifest.permission.CAMERA);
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
                // The SDK's errMsg is dropped, so the page always gets the fixed
                // recognition-failure text that sendResult picks for every code other than -1.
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
            // Any code other than -1 gets the recognition-failure text, and the code goes out as a
            // string, e.g. -2 becomes "-2".
            response.put("message", code == -1 ? "没有摄像头访问权限" : "识别失败");
            cb.putOpt("response", response);
            cb.putOpt("callbackId", failCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webHost.sendResponse(cb);
        webHost.flushResponse();
    }

    private static class PermissionCallback implements PermissionListener {
        final ScanBankCardAction outer;
        final Activity activity;

        PermissionCallback(ScanBankCardAction outer, Activity activity) {
            this.outer = outer;
            this.activity = activity;
        }

        @Override
        public void permissionGranted(@NonNull String[] permissions) {
            // A grant reported by the permission library is not enough on its own: the scan starts
            // only when PermissionChecker.isGranted() also returns true, and otherwise the page
            // gets the same -1 reply as a denial.
            if(PermissionChecker.isGranted()){
                outer.scanBankCard(this.activity);
            } else {
                outer.sendResult(-1);
            }
        }

        @Override
        public void permissionDenied(@NonNull String[] permissions) {
            outer.sendResult(-1);
        }
    }
}
