/*
 * Fetches goods detail variants, a user credit score and a goods statistics update. Only
 * updateGoodsStatistics tags its request with this model, so only that one is the target of
 * run()'s cancel by this instance. The other calls go out without a tag.
 */
package com.galrelio.mvp.model;

import com.galrelio.base.callback.Callback2;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class GoodsDetailModel implements Callback2 {

    /**
     * 新 商品详情
     */
    public void queryGoodsDetails(int id, com.lzy.okgo.callback.Callback callback) {
        // Takes an int id, while queryGoodsDetail takes a long id and calls a different path.
        JsonParams params = new JsonParams();
        params.put("id", id);
        HttpClient.getInstance().get("/goods/queryGoodsDetails", params.toJson2(), callback);
    }

    /**
     * 商品详情 秒杀
     */
    @SuppressWarnings("all")
    public void queryActiveGoodsDetailsById(int activeGoodsId, int id, com.lzy.okgo.callback.Callback callback) {
        JsonParams params = new JsonParams();
        // activeGoodsId goes under activeId and the goods id under id. The path string is passed
        // to get exactly as written.
        params.put("activeId", activeGoodsId);
        params.put("id", id);
        HttpClient.getInstance().get("/activeGoods/queryActiveGoodsDetailsById ", params.toJson2(), callback);
    }

    /**
     * 商品详情
     *
     * @param id
     * @param callback
     */
    public void queryGoodsDetail(long id, com.lzy.okgo.callback.Callback callback) {
        JsonParams params = new JsonParams();
        // Same path and body shape as GoodsModel.queryGoodsDetail.
        params.put("id", id);
        HttpClient.getInstance().get("/goods/queryGoodsDetail", params.toJson2(), callback);
    }

    /**
     * 征信分
     *
     * @param phone    手机号
     * @param uid      用户id
     * @param callback
     */
    public void queryUserCredit(String phone, String uid, com.lzy.okgo.callback.Callback callback) {
        JsonParams params = new JsonParams();
        // Sends both the phone number and the user id as strings. The callback is untyped.
        params.put("phone", phone);
        params.put("uid", uid);
        HttpClient.getInstance().get("/user/queryUserCredit", params.toJson2(), callback);
    }

    /**
     * 商品热度
     *
     * @param goodsId
     * @param callback
     */
    public void updateGoodsStatistics(String goodsId, com.lzy.okgo.callback.Callback callback) {
        // JsonParams.put returns the params, so the body is built in one chain. operationMode is
        // sent as the fixed value 1.
        HttpClient.getInstance().get(this, "/goodsStatistics/updateGoodsStatistics",
                new JsonParams().put("goodsId", goodsId).put("operationMode", 1).toJson2(), callback);
    }

    @Override
    public void run() {
        // Cancels requests tagged with this instance. Of the methods here, only
        // updateGoodsStatistics passes that tag.
        HttpClient.getInstance().cancel(this);
    }
}
