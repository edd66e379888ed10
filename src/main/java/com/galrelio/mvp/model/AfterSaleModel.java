package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries the detail of an after-sale service record and cancels its audit. Both requests are
 * tagged with this model so run() can cancel them.
 */
public class AfterSaleModel implements Callback2 {
    /**
     * 查询服务单详情
     * @param orderId 订单编号，为0时不传
     * @param aftersaleId 服务单编号，仅在orderId不为0时传
     */
    public void queryServiceDetail(long orderId,int aftersaleId,Callback callback) {
        JsonParams jsonParams=new JsonParams();
        // An orderId of 0 means "not given". Both orderId and aftersaleId are then left out, and
        // an empty object is sent. With orderId 123 and aftersaleId 7, both keys are sent.
        if (orderId != 0L) {
            jsonParams.put("orderId", orderId);
        }
        if (orderId != 0L) {
            jsonParams.put("aftersaleId", aftersaleId);
        }
        HttpClient.getInstance().get(this,"/jdas/serviceDetailInfo", jsonParams.toJson2(), callback);
    }

    /**
     * 取消审核
     * @param serviceId 售后服务单号
     */
    public void cancelAudit(int serviceId, Callback callback) {
        JsonParams jsonParams=new JsonParams();
        // The endpoint takes a list of service ids, so the single serviceId is wrapped in a
        // one-element list.
        List<Integer> serviceIdList=new ArrayList<>();
        serviceIdList.add(serviceId);
        jsonParams.put("serviceIdList",serviceIdList);
        HttpClient.getInstance().get(this,"/jdas/auditCancel", jsonParams.toJson2(), callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
