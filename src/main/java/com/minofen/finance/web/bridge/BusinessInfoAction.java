/*
 * Answers the page with the stored business data. A non-empty value goes into response.data under
 * the success callback; otherwise an error with code "-1" and a fixed message goes to the fail
 * callback.
 */
package com.minofen.finance.web.bridge;

import android.text.TextUtils;

import com.minofen.finance.config.BusinessData;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessInfoAction extends BridgeAction {

    @Override
    protected void execute() {
        String data = BusinessData.getData();
        JSONObject cb = new JSONObject();
        JSONObject response = new JSONObject();
        if (!TextUtils.isEmpty(data)) {
            try {
                response.put("data", data);
                cb.putOpt("response", response);
                cb.putOpt("callbackId", successCallback());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                response.put("code", "-1");
                response.put("message", "无法获取数据");
                cb.putOpt("response", response);
                cb.putOpt("callbackId", failCallback());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Sent from both branches, so each call produces exactly one reply, even when a put inside
        // the try failed and left the object partial.
        webHost.sendResponse(cb);
    }
}
