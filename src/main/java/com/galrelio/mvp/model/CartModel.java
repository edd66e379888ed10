/*
 * Sends shopping-cart requests: loading the cart, changing one item's amount and deleting several
 * items. Each is posted with this model as the first argument to HttpClient.post.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

import java.util.List;

public class CartModel implements Callback2 {
    /**
     * 初始化购物车详细信息
     * @param callback
     */
    public void getCart(Callback callback) {
        HttpClient.getInstance().post(this,"/shoppingCartController/getCart",new JsonParams().toJson2(),callback);
    }

    /**
     * 改变购物车详情
     * @param to   购物车Id
     * @param num  改变数量
     * @param callback
     */
    public void changeNum(long num, long to, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("amount",num);
        params.put("cartItemId",to);
        HttpClient.getInstance().post(this,"/shoppingCartController/changeNum",params.toJson2(),callback);
    }

    public void delCartItem(List<Long> ids, Callback callback) {
        JsonParams params = new JsonParams();
        // The whole id list goes under the single cartItemIds key, so one request carries every
        // id.
        params.put("cartItemIds",ids);
        HttpClient.getInstance().post(this,"/shoppingCartController/delCartItem",params.toJson2(),callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
