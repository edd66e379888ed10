/*
 * Loads one storage rack's shelf for the Taobao shelf view. The rack id is put into a JsonParams
 * under the key id and serialised with toJson2 before the model call. A 200 reply hands the data
 * to showShelf, other codes toast the server message, and errors go to showApiError.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.TaobaoShelfBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.JsonParams;
import com.galrelio.mvp.model.StorageRackModel2;
import com.galrelio.mvp.view.TaobaoShelfView;
import com.galrelio.util.app.ToastUtils;

public class TaobaoShelfPresenter extends BasePresenter<TaobaoShelfView, StorageRackModel2> {
    public void loadTaobaoShelf(String storageRackId) {
        JsonParams param = new JsonParams();
        param.put("id", storageRackId);
        getModel().queryStorageRackList(param.toJson2(), new DataMessageCallback<DataMessage<TaobaoShelfBean>>() {
            @Override
            public void onData(DataMessage<TaobaoShelfBean> data) {
                if (data.getCode() == 200) {
                    // Data is passed even if null, so showShelf must accept null.
                    getProxyView().showShelf(data.getData());
                } else {
                    ToastUtils.show(getProxyView().getActivity2(), data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showApiError(e);
            }
        });
    }
}
