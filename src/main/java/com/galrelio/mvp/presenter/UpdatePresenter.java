/*
 * Handles app updates and related downloads for an UpdateView through VersionModel: checking for a
 * new version, downloading an APK, downloading a start-page image and fetching a main-window
 * popup. The OkGo FileCallback writes each file into the updata folder under the app's
 * Android/data path on external storage. The APK is first saved with a .temp suffix and renamed to
 * .apk once the download succeeds, so a partial download keeps the .temp name.
 */
package com.galrelio.mvp.presenter;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.MainActivityWindowInfo;
import com.galrelio.bean.QueryNewVersionBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.VersionModel;
import com.galrelio.mvp.view.UpdateView;
import com.galrelio.util.app.AppUtils;

import java.io.File;

public class UpdatePresenter extends BasePresenter<UpdateView, VersionModel> {

    public void downloadApk(String url, final String fileName) {
        getModel().downloadApk(url, new FileCallback(AppUtils.getExternalStoragePath() + "/Android/data/com.galrelio/updata/", fileName + ".temp") {
            @Override
            public void onSuccess(Response<File> response) {
                // The target keeps the download's folder and name but uses the .apk suffix; for
                // fileName "v2", the download v2.temp becomes v2.apk.
                File tempFile = new File(AppUtils.getExternalStoragePath() + "/Android/data/com.galrelio/updata/", fileName + ".apk");
                boolean renameResult = response.body().renameTo(tempFile);//将临时文件名改成文件名
                // The rename result is only printed, and onDownloadSucceeded receives the .apk
                // path either way.
                if (renameResult) {
                    System.out.println("文件名修改成功");
                } else {
                    System.out.println("文件名修改失败");
                }
                getProxyView().onDownloadSucceeded(tempFile);
            }

            @Override
            public void downloadProgress(Progress progress) {
                // Calls the superclass before forwarding the Progress to the view.
                super.downloadProgress(progress);
                getProxyView().onDownloadProgress(progress);
            }

            @Override
            public void onError(Response<File> response) {
                // Converts the underlying exception with ApiException.handleException, so the view
                // gets the same error type used by the other requests.
                getProxyView().onDownloadFailed(ApiException.handleException(response.getException()));
            }
        });
    }

    public void downloadStartPage(String url) {
        // Saves under the fixed name staerPage.jpg in the same folder. The success callback is
        // empty, so the view is never told about this download.
        getModel().downloadFile(url, new FileCallback(AppUtils.getExternalStoragePath() + "/Android/data/com.galrelio/updata/", "staerPage.jpg") {
            @Override
            public void onSuccess(Response<File> response) {
            }
        });
    }

    public void checkNewVersion() {
        getModel().queryNewVersion(new DataMessageCallback<DataMessage<QueryNewVersionBean>>() {
            @Override
            public void onData(DataMessage<QueryNewVersionBean> data) {
                // A 200 response with null data is dropped without notice; only non-200 codes
                // reach onUpdateMessage.
                if (data.getCode() == 200) {
                    if (data.getData() != null) {
                        getProxyView().onVersionInfo(data.getData());
                    }
                } else {
                    getProxyView().onUpdateMessage(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().onVersionFailed(e);
            }
        });
    }

    public void loadMainWindowInfo(String pageFlag) {
        getModel().queryActivePush(pageFlag, new DataMessageCallback<DataMessage<MainActivityWindowInfo>>() {
            @Override
            public void onData(DataMessage<MainActivityWindowInfo> data) {
                // The popup info reaches the view only on a 200 code with data. Every other
                // outcome, including an API error, leaves the view unchanged.
                if(data.getCode()==200&&data.getData()!=null){
                    getProxyView().onWindowInfo(data.getData());
                }
            }

            @Override
            public void onApiError(ApiException e) {

            }
        });
    }
}
