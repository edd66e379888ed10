/*
 * Makes three GET calls about user credit: a query keyed by phone and uid, plus quickRefund and
 * applyCredit, which both send only platformEnum set to APP. Results arrive as DataMessage<String>
 * through the caller's callback, and run() passes this model to HttpClient.cancel.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class UserCreditModel implements Callback2 {
    public void queryUserCredit(long uid, String phone, Callback<DataMessage<String>> callback) {
        JsonParams params = new JsonParams();
        params.put("phone", phone);
        params.put("uid", uid);
        HttpClient.getInstance().get(this, "/user/queryUserCredit", params.toJson2(), callback);
    }

    public void quickRefund(Callback<DataMessage<String>> callback) {
        JsonParams params = new JsonParams();
        params.put("platformEnum", "APP");
        HttpClient.getInstance().get(this, "/zaPay/quickRefund", params.toJson2(), callback);
    }

    public void applyCredit(Callback<DataMessage<String>> callback) {
        JsonParams params = new JsonParams();
        params.put("platformEnum", "APP");
        HttpClient.getInstance().get(this, "/zaPay/applyCredit", params.toJson2(), callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
