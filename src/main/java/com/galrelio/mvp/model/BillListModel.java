/*
 * Fetches the user's bill list with an empty parameter set over post, tagged with this model so
 * run() can cancel it. Unlike RepayBillModel2's call to the same endpoint, no paging values are
 * sent.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.BillsListBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

/**
 * 账单列表
 */
public class BillListModel implements Callback2 {
    /**
     * 获取账单列表
     */
    public void queryBillList(Callback<DataMessage<BillsListBean>>callback) {
        JsonParams params=new JsonParams();
        HttpClient.getInstance().post(this, "/zaRepay/queryBillList",params.toJson2(),callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }

}
