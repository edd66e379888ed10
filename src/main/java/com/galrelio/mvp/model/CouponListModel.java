/*
 * Requests one page of the user's coupons for a chosen status, tagging the request with this model
 * so that run() can cancel it.
 */
package com.galrelio.mvp.model;

import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.CouponsListBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The status filter is sent as a list, even though the caller passes a single status string.
 */
public class CouponListModel implements Callback2 {
    /**
     * 我的优惠券专用
     *
     * @param pageNumber
     * @param statusEnumList
     * @param callback
     */
    public void queryCoupons(int pageNumber, String statusEnumList, com.lzy.okgo.callback.Callback<DataMessage<CouponsListBean>> callback) {
        JsonParams params = new JsonParams();
        // Pages hold 10 items in ascending order. pageNum comes from the caller.
        params.put("numPerPage", 10);
        params.put("order", "asc");
        params.put("pageNum", pageNumber);
        List<String> stringList = new ArrayList<>();
        stringList.add(statusEnumList);
        // Passing "USED" widens the filter to USED, DISABLED and FREEZE, so used, disabled and
        // frozen coupons share one list. Any other status gives a one-element list.
        if (statusEnumList.equals("USED")) {
            stringList.add("DISABLED");
            stringList.add("FREEZE");
        }
        params.put("statusEnumList", stringList);
        params.put("pageNum", pageNumber);
        HttpClient.getInstance().get(this, "/coupon/findCoupon", params.toJson2(), callback);
    }

    @Override
    public void run() {
        // Cancels the requests tagged with this instance, which is what queryCoupons issues.
        HttpClient.getInstance().cancel(this);
    }
}
