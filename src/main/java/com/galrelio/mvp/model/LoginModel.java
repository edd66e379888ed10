/*
 * Sends the auth-code request and the login request. Both start from SensorsTracker's common
 * analytics properties, so those fields travel with the login data, and both are tagged with this
 * model for run() to cancel.
 */
package com.galrelio.mvp.model;

import com.galrelio.base.callback.Callback2;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.statistics.sensors.SensorsTracker;

public class LoginModel implements Callback2 {
    
    /**
     * 请求登录验证码
     */
    public void requestAuthCode(String phone, com.lzy.okgo.callback.Callback callback) {
        // The body starts from the common tracking properties and then adds the phone number. It
        // has no fallback if buildCommonProperties returns null.
        JsonParams params = SensorsTracker.buildCommonProperties();
        params.put("phone", phone);
        HttpClient.getInstance().get(this, "/login/getAuthCode", params.toJson2(), callback);
    }

    /**
     * 登录
     */
    public void login(String phone, String authCode, String channelCode, String account, String token, com.lzy.okgo.callback.Callback callback) {
        JsonParams params = SensorsTracker.buildCommonProperties();
        // If no common properties are available, an empty body is used so that login can still
        // proceed.
        if (params == null)
            params = new JsonParams();
        params.put("phone", phone);
        // The code the user entered is sent as securityCode. os is fixed to "Android", and the
        // token is sent as systemInfo.
        params.put("securityCode", authCode);
        params.put("channelCode", channelCode);
        params.put("os", "Android");
        params.put("systemInfo", token);
        HttpClient.getInstance().get(this, "/login/login", params.toJson2(), callback);
    }

    @Override
    public void run() {
        // Cancels both the auth-code and login requests, since each was tagged with this.
        HttpClient.getInstance().cancel(this);
    }

}
