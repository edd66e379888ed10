/*
 * Wraps three account GET endpoints. Each method builds a JsonParams, serializes it with toJson2
 * and passes it to the shared HttpClient, along with this model as the first argument and the
 * caller's Callback for the result. run() hands the same model object to HttpClient.cancel.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class AccountModel implements Callback2 {
    public void getAccountInfo(Callback callback) {
        JsonParams params = new JsonParams();
        HttpClient.getInstance().get(this, "/account/getAccountInfo", params.toJson2(), callback);
    }

    public void getMinCashAmountInfo(Callback callback) {
        JsonParams params = new JsonParams();
        HttpClient.getInstance().get(this, "/account/getMinCashAmountInfo", params.toJson2(), callback);
    }

    public void getTradeList(String amountType, int pageNum, int numPerPage, Callback callback) {
        JsonParams params = new JsonParams();
        // Order and sort are fixed, so trades come back descending by tradeTime. amountType,
        // pageNum and numPerPage pass through unchecked.
        params.put("order", "desc");
        params.put("sort", "tradeTime");
        params.put("amountType", amountType);
        params.put("pageNum", pageNum);
        params.put("numPerPage", numPerPage);
        HttpClient.getInstance().get(this, "/account/getTradeList", params.toJson2(), callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
