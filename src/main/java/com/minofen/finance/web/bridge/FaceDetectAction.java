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
 * faceDetect：经 FinSdk 做活体检测，成功时回复最佳人脸照片（base64）
 */
public class FaceDetectAction extends BridgeAction {

    @Override
    protected void execute() {
        Activity activity = ((android.app.Fragment) webHost).getActivity();
        PermissionsUtil.requestPermission(activity, new PermissionCallback(this, activity), Manifest.permission.CAMERA);
    }

    void startFaceDetect(Activity activity) {
        FinSdk.startLiveness(activity, new FinSdk.LivenessCallback() {
            @Override
            public void onSuccess(String base64Image) {
                JSONObject response = new JSONObject();
                try {
                    response.put("image", base64Image);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                send(successCallback(), response);
            }

            @Override
            public void onFailure(String errMsg) {
                sendCallback(failCallback(), -2);
            }
        });
    }

    // -1: 拒绝授权; -2: 检测失败; -6: 相机无法打开
    void sendCallback(String callbackId, int code) {
        JSONObject response = new JSONObject();
        try {
            response.put("code", String.valueOf(code));
            response.put("message", code == -1 ? "没有摄像头访问权限" : code == -6 ? "摄像头无法使用" : "检测失败");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(callbackId, response);
    }

    private void send(String callbackId, JSONObject response) {
        JSONObject cb = new JSONObject();
        try {
            cb.putOpt("response", response);
            cb.putOpt("callbackId", callbackId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webHost.sendResponse(cb);
        webHost.flushResponse();
    }

    private static class PermissionCallback implements PermissionListener {
        final FaceDetectAction outer;
        final Activity activity;

        PermissionCallback(FaceDetectAction outer, Activity activity) {
            this.outer = outer;
            this.activity = activity;
        }

        @Override
        public void permissionGranted(@NonNull String[] permissions) {
            if(PermissionChecker.isGranted()){
                outer.startFaceDetect(this.activity);
            } else {
                outer.sendCallback(outer.failCallback(), -6);
            }
        }

        @Override
        public void permissionDenied(@NonNull String[] permissions) {
            outer.sendCallback(outer.failCallback(), -1);
        }
    }
}
