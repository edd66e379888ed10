/*
 * Checks for a new app version, fetches an activity push and downloads files from absolute URLs.
 * Every request is tagged with this model, so run() also cancels downloads in progress.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.FileCallback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.QueryNewVersionBean;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

public class VersionModel implements Callback2 {
    
    /**
     * 获取最新版本数据
     */
    public void queryNewVersion(com.lzy.okgo.callback.Callback<DataMessage<QueryNewVersionBean>> callback) {
        JsonParams params = new JsonParams();
        // fileType is fixed to "apk" for the version lookup.
        params.put("fileType", "apk");
        HttpClient.getInstance().get(this, "/appVersionController/getNewVersion", params.toJson2(), callback);
    }
    
    /**
     * 获取活动
     */
    public void queryActivePush(String identifier, com.lzy.okgo.callback.Callback callback) {
        JsonParams params = new JsonParams();
        // The caller's identifier is passed through unchanged.
        params.put("identifier", identifier);
        HttpClient.getInstance().get(this, "/home/getActivePush", params.toJson2(), callback);
    }

    /**
     * 下载最新版本安装包
     */
    public void downloadApk(String url, com.lzy.okgo.callback.FileCallback downloadDialog) {
        // getAbsolute takes the full URL as given, not a path. The FileCallback receives the
        // downloaded file and its progress.
        HttpClient.getInstance().getAbsolute(this, url, downloadDialog);
    }

    /**
     * 下载文件
     */
    public void downloadFile(String url, FileCallback fileCallback) {
        // Same call as downloadApk, for any file URL.
        HttpClient.getInstance().getAbsolute(this, url, fileCallback);
    }

    @Override
    public void run() {
        // Cancels the version, push and download requests together, since all were tagged with
        // this.
        HttpClient.getInstance().cancel(this);
    }
}
