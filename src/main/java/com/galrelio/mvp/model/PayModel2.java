/*
 * Opens the wallet, billing, pay-password and credit flows by fetching a string result for each.
 * Every request carries platformEnum "APP" and is tagged with this model, so run() cancels them
 * all.
 */
package com.galrelio.mvp.model;

import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class PayModel2 implements Callback2 {
    /**
     * 我的钱包
     */
    public void queryMshCash(com.lzy.okgo.callback.Callback<DataMessage<String>> callback) {
        JsonParams params = new JsonParams();
        // platformEnum "APP" is the only parameter. The string in the response is handed to the
        // callback unparsed.
        params.put("platformEnum", "APP");
        HttpClient.getInstance().get(this, "/zaPay/mshCash", params.toJson2(), callback);
    }

    /**
     * 账单
     */
    public void queryBillList(com.lzy.okgo.callback.Callback<DataMessage<String>> callback) {
        JsonParams params = new JsonParams();
        params.put("platformEnum", "APP");
        // Same body as queryMshCash. Only the path differs.
        HttpClient.getInstance().get(this, "/zaPay/billList", params.toJson2(), callback);
    }


    /**
     * 密码设置
     */
    public void resetPayPassword(com.lzy.okgo.callback.Callback<DataMessage<String>> callback) {
        JsonParams params = new JsonParams();
        params.put("platformEnum", "APP");
        // Sends no password. The server's string result is returned through the callback.
        HttpClient.getInstance().get(this, "/zaPay/resetPayPwd", params.toJson2(), callback);
    }

    /**
     * 征信
     */
    public void applyCredit(com.lzy.okgo.callback.Callback<DataMessage<String>> callback) {
        JsonParams params = new JsonParams();
        params.put("platformEnum", "APP");
        // Same fixed body, sent to the credit application path.
        HttpClient.getInstance().get(this, "/zaPay/applyCredit", params.toJson2(), callback);
    }

    @Override
    public void run() {
        // Cancels all four calls, since every method here passes this as its tag.
        HttpClient.getInstance().cancel(this);
    }
}
