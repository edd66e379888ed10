/*
 * Builds the paging request for an activity's goods list and posts it through the shared
 * HttpClient, with this model as the first argument; run() later passes the same object to
 * HttpClient.cancel.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class ActiveGoodsModel implements Callback2 {
    public void queryActiveGoodsList(int pageNum, int numPerPage, long activeId, String activeType, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("pageNum",pageNum);
        params.put("numPerPage",numPerPage);
        params.put("activeId",activeId);
        params.put("activeType",activeType);
        // Sort order is fixed to ascending, so callers choose only the page, the page size, the
        // activity id and the activity type.
        params.put("order","asc");
        HttpClient.getInstance().post(this,"/activeGoods/queryActiveGoodsList",params.toJson2(),callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
