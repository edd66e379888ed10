/*
 * Asks for the coupons usable on one goods purchase, identified by goods, activity, norm id and
 * norm name, along with the count.
 */
package com.galrelio.mvp.model;

import com.vise.log.ViseLog;
import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class CouponModel implements Callback2 {
    public void getEnableCouponList(int amount, long goodsId, long activeId, long normId, String normName, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("counts",amount);//商品数量
        params.put("goodsId",goodsId);
        params.put("activeId",activeId);
        params.put("goodsNormId",normId);
        params.put("goodsNormName",normName);
        // Logs the JSON body before sending it; toJson2 is called twice, once for the log and once
        // for the request.
        ViseLog.json(params.toJson2());
        HttpClient.getInstance().post(this,"/coupon/getEnableCouponList",params.toJson2(),callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
