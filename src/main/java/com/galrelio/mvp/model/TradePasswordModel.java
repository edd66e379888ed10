/*
 * Sets, resets and modifies the trade password through /zaCredit endpoints via post2. In each case
 * the caller supplies operationType, whereas CreditPasswordModel fixes it for set and modify.
 * run() passes this model to HttpClient.cancel.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class TradePasswordModel implements Callback2 {
    public void setTradePasswordByType(String type, String tradePassword, Callback<DataMessage<String>> callback) {
        JsonParams params = new JsonParams();
        params.put("operationType",type);
        params.put("password",tradePassword);
        HttpClient.getInstance().post2(this,"/zaCredit/setTradePassword",params.toJson2(),callback);
    }

    /**
     * The argument order differs from the body order and from
     * CreditPasswordModel.resetTradePassword: opType comes first and tradePwd sixth, so mixing up
     * the two call shapes would send strings under the wrong keys.
     */
    public void resetTradePassword(String opType, String bankCard, String realName, String idCard, String phone, String tradePwd, Callback<DataMessage<String>> callback) {
        JsonParams params = new JsonParams();
        params.put("operationType",opType);
        params.put("bankCardNo",bankCard);
        params.put("realName", realName);
        params.put("certiNo", idCard);
        params.put("password", tradePwd);
        params.put("phone",phone);
        HttpClient.getInstance().post2(this,"/zaCredit/resetTradePassword",params.toJson2(),callback);
    }

    public void modifyTradePassword(String opType, String oldPwd, String newPwd, Callback<DataMessage<String>> callback) {
        JsonParams params = new JsonParams();
        params.put("operationType",opType);
        params.put("oldPassword",oldPwd);
        params.put("password",newPwd);
        HttpClient.getInstance().post2(this,"/zaCredit/modifyTradePassword",params.toJson2(),callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
