/*
 * Builds paged goods search requests and paged coupon-eligible goods requests, both tagged with
 * this model, so cancelRequests or run() stops them together.
 */
package com.galrelio.mvp.model;

import com.vise.log.ViseLog;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.GoodstypeListBean;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class GoodsSearchModel implements Callback2 {
    /**
     * 搜索
     */
    public void searchGoods(String keyWord, int numPerPage, String order, int pageNum, long catId, String sort, com.lzy.okgo.callback.Callback callback) {
        JsonParams params = new JsonParams();
        // numPerPage and pageNum are turned into strings before being put. The ids in other models
        // are put as numbers.
        params.put("keyWord", keyWord);
        params.put("numPerPage", numPerPage + "");
        params.put("order", order);
        params.put("pageNum", pageNum + "");
        // A catId of 0 means no category filter, and the key is left out. Any other value,
        // negative ones included, is sent.
        if (catId != 0)
            params.put("catId", catId);
        params.put("sort", sort);
        // Logs the exact body that is sent next. toJson2 is called twice, once for the log and
        // once for the request.
        ViseLog.d(params.toJson2());
        HttpClient.getInstance().get(this, "/goods/queryGoodsList", params.toJson2(), callback);
    }

    /**
     * 优惠券可用商品
     */
    public void queryCouponGoods(String keyword, int numPerPage, String order, int pageNum, com.lzy.okgo.callback.Callback<DataMessage<GoodstypeListBean>> callback) {
        JsonParams params = new JsonParams();
        // The first argument is sent as couponId even though the parameter is named keyword.
        params.put("couponId", keyword);
        params.put("numPerPage", numPerPage + "");
        params.put("order", order);
        params.put("pageNum", pageNum + "");
        HttpClient.getInstance().get(this, "/goods/queryCouponGoodsList", params.toJson2(), callback);
    }

    /**
     * 取消所有请求
     */
    public void cancelRequests() {
        // Cancels every request tagged with this instance, which covers both methods above.
        HttpClient.getInstance().cancel(this);
    }

    @Override
    public void run() {
        // Teardown goes through the same path as an explicit cancelRequests call.
        cancelRequests();
    }
}
