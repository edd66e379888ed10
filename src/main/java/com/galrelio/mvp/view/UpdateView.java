/*
 * Defines the update-flow contract: window info, then version info or its ApiException, then
 * download progress as an okgo Progress. The download ends in either a File or an ApiException,
 * and free-text download and update messages are delivered separately.
 */
package com.galrelio.mvp.view;

import com.lzy.okgo.model.Progress;
import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.MainActivityWindowInfo;
import com.galrelio.bean.QueryNewVersionBean;
import com.galrelio.http.ApiException;

import java.io.File;

public interface UpdateView extends ActivityView {
    void onWindowInfo(MainActivityWindowInfo windowInfo);

    void onVersionInfo(QueryNewVersionBean versionInfo);

    void onVersionFailed(ApiException error);

    void onDownloadProgress(Progress progress);

    void onDownloadSucceeded(File file);

    void onDownloadFailed(ApiException error);

    void onDownloadMessage(String message);

    void onUpdateMessage(String message);
}
