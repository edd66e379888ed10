/*
 * Answers the web page's ID-card scan request in the same order as the bank-card action: camera
 * permission first, then the FinSdk ID-card scan of the side chosen by params, then exactly one
 * reply. A successful scan sends every VerifyResult field plus both images under
 * successCallback(). A missing camera grant sends code -1 and a failed scan sends code -2, both
 * under failCallback(). Unlike the bank-card action, the failure reply carries the SDK's own error
 * message.
 */
package com.minofen.finance.web.bridge;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.NonNull;

import com.fintech.sdk.FinSdk;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.minofen.finance.device.PermissionChecker;

import minofen.com.idbankcard.idcard.model.VerifyResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * scanIDCard：经 FinSdk 识别身份证（参数 side "0" 正面，"1" 反面），成功时回复识别信息与照片
 */
public class ScanIdCardAction extends BridgeAction {

    @Override
    protected void execute() {
        // Needs webHost to be an android.app.Fragment, or the cast throws ClassCastException.
        Activity activity = ((android.app.Fragment) webHost).getActivity();
        PermissionsUtil.requestPermission(activity, new PermissionCallback(this, activity), Manifest.permission.CAMERA);
    }

    void scanIdCard(Activity activity) {
        // Only the exact text "1" selects the back side; absent params, a missing side (optString
        // gives ""), "0" or any other value all scan the front.
        boolean isFront = !"1".equals(params != null ? params.optString("side") : null);
        FinSdk.startIdCardVerify(activity, isFront, new FinSdk.IdCardCallback() {
            @Override
            public void onSuccess(FinSdk.IdCardData data) {
                VerifyResult r = data.verifyResult;
                JSONObject cb = new JSONObject();
                JSONObject response = new JSONObject();
                try {
                    // side is taken from the VerifyResult itself rather than from the request, so
                    // the reply states which side the scan actually returned.
                    response.put("side", r.getSide());
                    response.put("name", r.getCertiName());
                    response.put("certiNo", r.getCertiNo());
                    response.put("gender", r.getGender());
                    response.put("nation", r.getNation());
                    response.put("birthday", r.getBirthday());
                    response.put("address", r.getAddress());
                    response.put("issuedBy", r.getIssuedBy());
                    response.put("validPeriodBegin", r.getValidPeriodBegin());
                    response.put("validPeriodEnd", r.getValidPeriodEnd());
                    response.put("idCardImage", data.idCardImage);
                    response.put("portraitImage", data.portraitImage);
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
                sendError(-2, errMsg);
            }
        });
    }

    void sendError(int code, String message) {
        JSONObject cb = new JSONObject();
        JSONObject response = new JSONObject();
        try {
            response.put("code", String.valueOf(code));
            response.put("message", message);
            cb.putOpt("response", response);
            cb.putOpt("callbackId", failCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webHost.sendResponse(cb);
        webHost.flushResponse();
    }

    private static class PermissionCallback implements PermissionListener {
        final ScanIdCardAction outer;
        final Activity activity;

        PermissionCallback(ScanIdCardAction outer, Activity activity) {
            this.outer = outer;
            this.activity = activity;
        }

        @Override
        public void permissionGranted(@NonNull String[] permissions) {
            // The scan begins only when PermissionChecker.isGranted() agrees with the library's
            // grant; otherwise the reply is the same -1 as a denial.
            if(PermissionChecker.isGranted()){
                outer.scanIdCard(this.activity);
            } else {
                outer.sendError(-1, "没有摄像头访问权限");
            }
        }

        @Override
        public void permissionDenied(@NonNull String[] permissions) {
            outer.sendError(-1, "没有摄像头访问权限");
        }
    }
}
