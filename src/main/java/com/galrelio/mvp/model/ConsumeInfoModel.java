/*
 * Loads the consumption details of a single bill entry identified by its tradeNo. The request is
 * sent over post and tagged with this model so run() cancels it.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.BillsDetailBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class ConsumeInfoModel implements Callback2 {

    /**
     * 账单消费详情信息
     */
    public void queryConsumeInfo(String tradeNo, Callback<DataMessage<BillsDetailBean>> callba) {
        JsonParams params=new JsonParams();
        params.put("tradeNo",tradeNo);
        // The caller's callback receives the result parsed as BillsDetailBean inside DataMessage.
        HttpClient.getInstance().post(this, "/zaRepay/queryConsumeInfo",params.toJson2(),callba);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
