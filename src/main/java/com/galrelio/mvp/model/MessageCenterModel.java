/*
 * Requests one page of a user's messages and offers a run() that cancels requests tagged with this
 * model.
 */
package com.galrelio.mvp.model;

import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.MessageCenterBean;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class MessageCenterModel implements Callback2 {
    /**
     * 消息
     */
    public void queryUserMessages(long userId, int pageNum, com.lzy.okgo.callback.Callback<DataMessage<MessageCenterBean>> callback) {
        JsonParams params = new JsonParams();
        // Pages hold 10 messages in ascending order. The request is sent without a tag.
        params.put("numPerPage", 10);
        params.put("order", "asc");
        params.put("pageNum", pageNum);
        params.put("userId", userId);
        HttpClient.getInstance().get("/messageUser/userMessages", params.toJson2(), callback);
    }


    @Override
    public void run() {
        // Cancels requests tagged with this instance. queryUserMessages passes no tag.
        HttpClient.getInstance().cancel(this);
    }
}
