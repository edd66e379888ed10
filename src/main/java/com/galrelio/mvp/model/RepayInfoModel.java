/*
 * Requests the repayment details for one statement number through post2, with this model as the
 * first argument so that run() can hand the same object to HttpClient.cancel.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.RefundListActivityBean;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class RepayInfoModel implements Callback2 {
    public void queryRepayInfo(String statementNo, Callback<DataMessage<RefundListActivityBean>> callback) {
        JsonParams params = new JsonParams();
        params.put("statementNo",statementNo);
        HttpClient.getInstance().post2(this,"/zaRepay/queryRepayInfo",params.toJson2(),callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
