/*
 * Fetches a storage-rack list and lets run() cancel it through cancelRequests.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.http.HttpClient;

public class StorageRackModel2 implements Callback2 {


    /**
     * 获取货架列表
     */
    public void queryStorageRackList(String id, Callback callback) {
        // id is passed as the whole request body string, not wrapped in JsonParams, so the caller
        // must supply it already in the form the endpoint reads.
        HttpClient.getInstance().get(this, "/shelf/queryStorageRackListById", id, callback);
    }

    public void cancelRequests(){
        HttpClient.getInstance().cancel(this);
    }

    @Override
    public void run() {
        cancelRequests();
    }
}
