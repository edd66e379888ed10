/*
 * Reports the device fingerprint from DeviceManager to the page. A non-empty value is returned as
 * response.fingerprint to the success callback. An empty or null one becomes a code "-1" error
 * with a fixed message, sent to the fail callback.
 */
package com.minofen.finance.web.bridge;

import android.text.TextUtils;

import com.minofen.finance.device.DeviceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceFingerprintAction extends BridgeAction {

    @Override
    protected void execute() {
        String fingerPrint = DeviceManager.getInstance().getFingerprint();
        JSONObject cb = new JSONObject();
        JSONObject response = new JSONObject();
        if (!TextUtils.isEmpty(fingerPrint)) {
            try {
                response.put("fingerprint", fingerPrint);
                cb.putOpt("response", response);
                cb.putOpt("callbackId", successCallback());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                response.put("code", "-1");
                response.put("message", "无法获取手机指纹");
                cb.putOpt("response", response);
                cb.putOpt("callbackId", failCallback());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // One reply is always sent, whichever branch ran.
        webHost.sendResponse(cb);
    }
}
