/*
 * Fetches one page of the user's bills over post, tagged with this model so run() cancels it.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.BillsListBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

/**
 * 还款账单model
 */
public class RepayBillModel2 implements Callback2 {
    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }

    /**
     * 获取用户账单
     */
    public void queryBillList(int pageNum,int numPerPage,Callback<DataMessage<BillsListBean>>callback){
        JsonParams params=new JsonParams();
        // Integer.valueOf boxes the ints before they are put. For example, pageNum 1 and
        // numPerPage 10 ask for page 1 with 10 entries.
        params.put("numPerPage",Integer.valueOf(numPerPage));
        params.put("pageNum",Integer.valueOf(pageNum));
        HttpClient.getInstance().post(this, "/zaRepay/queryBillList",params.toJson2(),callback);
    }

}
