/*
 * Wraps the POST calls of a trade flow: an order trial by orderId, a consume trial by total
 * installment amount, the pre-trade request, and a pre-trade query by orderNo. Each call passes
 * this model and the caller's typed callback to HttpClient. run() hands the same model to
 * HttpClient.cancel.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.MshPreTradeBean;
import com.galrelio.bean.NewConsumeTrialBean;
import com.galrelio.bean.NewConsumeTrialOneBean;
import com.galrelio.bean.PreTradeQueryBean;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.statistics.sensors.SensorsTracker;

public class TradeModel implements Callback2 {
    public void queryMshOrderTrial(String orderId, Callback<DataMessage<NewConsumeTrialBean>> callback) {
        JsonParams params = new JsonParams();
        params.put("orderId", orderId);
        HttpClient.getInstance().post(this, "/newOrder/mshOrderTrial", params.toJson2(), callback);
    }

    public void queryConsumeTrial(String totalInstallmentAmount, Callback<DataMessage<NewConsumeTrialOneBean>> callback) {
        JsonParams params = new JsonParams();
        params.put("totalInstallmentAmount", totalInstallmentAmount);
        HttpClient.getInstance().post(this, "/zaConsum/newConsumeTrial", params.toJson2(), callback);
    }

    public void requestPreTrade(String orderId, String password, String reserved, String totalInstallmentNo, String tradeName, Callback<DataMessage<MshPreTradeBean>> callback) {
        // Starts from the common properties that SensorsTracker builds, and falls back to an empty
        // JsonParams when that returns null, so the put calls below never run on null. The order
        // fields are added on top of those properties.
        JsonParams params = SensorsTracker.buildCommonProperties();
        if (params == null) params = new JsonParams();
        params.put("orderId", orderId);
        params.put("password", password);
        params.put("totalInstallmentNo", totalInstallmentNo);
        params.put("tradeName", tradeName);
        HttpClient.getInstance().post(this, "/newOrder/preTrade", params.toJson2(),callback);
    }

    public void queryPreTrade(String orderNo, Callback<DataMessage<PreTradeQueryBean>> callback) {
        JsonParams params = new JsonParams();
        params.put("orderNo", orderNo);
        // Shares its endpoint and body with PayModel.queryPreTradeStatus.
        HttpClient.getInstance().post(this, "/zaConsum/preTradeQuery", params.toJson2(), callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
