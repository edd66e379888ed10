/*
 * Serves the bill-detail screen: it loads one statement by its number, repays it, and reads the
 * credit user info. All three requests go by post and are tagged with this model so run() cancels
 * them.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.BillsDetailListBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.RefundResultBean;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

/**
 * 账单详情
 */
public class BillDetailModel implements Callback2 {
    /**
     * 获取账单详情
     */
    public void queryBillInfo(String statementNo,Callback<DataMessage<BillsDetailListBean>>callback) {
        JsonParams params=new JsonParams();
        params.put("statementNo",statementNo);
        HttpClient.getInstance().post(this, "/zaRepay/queryBillInfo",params.toJson2(),callback);
    }

    /**
     * 还款
     */
    public void repay(String repayAmount,String statementNo,Callback<DataMessage<RefundResultBean>>callback){
        // repayAmount is a String, so the amount text is sent as given, for example "100.50", with
        // no numeric conversion here.
        JsonParams params=new JsonParams();
        params.put("repayAmount",repayAmount);
        params.put("statementNo",statementNo);
        HttpClient.getInstance().post(this, "/zaRepay/repay",params.toJson2(),callback);
    }

    /**
     * 用户信息查询
     */
    public void queryUserInfo(Callback<DataMessage<MshUserInfo>> callback) {
        // Same endpoint and empty body as the user-info queries in CreditModel and BankCardModel2,
        // but the callback is typed to parse the result into MshUserInfo.
        JsonParams params = new JsonParams();
        HttpClient.getInstance().post(this, "/zaCredit/queryUserInfo", params.toJson2(), callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
