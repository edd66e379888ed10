/*
 * Requests the shelf goods for a position. The position id string itself is the request body, not
 * wrapped in JsonParams, and run() delegates to cancelRequests.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.http.HttpClient;

public class ShelfPositionModel implements Callback2 {
    public void findShelfGoodsByPositionId(String positionId, Callback callback) {
        HttpClient.getInstance().post(this,"/shelf/findShelfGoodsByPositionId",positionId,callback);
    }

    public void cancelRequests() {
        HttpClient.getInstance().cancel(this);
    }

    @Override
    public void run() {
        cancelRequests();
    }
}
