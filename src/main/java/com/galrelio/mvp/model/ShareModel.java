/*
 * Fetches the user's share link and invite list with empty bodies, tagged with this model for
 * cancellation in run().
 */
package com.galrelio.mvp.model;

import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.InviteListBean;
import com.galrelio.bean.ShareLinkBean;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

import java.util.List;

public class ShareModel implements Callback2 {
    /**
     * 生成分享链接
     *
     * @param callback
     */
    public void queryShareLink(com.lzy.okgo.callback.Callback<DataMessage<ShareLinkBean>> callback) {
        JsonParams params = new JsonParams();
        // Empty body, so the link is generated for the user the server identifies.
        HttpClient.getInstance().get(this, "/shareActive/getLink/app", params.toJson2(), callback);
    }

    /**
     * 顾客列表
     *
     * @param callback
     */
    public void queryInviteList(com.lzy.okgo.callback.Callback<DataMessage<List<InviteListBean>>> callback) {
        JsonParams params = new JsonParams();
        // The callback receives a list of invite entries inside DataMessage.
        HttpClient.getInstance().get(this, "/shareActive/queryUserInviteList", params.toJson2(), callback);
    }


    @Override
    public void run() {
        // Cancels both share requests, since both are tagged with this.
        HttpClient.getInstance().cancel(this);
    }
}
