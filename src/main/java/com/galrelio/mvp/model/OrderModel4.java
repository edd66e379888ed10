/*
 * Backs the order confirmation flow: the shipping address and its ID card, coupon availability,
 * price summary and totals, account balance, placing the order, down-payment payment and tip text.
 * Optional ids equal to 0 are mostly left out of the body, while calculatePayAmount sends an empty
 * string for them. Some calls are tagged with this model for run() to cancel, and others,
 * placeOrder included, are sent without a tag.
 */
package com.galrelio.mvp.model;

import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.AliPayBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.OrderTipsBean;
import com.galrelio.comm.config.G;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.statistics.sensors.SensorsTracker;

public class OrderModel4 implements Callback2 {
    /**
     * 查询用户收货地址，传 userId 和 type:N
     *
     * @param userId
     * @param callback
     */
    public void queryUserAddress(long userId, com.lzy.okgo.callback.Callback callback) {
        JsonParams params = new JsonParams();
        params.put("userId", userId);
        // type is fixed to "N" for this address query. The request is untagged.
        params.put("type", "N");
        HttpClient.getInstance().get("/user/queryUserAddress", params.toJson2(), callback);
    }

    /**
     * 更新收货人身份证
     *
     * @param id
     * @param idCardNo
     * @param callback
     */
    public void updateAddressIdCard(long id, String idCardNo, com.lzy.okgo.callback.Callback callback) {
        JsonParams params = new JsonParams();
        params.put("id", id);
        // Attaches idCardNo to the address with the given id.
        params.put("idCardNo", idCardNo);
        HttpClient.getInstance().get(this, "/user/updateAddressIdCard", params.toJson2(), callback);
    }


    /**
     * 选择优惠券（查看是否有可用）
     *
     * @param counts
     * @param goodsId
     * @param activeId
     * @param goodsNormId
     * @param goodsNormName
     * @param callback
     */
    public void getEnableCouponNum(int counts, long goodsId, long activeId,
                                   long goodsNormId, String goodsNormName,
                                   com.lzy.okgo.callback.Callback callback) {
        JsonParams params = new JsonParams();
        params.put("counts", counts);
        params.put("goodsId", goodsId);
        // activeId and goodsNormId of 0 are treated as absent and left out. goodsNormName is
        // always sent, even when it is null.
        if (activeId != 0)
            params.put("activeId", activeId);
        if (goodsNormId != 0)
            params.put("goodsNormId", goodsNormId);
        params.put("goodsNormName", goodsNormName);
        HttpClient.getInstance().get("/coupon/getEnableCouponNum", params.toJson2(), callback);
    }

    /**
     * @param addrId
     * @param counts
     * @param goodsId
     * @param activeId
     * @param couponId
     * @param useDeduction 是否抵
     * @param callback
     */
    public void placeOrder(long addrId, long counts, long goodsId,
                           long goodsNormId, long activeId, long couponId, long userId, boolean useDeduction,
                           com.lzy.okgo.callback.Callback callback) {
        // The order body starts from the common tracking properties, so analytics fields go along
        // with the order.
        JsonParams params = SensorsTracker.buildCommonProperties();
        params.put("addrId", addrId);
        // counts below 1 is raised to 1. For example, 0 or -3 both send 1, and 5 sends 5.
        params.put("counts", counts >= 1 ? counts : 1);
        params.put("goodsId", goodsId);
        params.put("goodsNormId", goodsNormId);
        // A zero activeId or couponId means no activity or no coupon, and the key is omitted.
        // goodsNormId is sent even when it is 0.
        if (activeId != 0)
            params.put("activeId", activeId);
        if (couponId != 0)
            params.put("couponId", couponId);
        // sourceFrom carries the app's channel from G. The request is sent without a tag, so it is
        // not among those run() cancels by this instance.
        params.put("sourceFrom", G.getChannel());
        params.put("userId", userId);
        params.put("useDeduction", useDeduction);
        HttpClient.getInstance().get("/newOrder/placeOrder", params.toJson2(), callback);
    }


    /**
     * 商品起售价
     *
     * @param count
     * @param goodsId
     * @param goodsNormId
     * @param activeId
     * @param callback
     */
    public void querySummaryAmount(long count, long goodsId, long goodsNormId,
                                   long activeId, com.lzy.okgo.callback.Callback callback) {
        JsonParams params = new JsonParams();
        params.put("count", count);
        params.put("goodsId", goodsId);
        // Same zero-means-absent rule for goodsNormId and activeId. count is sent as given.
        if (goodsNormId != 0)
            params.put("goodsNormId", goodsNormId);
        if (activeId != 0)
            params.put("activeId", activeId);
        HttpClient.getInstance().get(this, "/goods/querySummaryAmount", params.toJson2(), callback);
    }

    /**
     * 账户余额 和征信状态
     *
     * @param callback
     */
    public void getAccountInfo(com.lzy.okgo.callback.Callback callback) {
        JsonParams params = new JsonParams();
        // Empty body. The response holds the balance and credit status for the logged-in user.
        HttpClient.getInstance().get(this, "/account/getAccountInfo", params.toJson2(), callback);
    }

    /**
     * 计算订单总金额
     */
    public void calculatePayAmount(int count, long goodsId, long goodsNormId, long activeId, long couponId, com.lzy.okgo.callback.Callback callback) {
        JsonParams params = new JsonParams();
        // Each value that is not positive is sent as an empty string rather than left out. For
        // example, count 2 with couponId 0 sends count 2 and couponId "".
        params.put("count", count > 0 ? count : "");
        params.put("goodsId", goodsId > 0 ? goodsId : "");
        params.put("goodsNormId", goodsNormId > 0 ? goodsNormId : "");
        params.put("activeId", activeId > 0 ? activeId : "");
        params.put("couponId", couponId > 0 ? couponId : "");
        HttpClient.getInstance().get(this, "/newOrder/calculatePayAmount", params.toJson2(), callback);
    }

    @Override
    public void run() {
        // Cancels requests tagged with this instance, which leaves out queryUserAddress,
        // getEnableCouponNum and placeOrder.
        HttpClient.getInstance().cancel(this);
    }

    /**
     * 支付定金
     *
     * @param orderId
     * @param callback
     */
    public void payDownPayment(String downPayType, String orderId, com.lzy.okgo.callback.Callback<DataMessage<AliPayBean>> callback) {
        JsonParams params = new JsonParams();
        params.put("downPayType", downPayType);
        params.put("orderId", orderId);
        // Sent by POST, unlike the GET calls in this class. downPayType and orderId are passed
        // through as strings.
        HttpClient.getInstance().post(this, "/order/payDownPayment", params.toJson2(), callback);
    }

    /**
     * 场景话术
     *
     * @param callback
     */
    public void queryOrderTips(com.lzy.okgo.callback.Callback<DataMessage<OrderTipsBean>> callback) {
        JsonParams params = new JsonParams();
        // Looks up a single setting by the fixed code "OrderTips".
        params.put("settingCode", "OrderTips");
        HttpClient.getInstance().get(this, "/setting/queryOneByCode", params.toJson2(), callback);
    }
}
