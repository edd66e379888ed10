package com.minofen.finance.web.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.support.annotation.NonNull;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.minofen.finance.device.DeviceManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getAppInfo：应用与设备信息（包名、名称、版本、设备号、系统），设备号需要 READ_PHONE_STATE
 */
public class AppInfoAction extends BridgeAction {

    @Override
    protected void execute() {
        Activity activity = ((android.app.Fragment) webHost).getActivity();
        PermissionsUtil.requestPermission(activity, new PermissionCallback(this, activity), Manifest.permission.READ_PHONE_STATE);
    }

    void readAppInfo(Activity activity) {
        JSONObject info = new JSONObject();
        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            info.put("packageName", pi.packageName);
            info.put("appName", String.valueOf(activity.getApplicationInfo().loadLabel(activity.getPackageManager())));
            info.put("versionName", pi.versionName);
            info.put("versionCode", pi.versionCode);
            info.put("deviceId", DeviceManager.getInstance().getDeviceId());
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("model", Build.MODEL);
            info.put("platform", "android");
        } catch (Exception e) {
            info = null;
        }
        sendAppInfo(info);
    }

    /** info 为 null 时回复失败 */
    void sendAppInfo(JSONObject info) {
        JSONObject cb = new JSONObject();
        try {
            if (info != null) {
                cb.putOpt("response", info);
                cb.putOpt("callbackId", successCallback());
            } else {
                JSONObject response = new JSONObject();
                response.put("code", "-1");
                response.put("message", "无法获取应用信息");
                cb.putOpt("response", response);
                cb.putOpt("callbackId", failCallback());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webHost.sendResponse(cb);
        webHost.flushResponse();
    }

    private static class PermissionCallback implements PermissionListener {
        final AppInfoAction outer;
        final Activity activity;

        PermissionCallback(AppInfoAction outer, Activity activity) {
            this.outer = outer;
            this.activity = activity;
        }

        @Override
        public void permissionGranted(@NonNull String[] permissions) {// 获得用户授权后
            outer.readAppInfo(this.activity);
        }

        @Override
        public void permissionDenied(@NonNull String[] permissions) {//用户拒绝授权
            outer.sendAppInfo(null);
        }
    }
}
