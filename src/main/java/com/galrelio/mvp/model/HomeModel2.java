/*
 * Fetches the category list and the unread message count for the home screen. The category request
 * is tagged with the class name string, and run() cancels by that same string.
 */
package com.galrelio.mvp.model;

import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class HomeModel2 implements Callback2 {



    /**
     * 京东分类列表
     */
    public void queryJdCategories(com.lzy.okgo.callback.Callback callback) {
        JsonParams params = new JsonParams();
        // The tag is HomeModel2's class name rather than this instance. Any HomeModel2's run()
        // therefore passes the same tag to cancel.
        HttpClient.getInstance().get(HomeModel2.class.getName(), "/category/getJdCategoryList", params.toJson2(), callback);
    }

    /**
     * 未读消息数量
     * @param callback
     */
    public void queryNotReadMessageCount(long userId,com.lzy.okgo.callback.Callback<DataMessage<String>> callback) {
        JsonParams params = new JsonParams();
        // Asks only for messages in the NOTREAD state for this userId. No tag is passed, so
        // run()'s cancel by class name does not name this request.
        params.put("state", "NOTREAD");
        params.put("userId", userId);
        HttpClient.getInstance().get("/messageUser/getNotReadMessageCount", params.toJson2(), callback);
    }

    @Override
    public void run() {
        // Must use the same class-name tag as queryJdCategories. Passing this instead would not
        // match that request's tag.
        HttpClient.getInstance().cancel(HomeModel2.class.getName());
    }
}
