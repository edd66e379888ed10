/*
 * Loads one page of parent shelf goods for a position and logs the body before posting it.
 */
package com.galrelio.mvp.model;

import com.vise.log.ViseLog;
import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class ParentShelfModel implements Callback2 {
    /**
     * Mind the names: index becomes numPerPage, the page size, and pageNum stays pageNum. So
     * findParentShelfGoods(10, 2, p, cb) asks for page 2 with 10 per page.
     */
    public void findParentShelfGoods(int index, int pageNum, String posId, Callback callback) {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("numPerPage", index);
        jsonParams.put("pageNum", pageNum);
        jsonParams.put("positionId", posId);
        jsonParams.put("order", "asc");
        ViseLog.json(jsonParams.toJson2());
        HttpClient.getInstance().post(this, "/shelf/findParentShelfGoodsByPositionId", jsonParams.toJson2(), callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
