/*
 * Supplies the requests behind an after-sale application: the reason types for an order, an
 * address cascade, picture upload and the final submission. The cascade goes province, then city,
 * then county, then town, and each level is queried by the id picked at the level above. Every
 * request is tagged with this model, so run() cancels all of them at once.
 */
package com.galrelio.mvp.model;

import android.text.TextUtils;

import com.vise.log.ViseLog;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.AddressInfoBean;
import com.galrelio.bean.ApplyTypeBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 售后申请接口
 */
public class AfterSaleApplyModel implements Callback2 {
    /**
     *  申请理由
     */
    public void queryApplyTypes(String orderId, Callback<DataMessage<List<ApplyTypeBean>>> callback) {
        JsonParams jsonParams=new JsonParams();
        jsonParams.put("orderId",orderId);
        HttpClient.getInstance().get(this, "/jdas/customerExpectComp",jsonParams.toJson2(),callback);
    }

    /**
     * 查询所有省份
     */
    public void queryAllProvinces(Callback<DataMessage<List<AddressInfoBean>>> callback) {
        // Sends an empty parameter object. The province list is the root of the address cascade
        // and needs no parent id.
        JsonParams jsonParams=new JsonParams();
        HttpClient.getInstance().get(this, "/user/queryAllProvinceList", jsonParams.toJson2(), callback);
    }

    /**
     * 查询所有城市
     * @param id 城市parentId
     */
    public void queryCitys(String id, Callback<DataMessage<List<AddressInfoBean>>> callback) {
        JsonParams jsonParams=new JsonParams();
        // The id is the one chosen at the province level. The county and town queries repeat this
        // step one level further down.
        jsonParams.put("id",id);
        HttpClient.getInstance().get(this, "/user/queryCitysByProvinceId", jsonParams.toJson2(), callback);
    }

    /**
     * 查询所有区域
     * @param id 区域parentId
     */
    public void queryCountys(String id, Callback<DataMessage<List<AddressInfoBean>>> callback) {
        JsonParams jsonParams=new JsonParams();
        jsonParams.put("id",id);
        HttpClient.getInstance().get(this, "/user/queryCountysByCityId", jsonParams.toJson2(), callback);
    }

    /**
     * 查询所有城镇
     * @param id 城镇parentId
     */
    public void queryTowns(String id, Callback<DataMessage<List<AddressInfoBean>>> callback) {
        JsonParams jsonParams=new JsonParams();
        jsonParams.put("id",id);
        HttpClient.getInstance().get(this, "/user/queryTownsByCountyId", jsonParams.toJson2(), callback);
    }

    /**
     * 提交售后申请
     */
    public void submitAfterSale(HashMap<String, Object> customerDto,
                                HashMap<String, Object> detailDto,
                                HashMap<String, Object> pickwareDto,
                                HashMap<String, Object> returnwareDto,
                                String customerExpect,
                                boolean needDetectionReport,
                                boolean hasPackage,
                                String orderId,
                                String questionDesc,
                                String questionPic, Callback<DataMessage<String>> callback) {
        JsonParams jsonParams=new JsonParams();
        jsonParams.put("asCustomerDto", customerDto);
        jsonParams.put("asDetailDto", detailDto);
        // Pickup and return details are optional. A null map leaves its key out of the JSON
        // instead of sending a null value.
        if (pickwareDto!=null){
            jsonParams.put("asPickwareDto", pickwareDto);
        }
        if (returnwareDto!=null){
            jsonParams.put("asReturnwareDto", returnwareDto);
        }
        jsonParams.put("customerExpect", customerExpect);
        jsonParams.put("needDetectionReport", needDetectionReport);
        jsonParams.put("hasPackage", hasPackage);
        jsonParams.put("orderId", orderId);
        jsonParams.put("questionDesc", questionDesc);
        // TextUtils.isEmpty treats both null and "" as empty, so questionPic is sent only when it
        // holds at least one character.
        if (!TextUtils.isEmpty(questionPic)) {
            jsonParams.put("questionPic", questionPic);
        }
        // toJson2 is called twice, once for this log line and once for the request, so the logged
        // text is built separately from the text that is sent.
        ViseLog.d("======>>>>提交数据："+jsonParams.toJson2());
        HttpClient.getInstance().get(this, "/jdas/afsApply",jsonParams.toJson2(), callback);
    }

    /**
     * 图片上传
     *
     * @param orderId 订单编号
     * @param files   图片文件
     *                服务单上传图片
     */
    public void uploadPics(String orderId, List<File> files, Callback<DataMessage<String>> callback) {
        // Uses okgo's HttpParams rather than JsonParams, because the upload call sends files
        // together with the orderId field.
        HttpParams params = new HttpParams();
        params.put("orderId", orderId);
        HttpClient.getInstance().upload(this, "/jdas/asUploadPic", params, files, callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
