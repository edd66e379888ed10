/*
 * Wraps two bound-card requests, listing the cards and choosing the default one. Both go through
 * post2 with this model as the first argument, so run() can hand the same object to cancel.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class BankCardModel implements Callback2 {

    public void queryBindCardList(Callback callback) {
        // The body is an empty JsonParams rendered to JSON, since listing takes no parameters.
        HttpClient.getInstance().post2(this,"/zaCredit/queryBindCardList",new JsonParams().toJson2(),callback);
    }

    public void setDefaultCard(String bankCardNo,Callback callback) {
        HttpClient.getInstance().post2(this, "/zaCredit/setDefaultCard", new JsonParams().put("bankCardNo", bankCardNo)
                .toJson2(), callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
