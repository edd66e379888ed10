/*
 * Builds a paged query for a user's withdrawal trade records and sends it through the shared
 * HttpClient, tagging the request with this model. run() cancels every request sent under that
 * tag, so a caller can abort a pending query by running the model.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.BillListBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

/**
 * 账户流水交易记录
 */
public class AccountTradeModel implements Callback2 {
    /*
    * 账户提现交易记录
    * */
    public void queryAccountTrades(int numPerPage, int pageNum,int state, long userId,Callback<DataMessage<BillListBean>>callback) {
        JsonParams params = new JsonParams();
        params.put("numPerPage", numPerPage);
        params.put("order", "asc");
        params.put("pageNum", pageNum);
        // A state of 0 selects pending records and 1 selects done ones. Any other value, for
        // example 2, adds no tradeState key, so no state filter is sent.
        if (state==0){
            //查询待审核
            params.put("tradeState", "PEND");
        }else if (state==1){
            //查询已审核
            params.put("tradeState", "DONE");
        }
        params.put("userId", userId);
        HttpClient.getInstance().get(this, "/account/findAccountTrades", params.toJson2(),callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
