/*
 * Sends credit-check and coupon-grab requests by POST, each tagged with this model, and run()
 * cancels them all by that tag. Most methods send an empty JSON body and let the caller's untyped
 * callback read the result.
 */
package com.galrelio.mvp.model;

import com.galrelio.base.callback.Callback2;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

/**
 * Unlike most models in this package, every call here uses HttpClient.post rather than get.
 */
public class CreditModel2 implements Callback2 {
    /**
     * 查询用户授信结果
     *
     * @param callback
     */
    public void queryCreditResult(com.lzy.okgo.callback.Callback callback) {
        JsonParams params = new JsonParams();
        // Sends an empty body, so the server has to identify the user by some means other than the
        // parameters.
        HttpClient.getInstance().post(this, "/zaCredit/queryCreditResult", params.toJson2(), callback);
    }

    /**
     * 发起征信
     *
     * @param callback
     */
    public void applyCreditForUser(com.lzy.okgo.callback.Callback callback) {
        JsonParams params = new JsonParams();
        // The fixed value "ANDROID" under userSourceId marks where the credit application comes
        // from.
        params.put("userSourceId", "ANDROID");
        HttpClient.getInstance().post(this, "/zaCredit/applyCredit", params.toJson2(), callback);
    }

    /**
     * 用户征信
     *
     * @param callback
     */
    public void queryCreditUserInfo(com.lzy.okgo.callback.Callback callback) {
        JsonParams params = new JsonParams();
        HttpClient.getInstance().post(this, "/zaCredit/queryUserInfo", params.toJson2(), callback);
    }

    /**
     * 领取优惠券
     *
     * @param callback
     */
    public void grabCoupon(long goodsId, long couponId, com.lzy.okgo.callback.Callback callback) {
        JsonParams params = new JsonParams();
        // goodsId is sent under the key activeId, and couponId is sent as couponTemplateId.
        params.put("activeId", goodsId);
        params.put("couponTemplateId", couponId);
        HttpClient.getInstance().post(this, "/coupon/grabCoupon", params.toJson2(), callback);
    }

    @Override
    public void run() {
        // Cancels every request issued here, since all four methods pass this as their tag.
        HttpClient.getInstance().cancel(this);
    }
}
