/*
 * Loads the user's shipping address and a product's details, then places an order for one unit.
 * createOrder fills in the fixed order fields and hands the JSON to downloadOrder, which logs it
 * and sends it tagged with this model. queryUserAddress uses the get overload without an owner.
 */
package com.galrelio.mvp.model;

import android.text.TextUtils;

import com.vise.log.ViseLog;
import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class OrderModel3 implements Callback2 {

    public void queryUserAddress(long userId,Callback callback){
        JsonParams params=new JsonParams();
        params.put("userId",userId);
        HttpClient.getInstance().get("/user/queryUserAddress",params.toJson2(),callback);
    }

    /**
     * 获取淘宝商品详情
     */
    public void queryTbkGoodsInfo(String id, Callback callback) {
        // A null or empty id sends nothing and the callback is never called, so a caller waiting
        // on it gets no response.
        if (!TextUtils.isEmpty(id)) {
            JsonParams params = new JsonParams();
            params.put("id", id);
            HttpClient.getInstance().get(this, "/goods/queryTbkGoodsInfoByID", params.toJson2(), callback);
        }
    }
    /**
     * 生成订单
     * @param addrId 收货地址id
     * @param amount 订单总额
     * @param goodsId 商品id
     * @param orderImage 确认订单截图
     */
    public void createOrder(long addrId, String amount, String goodsId, String orderImage,Callback callback) {
        JsonParams params = new JsonParams();
        params.put("addrId", addrId);
        params.put("amount", amount);
        params.put("goodsId", goodsId);
        params.put("orderImage", orderImage);
        // Fixed values: the count is always "1", payType is "MSH", and sourceFrom and platform
        // mark the order as coming from the Android app.
        params.put("counts", "1");
        params.put("payType", "MSH");
        params.put("sourceFrom", "Android");
        params.put("platform", "APP");
        downloadOrder(params.toJson2(),callback);
    }

    /**
     * Public, so a prebuilt order JSON can be sent directly. createOrder is one producer of that
     * string.
     */
    public void downloadOrder(String json,Callback callback) {
        ViseLog.d(json);
        HttpClient.getInstance().get(this,"/tbkOrder/userDownOrder",json,callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
