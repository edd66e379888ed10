/*
 * Reads the credit user info and the list of bound cards, both with empty post bodies. Each
 * request is tagged with this model so run() cancels both.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class CreditModel implements Callback2 {

    /**
     * 用户信息查询
     */
    public void queryUserInfo(Callback callback) {
        JsonParams params = new JsonParams();
        HttpClient.getInstance().post(this, "/zaCredit/queryUserInfo", params.toJson2(), callback);
    }

    /**
     * 绑定卡列表
     */
    public void queryBindCardList(Callback callback) {
        JsonParams params = new JsonParams();
        HttpClient.getInstance().post(this, "/zaCredit/queryBindCardList", params.toJson2(), callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
