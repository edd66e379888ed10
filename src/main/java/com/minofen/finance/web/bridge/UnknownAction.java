/*
 * Replies to an unrecognised func with a fixed message and code "10000" on the fail callback, so
 * the page always gets an answer.
 */
package com.minofen.finance.web.bridge;

import org.json.JSONException;
import org.json.JSONObject;

public class UnknownAction extends BridgeAction {

    @Override
    protected void execute() {
        JSONObject cb = new JSONObject();
        JSONObject response = new JSONObject();
        try {
            response.put("message", "函数未定义");
            response.putOpt("code", "10000");
            cb.putOpt("response", response);
            cb.putOpt("callbackId", failCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // failCallback is empty when params lacked "fail", so the reply then carries an empty
        // callback id.
        webHost.sendResponse(cb);
    }
}
