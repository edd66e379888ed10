/*
 * Holds the product page's requests: goods and flash-sale details, VIP status, shelf detail, and
 * cart count and add. Methods that pass this as a tag can be cancelled together by run().
 * queryCartNum sends nothing unless G reports a logged-in user.
 */
package com.galrelio.mvp.model;

import com.galrelio.base.callback.Callback2;
import com.galrelio.comm.config.G;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class GoodsModel implements Callback2 {
    /**
     * 商品详情
     *
     * @param id
     * @param callback
     */
    public void queryGoodsDetail(long id, com.lzy.okgo.callback.Callback callback) {
        JsonParams params = new JsonParams();
        params.put("id", id);
        // Sent without a tag, so this request is not among those run() cancels by this instance.
        HttpClient.getInstance().get("/goods/queryGoodsDetail", params.toJson2(), callback);
    }

    /**
     * 秒杀详情
     */
    public void queryActiveGoodsDetail(long activeGoodsId, long platformAccountId, com.lzy.okgo.callback.Callback callback) {
        JsonParams params = new JsonParams();
        // platformAccountId is sent under the key "id", and activeGoodsId under activeId.
        params.put("id", platformAccountId);
        params.put("activeId", activeGoodsId);
        HttpClient.getInstance().get("/activeGoods/queryActiveGoodsDetail", params.toJson2(), callback);
    }

    /**
     * 查询登录用户使用商城会员状态
     */
    public void queryVipUserInfo(com.lzy.okgo.callback.Callback callback) {
        JsonParams params = new JsonParams();
        HttpClient.getInstance().get(this, "/user/getVipUserInfo", params.toJson2(), callback);
    }


    /**
     * 单品
     */
    public void queryShelfDetail(long id, com.lzy.okgo.callback.Callback callback) {
        JsonParams params = new JsonParams();
        // The id is sent under shelfItemId for the single-product shelf endpoint.
        params.put("shelfItemId", id);
        HttpClient.getInstance().get(this, "/home/queryShelfDetailForSingleProduct", params.toJson2(), callback);
    }


    /**
     * 查询购物车数量
     */
    public void queryCartNum(com.lzy.okgo.callback.Callback callback) {
        // When no user is logged in it returns before any request is made. The callback is then
        // never invoked, so callers must not wait on it to clear loading state.
        if (!G.isLogin())
            return;
        JsonParams params = new JsonParams();
        HttpClient.getInstance().get(this, "/shoppingCartController/getCartNum", params.toJson2(), callback);
    }

    /**
     * 添加购物车
     */
    public void addCartItem(int num, long goodsId, long goodsNormsId, com.lzy.okgo.callback.Callback callback) {
        JsonParams params = new JsonParams();
        // num goes under amount and goodsNormsId under normId. The count is not checked here.
        params.put("amount", num);
        params.put("goodsId", goodsId);
        params.put("normId", goodsNormsId);
        HttpClient.getInstance().get(this, "/shoppingCartController/addCartItem", params.toJson2(), callback);
    }

    @Override
    public void run() {
        // Cancels requests tagged with this instance: VIP info, shelf detail, cart count and
        // add-to-cart.
        HttpClient.getInstance().cancel(this);
    }
}
