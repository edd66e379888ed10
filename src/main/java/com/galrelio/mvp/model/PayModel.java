/*
 * Makes two POST calls for payment: a pre-trade status lookup by orderNo, and a down-payment
 * request whose response is typed as AliPayBean. run() passes this model to HttpClient.cancel.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.AliPayBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.PreTradeQueryBean;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class PayModel implements Callback2 {
    public void queryPreTradeStatus(String orderNo, Callback<DataMessage<PreTradeQueryBean>> callback) {
        JsonParams params = new JsonParams();
        params.put("orderNo", orderNo);
        // Same endpoint and body as TradeModel.queryPreTrade.
        HttpClient.getInstance().post(this, "/zaConsum/preTradeQuery", params.toJson2(), callback);
    }

    public void payDownPayment(String downPayType, String orderId, Callback<DataMessage<AliPayBean>> callback) {
        JsonParams params = new JsonParams();
        params.put("downPayType", downPayType);
        params.put("orderId", orderId);
        HttpClient.getInstance().post(this, "/order/payDownPayment", params.toJson2(), callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
