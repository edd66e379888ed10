/*
 * Fetches one page of a user's saved addresses by building the whole request body in a single
 * JsonParams chain and posting it through the shared HttpClient.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.AddressListBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class AddressModel implements Callback2 {
    /**
     * index goes into pageNum; each page holds at most 20 entries because numPerPage is fixed, the
     * order is always desc and the type field is always sent as N.
     */
    public void listUserAddress(long userId, int index, Callback<DataMessage<AddressListBean>> callback) {
        HttpClient.getInstance()
                .post("/user/listUserAddress",
                        new JsonParams()
                                .put("numPerPage", 20)
                                .put("order", "desc")
                                .put("pageNum", index)
                                .put("type", "N")
                                .put("userId", userId)
                                .toJson2(), callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
