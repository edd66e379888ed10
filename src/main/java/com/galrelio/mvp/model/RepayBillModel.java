/*
 * Fetches a page of bills, submits a repayment for one statement and reads the credit user info.
 * All three go through post2 with this model as the first argument, so run() can pass it to
 * cancel.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.BillsListBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.RefundResultBean;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class RepayBillModel implements Callback2 {
    public void queryBillList(int pageNum, int numPerPage, Callback<DataMessage<BillsListBean>> callback) {
        JsonParams params = new JsonParams();
        // statementRepayStatus is fixed to the string 1, so only bills with that status are
        // requested; the paging values come from the caller.
        params.put("statementRepayStatus", "1");
        params.put("numPerPage", numPerPage);
        params.put("pageNum", pageNum);
        HttpClient.getInstance().post2(this, "/zaRepay/queryBillList", params.toJson2(), callback);
    }

    public void repay(String repayAmount, String statementNo, Callback<DataMessage<RefundResultBean>> callback) {
        JsonParams jsonParams = new JsonParams();
        // repayAmount is sent as the caller's string, with no parsing or checking here.
        jsonParams.put("repayAmount", repayAmount);
        jsonParams.put("statementNo", statementNo);
        HttpClient.getInstance().post2(this, "/zaRepay/repay", jsonParams.toJson2(), callback);
    }

    public void queryUserInfo(Callback<DataMessage<MshUserInfo>> callback) {
        HttpClient.getInstance().post2(this, "/zaCredit/queryUserInfo", new JsonParams().toJson2(), callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
