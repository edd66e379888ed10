/*
 * Sends account and user lookups through the shared HttpClient instance. Each request passes this
 * model as its first argument, the same object that run() hands to HttpClient.cancel. Parameters
 * are built with JsonParams and serialized by toJson2(). Only getBalance sends a field, and only
 * queryCreditResult uses POST instead of GET.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.BalanceBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class AccountModel2 implements Callback2 {

    /**
     * The callback is typed to a DataMessage<BalanceBean>, while the other lookups take a raw
     * Callback.
     */
    public void getBalance(long userId, Callback<DataMessage<BalanceBean>> callback) {
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        HttpClient.getInstance().get(this, "/account/getBalance", params.toJson2(), callback);
    }

    public void getAccountInfo(Callback callback) {
        HttpClient.getInstance().get(this, "/account/getAccountInfo", new JsonParams().toJson2(), callback);
    }

    public void getMinCashAmountInfo(Callback callback) {
        HttpClient.getInstance().get(this, "/account/getMinCashAmountInfo", new JsonParams().toJson2(), callback);
    }

    public void getVipUserInfo(Callback callback) {
        HttpClient.getInstance().get(this, "/user/getVipUserInfo", new JsonParams().toJson2(), callback);
    }

    public void queryCreditResult(Callback callback) {
        HttpClient.getInstance().post(this, "/zaCredit/queryCreditResult", new JsonParams().toJson2(), callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }

}
