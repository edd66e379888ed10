// Device stand-in for the finance SDK's QR-scan bridge action (the SDK's own scanner is not rebuilt): after the camera
// permission it starts a QR scanner app (the ZXing SCAN intent) for a result and decodes nothing itself; with no
// scanner installed it answers a failure code. The WebHost fragment hands its activity result to onActivityResult.
package com.minofen.finance.web.bridge;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.text.TextUtils;

import com.github.dfqin.grantor.PermissionsUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanQrCodeAction extends BridgeAction {

    public static final int REQUEST_SCAN_QR_CODE = 3101;

    @Override
    protected void execute() {
        Activity activity = ((Fragment) webHost).getActivity();
        PermissionsUtil.requestPermission(activity, new ScanQrCodePermissionCallback(this, activity), Manifest.permission.CAMERA);
    }

    void scanQrCode(Activity activity) {
        Intent intent = new Intent("com.google.zxing.client.android.SCAN").putExtra("SCAN_MODE", "QR_CODE_MODE");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            sendResult(-2);
            return;
        }
        ((Fragment) webHost).startActivityForResult(intent, REQUEST_SCAN_QR_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SCAN_QR_CODE) {
            return;
        }
        String text = data != null ? data.getStringExtra("SCAN_RESULT") : null;
        if (resultCode != Activity.RESULT_OK || TextUtils.isEmpty(text)) {
            sendResult(-3);
            return;
        }
        JSONObject cb = new JSONObject();
        JSONObject response = new JSONObject();
        try {
            response.put("result", text);
            cb.putOpt("response", response);
            cb.putOpt("callbackId", successCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webHost.sendResponse(cb);
        webHost.flushResponse();
    }

    // -1: camera permission denied; -2: no scanner app; -3: scan cancelled or nothing read
    void sendResult(int code) {
        JSONObject cb = new JSONObject();
        JSONObject response = new JSONObject();
        try {
            response.put("code", String.valueOf(code));
            response.put("message", code == -1 ? "没有摄像头访问权限" : code == -2 ? "没有可用的扫码程序" : "扫码已取消");
            cb.putOpt("response", response);
            cb.putOpt("callbackId", failCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webHost.sendResponse(cb);
        webHost.flushResponse();
    }
}
