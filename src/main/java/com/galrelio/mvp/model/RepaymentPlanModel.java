/*
 * Loads the repayment plan of one trade, identified by its tradeNo. The request is sent over post
 * and tagged with this model so run() cancels it.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.AgingListDetailActivityBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class RepaymentPlanModel implements Callback2 {
    public void queryRepaymentPlan(String tradeNo, Callback<DataMessage<AgingListDetailActivityBean>> callback) {
        JsonParams params=new JsonParams();
        params.put("tradeNo",tradeNo);
        HttpClient.getInstance().post(this, "/zaRepay/queryRepaymentPlan",params.toJson2(),callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
