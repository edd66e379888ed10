/*
 * Collects the home-page requests: home info, group goods pages, shelf info, unread message count,
 * credit result, VIP info and active goods. run() delegates to cancelRequests, which cancels
 * requests tagged with this model. queryHome, queryGroupGoods and queryNotReadMessageCount use the
 * get overload without an owner, so this instance is not passed with them.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class HomeModel implements Callback2 {

    @Override
    public void run() {
        cancelRequests();
    }

    /**
     * 获取首页信息
     */
    public void queryHome(Callback callback) {
        JsonParams params = new JsonParams();
        HttpClient.getInstance().get("/home/queryHome", params.toJson2(), callback);
    }

    /**
     * @param groupId    组id
     * @param numPerPage 每页数量
     * @param pageNum    页码
     */
    public void queryGroupGoods(String groupId, String numPerPage, int pageNum, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("groupId", groupId);
        // numPerPage is put as a String while pageNum is put as an int, so each value goes in with
        // its own Java type.
        params.put("numPerPage", numPerPage);
        params.put("order", "asc");
        params.put("pageNum", pageNum);
        HttpClient.getInstance().get("/home/queryGroupGoods", params.toJson2(), callback);
    }

    public void queryMainGoodsShelfInfo(Callback callback) {
        JsonParams params = new JsonParams();
        // Routes through queryByPath, the generic get that is tagged with this model, so this
        // request is cancelled along with the others.
        queryByPath("/shelf/queryMainGoodsShelfInfo", params.toJson2(), callback);
    }


    public void queryNotReadMessageCount(long userId,Callback<DataMessage<String>>callback){
        JsonParams params=new JsonParams();
        // Asks for the count of messages in state "NOTREAD" for this userId. The callback expects
        // the count as a String.
        params.put("state","NOTREAD");
        params.put("userId",userId);
        HttpClient.getInstance().get("/messageUser/getNotReadMessageCount",params.toJson2(),callback);

    }

    /**
     * 请求认证状态
     */
    public void queryCreditResult(Callback callback) {
        JsonParams params = new JsonParams();
        HttpClient.getInstance().post(this, "/zaCredit/queryCreditResult", params.toJson2(), callback);
    }

    /**
     * 获取VIP用户用户信息
     */
    public void queryVipUserInfo(Callback callback) {
        HttpClient.getInstance().get(this, "/user/getVipUserInfo", new JsonParams().toJson2(), callback);
    }

    /**
     * 获取首页活动商品列表
     */
    public void queryActiveGoodsList(Callback callback) {
        HttpClient.getInstance().get(this, "/home/queryActiveGoodsList", new JsonParams().toJson2(), callback);
    }

    /**
     * Generic entry point: any path with a ready JSON string is sent as a get tagged with this
     * model.
     */
    public void queryByPath(String path,String json, Callback callback) {
        HttpClient.getInstance().get(this, path, json, callback);
    }

    /**
     * 取消后台请求
     */
    public void cancelRequests() {
        HttpClient.getInstance().cancel(this);
    }

}
