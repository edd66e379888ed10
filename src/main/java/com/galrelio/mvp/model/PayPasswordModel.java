/*
 * Requests a pay password reset, sending only platformEnum APP through post with this model as the
 * first argument; run() later passes that object to HttpClient.cancel.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class PayPasswordModel implements Callback2 {
    public void resetPayPassword(Callback<DataMessage<String>> callback) {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("platformEnum", "APP");
        HttpClient.getInstance().post(this, "/zaPay/resetPayPwd", jsonParams.toJson2(), callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
