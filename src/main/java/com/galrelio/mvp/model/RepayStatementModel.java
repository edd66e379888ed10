/*
 * Requests repayment details for one statement by posting its number under statementNo to
 * /zaRepay/queryRepayInfo. It uses the same endpoint and body as RepayInfoModel, through post2
 * with this model as the first argument.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.RefundListActivityBean;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class RepayStatementModel implements Callback2 {
    public void queryRepayStatement(String statement, Callback<DataMessage<RefundListActivityBean>> callback) {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("statementNo", statement);
        HttpClient.getInstance().post2(this, "/zaRepay/queryRepayInfo", jsonParams.toJson2(), callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
