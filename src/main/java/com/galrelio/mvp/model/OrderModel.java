/*
 * Wraps order-related GET requests: a paged order list, an order-tips setting lookup, order check
 * and cancel, and inviter info. Each builds a JsonParams, serializes it with toJson2 and passes
 * the caller's callback to HttpClient. run() hands this model to HttpClient.cancel.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.InviterInfoBean;
import com.galrelio.bean.MyOrderListBean;
import com.galrelio.bean.OrderTipsBean;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class OrderModel implements Callback2 {
    public void listUserOrders(long userId, int pageNum, Callback<DataMessage<MyOrderListBean>> callback) {
        JsonParams params = new JsonParams();
        // Page size is fixed at 10 and ordering at asc; only pageNum and userId vary between
        // calls.
        params.put("numPerPage", 10);
        params.put("order", "asc");
        params.put("pageNum", pageNum);
        params.put("userId", userId);
        HttpClient.getInstance().get(this, "/order/listUserOrders", params.toJson2(), callback);
    }

    public void queryOrderTips(Callback<DataMessage<OrderTipsBean>> callback) {
        JsonParams params = new JsonParams();
        params.put("settingCode", "OrderTips");
        // Goes through the generic setting lookup with settingCode OrderTips rather than an order
        // path.
        HttpClient.getInstance().get(this, "/setting/queryOneByCode", params.toJson2(), callback);
    }

    public void checkOrder(String id, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("id", id);
        params.put("platform", "APP");
        // Unlike every other call here, this one uses getWithoutTag and is not given this model,
        // so it is not issued with the object run() hands to cancel.
        HttpClient.getInstance().getWithoutTag("/newOrder/checkOrder", params.toJson2(), callback);
    }

    public void cancelOrder(String orderId, Callback<DataMessage<String>> callback) {
        JsonParams params = new JsonParams();
        params.put("orderId", orderId);
        HttpClient.getInstance().get(this, "/newOrder/cancelOrder", params.toJson2(), callback);
    }

    public void getInviterInfo(Callback<DataMessage<InviterInfoBean>> callback) {
        HttpClient.getInstance().get(this, "/huaka/getInviterInfo", new JsonParams().toJson2(), callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
