/*
 * Fetches the special position shelf and the storage rack list, each with an empty JSON body;
 * run() delegates to cancelRequests, which passes this model to HttpClient.cancel.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class StorageRackModel implements Callback2 {

    public void querySpecialPositionShelf(Callback callback) {
        JsonParams params = new JsonParams();
        // Both posts use the overload without a leading model argument.
        HttpClient.getInstance().post("/shelf/querySpecialPositionShelf", params.toJson2(), callback);
    }

    public void getStorageRackList(Callback callback) {
        JsonParams params = new JsonParams();
        HttpClient.getInstance().post("/shelf/storageRackList", params.toJson2(), callback);
    }

    public void cancelRequests() {
        HttpClient.getInstance().cancel(this);
    }

    @Override
    public void run() {
        cancelRequests();
    }
}
