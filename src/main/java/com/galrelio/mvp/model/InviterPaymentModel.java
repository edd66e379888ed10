/*
 * Pays part of an order and loads inviter info. The payment goes through post2 and the info
 * request through post, both with this model as the first argument.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.AliPayBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.InviterInfoBean;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class InviterPaymentModel implements Callback2 {

    public void payPartialOrder(String payType, String orderId, Callback<DataMessage<AliPayBean>> callback) {
        JsonParams params = new JsonParams();
        params.put("payType",payType);
        params.put("orderId",orderId);
        params.put("platform","APP");
        // fullPay is fixed to false, so this always sends a partial payment to the same
        // /newOrder/payment endpoint that PaymentModel uses with fullPay true or false.
        params.put("fullPay",false);
        HttpClient.getInstance().post2(this,"/newOrder/payment",params.toJson2(),callback);
    }

    public void getInviterInfo(Callback<DataMessage<InviterInfoBean>> callback) {
        HttpClient.getInstance().post(this,"/huaka/getInviterInfo",new JsonParams().toJson2(),callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
