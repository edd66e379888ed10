/*
 * Fetches one page of a user's addresses with a fixed page size of 20, "desc" order and type "N".
 * run() cancels requests tagged with this model.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.AddressListBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

/**
 * 地址管理
 */
public class AddressListModel implements Callback2 {
    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }

    /**
     * 请求地址列表
     */
    public void queryAddressList(long userId, int pageNum,
                                 Callback<DataMessage<AddressListBean>> callback) {
        JsonParams params=new JsonParams();
        params.put("numPerPage", 20);
        params.put("order", "desc");
        params.put("pageNum", pageNum);
        params.put("type", "N");
        params.put("userId", userId);
        // This call uses the get overload that takes no owner argument, so this instance is not
        // passed with it and is not named by run()'s cancel(this).
        HttpClient.getInstance().get("/user/listUserAddress",params.toJson2(),callback);
    }
}
