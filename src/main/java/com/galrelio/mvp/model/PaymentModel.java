/*
 * Sends cashier and payment requests: credit result, order trial, cashier desk options and three
 * ways to pay an order. payOrder, payCmbcOrder and payFullOrder all post the same payType,
 * orderId, platform and fullPay fields to /newOrder/payment via post2. They differ only in who
 * sets fullPay and in the callback's result type. Each request passes this model as the first
 * argument, which run() hands to HttpClient.cancel.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.AliPayBean;
import com.galrelio.bean.CmbcPayBean;
import com.galrelio.bean.MSH.CreditResultBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.NewConsumeTrialBean;
import com.galrelio.bean.cashierdesk.CashierDeskTypeBean;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class PaymentModel implements Callback2 {

    public void queryCreditResult(Callback<DataMessage<CreditResultBean>> callback){
        HttpClient.getInstance().post2(this,"/zaCredit/queryCreditResult",new JsonParams().toJson2(),callback);
    }

    public void getMshOrderTrial(String orderId, Callback<DataMessage<NewConsumeTrialBean>> callback){
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("orderId",orderId);
        HttpClient.getInstance().post2(this,"/newOrder/mshOrderTrial",jsonParams.toJson2(),callback);
    }

    public void payOrder(String payType, String orderId, boolean isTotalPayment, Callback<DataMessage<AliPayBean>> callback) {
        JsonParams params = new JsonParams();
        params.put("payType",payType);
        params.put("orderId",orderId);
        // fullPay comes from the caller, so true sends a full payment and false a partial one, the
        // same flag that InviterPaymentModel fixes to false.
        params.put("fullPay",isTotalPayment);
        params.put("platform","APP");
        HttpClient.getInstance().post2(this,"/newOrder/payment",params.toJson2(),callback);
    }

    public void payCmbcOrder(String payType, String orderId, Callback<DataMessage<CmbcPayBean>> callback) {
        JsonParams params = new JsonParams();
        params.put("payType",payType);
        params.put("orderId",orderId);
        params.put("platform","APP");
        // The body matches payFullOrder's with fullPay fixed to true, but the response is typed as
        // CmbcPayBean rather than AliPayBean or a raw Callback.
        params.put("fullPay",true);
        HttpClient.getInstance().post2(this,"/newOrder/payment",params.toJson2(),callback);
    }

    public void payFullOrder(String payType, String orderId, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("payType",payType);
        params.put("orderId",orderId);
        params.put("platform","APP");
        params.put("fullPay",true);
        HttpClient.getInstance().post2(this,"/newOrder/payment",params.toJson2(),callback);
    }

    public void getCashierDesk(String id, Callback<DataMessage<CashierDeskTypeBean>> callback) {
        JsonParams params = new JsonParams();
        params.put("id",id);
        params.put("platform","APP");
        // Sent through post rather than post2, with the order id under the key id.
        HttpClient.getInstance().post(this,"/newOrder/getCashierDesk",params.toJson2(),callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
