/*
 * Supports the zhima check: getZhimaInfo loads the info, sendZhimaSms sends a code and
 * checkZhimaInfo verifies it. The last two take the same sessionId and subMobileNo, so a caller
 * passes the values it used for sending when it checks.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class ZhimaModel implements Callback2 {
    public void getZhimaInfo(Callback callback) {
        HttpClient.getInstance().post2(this,"/zaCredit/getZhimaInfo",new JsonParams().toJson2(),callback);
    }
    //发送验证码
    public void sendZhimaSms(String sessionId, String subMobileNo, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("sessionId",sessionId);
        params.put("subMobileNo",subMobileNo);
        HttpClient.getInstance().post2(this,"/zaCredit/sendZhimaSMS",params.toJson2(),callback);
    }
    //验证验证码
    public void checkZhimaInfo(String sessionId, String verifyCode, String subMobileNo, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("sessionId",sessionId);
        // The verify code the user entered goes under the key code.
        params.put("code",verifyCode);
        params.put("subMobileNo",subMobileNo);
        HttpClient.getInstance().post2(this,"/zaCredit/checkZhimaInfo",params.toJson2(),callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
