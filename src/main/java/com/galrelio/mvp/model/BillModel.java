/*
 * Issues one POST for the not-arrived bill, with an empty JsonParams serialized by toJson2 as the
 * body and this model as the first argument. run() passes the same model to HttpClient.cancel.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.NotBillsListFragmentBean;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class BillModel implements Callback2 {
    public void queryNotArrivedBill(Callback<DataMessage<NotBillsListFragmentBean>> callback) {
        HttpClient.getInstance().post(this, "/zaRepay/queryNotArrivedBill", new JsonParams().toJson2(), callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
