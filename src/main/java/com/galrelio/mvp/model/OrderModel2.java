/*
 * Groups order-related requests: loading and confirming an order, updating a message's state,
 * checking an order, paying the down payment, cancelling, three /jdas queries and inviter info.
 * Every method builds a fresh JsonParams body and posts it through the shared HttpClient, mostly
 * with this model as the first argument so that run() can hand the same object to
 * HttpClient.cancel. Order ids arrive as long for getOrder and confirmOrder but as String
 * elsewhere. The key also differs: id for get, confirm and check, and orderId for the rest.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.AliPayBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.InviterInfoBean;
import com.galrelio.bean.OrderDatailBean;
import com.galrelio.bean.jd.JdOutlineInfoBean;
import com.galrelio.bean.jd.JdSustainBean;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class OrderModel2 implements Callback2 {

    public void getOrder(long orderId, Callback<DataMessage<OrderDatailBean>> callback) {
        HttpClient.getInstance().post(this, "/order/getOrder", new JsonParams()
                        .put("id",orderId)
                        .put("platform", "APP")
                        .toJson2(), callback
        );
    }

    /**
     * 签收订单
     */
    public void confirmOrder(long orderId, Callback<DataMessage<String>> callback) {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("id", orderId);
        jsonParams.put("platform", "APP");
        HttpClient.getInstance().post(this, "/order/confirmOrder", jsonParams.toJson2(), callback);
    }

    public void updateMsgState(long msgId, Callback<DataMessage<String>> callback) {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("id", msgId);
        HttpClient.getInstance().post(this, "/messageUser/updateMsgState", jsonParams.toJson2(), callback);
    }

    public void checkOrder(String merchantOrderId, Callback callback){
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("id", merchantOrderId);
        jsonParams.put("platform", "APP");
        // This call uses the post overload without a leading model argument, and it sends
        // merchantOrderId under the key id.
        HttpClient.getInstance().post("/newOrder/checkOrder", jsonParams.toJson2(), callback);
    }

    public void payDownPayment(String downPayType, String orderId, Callback<DataMessage<AliPayBean>> callback){
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("downPayType", downPayType);
        jsonParams.put("orderId", orderId);
        // Uses post2 with the keys downPayType and orderId; unlike the other payment calls, it
        // adds no platform field.
        HttpClient.getInstance().post2(this, "/order/payDownPayment", jsonParams.toJson2(),callback);
    }

    public void getJdAvailableNumber(String orderId, Callback<DataMessage<JdSustainBean>> callback) {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("orderId",orderId);

        // The three /jdas queries share one body shape, a single orderId. They differ only in
        // endpoint and in result type: JdSustainBean, Boolean and JdOutlineInfoBean.
        HttpClient.getInstance().post(this, "/jdas/availableNumberComp", jsonParams.toJson2(), callback);
    }

    public void isJdApplied(String orderId, Callback<DataMessage<Boolean>> callback) {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("orderId",orderId);

        HttpClient.getInstance().post(this, "/jdas/isApplied", jsonParams.toJson2(), callback);
    }

    public void getJdServiceList(String orderId, Callback<DataMessage<JdOutlineInfoBean>> callback) {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("orderId",orderId);

        HttpClient.getInstance().post(this, "/jdas/serviceListPage", jsonParams.toJson2(), callback);
    }

    public void cancelOrder(String orderId, Callback<DataMessage<String>> callback) {
        JsonParams params = new JsonParams();
        params.put("orderId",orderId);
        // Sent through post rather than post2, under the key orderId instead of id.
        HttpClient.getInstance().post(this,"/newOrder/cancelOrder",params.toJson2(),callback);
    }

    public void getInviterInfo(Callback<DataMessage<InviterInfoBean>> callback) {
        HttpClient.getInstance().post(this,"/huaka/getInviterInfo",new JsonParams().toJson2(),callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
