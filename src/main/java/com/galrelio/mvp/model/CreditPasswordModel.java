/*
 * Sends the /zaCredit password and account requests: setting, changing and resetting the trade
 * password, reporting a carrier task result and fetching user info. Each builds a JsonParams body
 * and posts it through HttpClient.post2 with this model as the first argument, which run() later
 * passes to HttpClient.cancel. The password bodies carry an operationType: it is fixed at 1 for
 * set and 4 for modify, while reset takes it from the caller.
 */
package com.galrelio.mvp.model;

import android.text.TextUtils;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class CreditPasswordModel implements Callback2 {

    public void setTradePassword(String tradePassword, Callback callback) {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("password",tradePassword);
        jsonParams.put("operationType","1");
        HttpClient.getInstance().post2(this, "/zaCredit/setTradePassword", jsonParams.toJson2(),callback);
    }

    public void modifyTradePassword(String password, String oldPwd, Callback callback) {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("password",password);
        jsonParams.put("oldPassword",oldPwd);
        jsonParams.put("operationType","4");
        HttpClient.getInstance().post2(this,"/zaCredit/modifyTradePassword",jsonParams.toJson2(),callback);
    }

    public void resetTradePassword(String tradPwd, String realName, String identityCardNum, String mobileNum, String bindBankCard, String operationType, Callback callback) {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("password",tradPwd);
        jsonParams.put("realName",realName);
        jsonParams.put("certiNo",identityCardNum);
        jsonParams.put("phone",mobileNum);
        jsonParams.put("bankCardNo",bindBankCard);
        jsonParams.put("operationType",operationType);
        HttpClient.getInstance().post2(this,"/zaCredit/resetTradePassword",jsonParams.toJson2(),callback);
    }

    public void submitCarrierTaskResult(String taskId, boolean flag, String prompt, Callback callback) {
        JsonParams params = new JsonParams();
        // taskId and moxieFailMsg are added only when non-empty, and TextUtils.isEmpty treats null
        // and "" alike, so a success report with no task id and no prompt carries just
        // ifMoxieSuccess.
        if (!TextUtils.isEmpty(taskId)) params.put("taskId", taskId);
        params.put("ifMoxieSuccess", flag);
        if (!TextUtils.isEmpty(prompt)) params.put("moxieFailMsg", prompt);
        HttpClient.getInstance().post2(this, "/zaCredit/submitCarrierTaskResult", params.toJson2(), callback);
    }

    public void queryUserInfo(Callback callback){
        // The body is empty; the request sends no fields.
        JsonParams jsonParams = new JsonParams();
        HttpClient.getInstance().post2(this,"/zaCredit/queryUserInfo",jsonParams.toJson2(),callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
