/*
 * Backs the VIP area: a page of group goods, the VIP user's info, and whether a VIP card can be
 * claimed. Unlike HomeModel's version of queryGroupGoods, every request here is tagged with this
 * model, so run() cancels all three.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

/**
 * Vip模块
 */
public class VipModel implements Callback2 {

    /**
     * 获取VIP专区商品列表
     */
    public void queryGroupGoods(String groupId, String numPerPage, int pageNum, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("groupId", groupId);
        params.put("numPerPage", numPerPage);
        params.put("order", "asc");
        params.put("pageNum", pageNum);
        HttpClient.getInstance().get(this, "/home/queryGroupGoods", params.toJson2(), callback);
    }

    /**
     * 获取VIP用户用户信息
     */
    public void queryVipUserInfo(Callback callback) {
        HttpClient.getInstance().get(this, "/user/getVipUserInfo", new JsonParams().toJson2(), callback);
    }

    /**
     * 检查VIP卡是否可以领取
     */
    public void checkVipAccept(Callback callback) {
        // Sends no parameters, only an empty JsonParams.
        HttpClient.getInstance().get(this, "/huaka/checkVipIsAccpet", new JsonParams().toJson2(), callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
