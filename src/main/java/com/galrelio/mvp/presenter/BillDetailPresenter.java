/*
 * Loads one bill's detail by statement number and shows it, or asks the view to refresh when a 200
 * reply has no body.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.BillsDetailBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.ConsumeInfoModel;
import com.galrelio.mvp.view.BillDetailView;

public class BillDetailPresenter extends BasePresenter<BillDetailView, ConsumeInfoModel> {
    public void loadBillDetail(String statementNo) {
        getModel().queryConsumeInfo(statementNo, new DataMessageCallback<DataMessage<BillsDetailBean>>() {
            @Override
            public void onData(DataMessage<BillsDetailBean> data) {
                // There are three outcomes: 200 with a body shows the detail, 200 without a body
                // calls refresh, and any other code shows the server message. Request failures go
                // to showApiError.
                if (data.getCode() == 200) {
                    if (data.getData() == null) {
                        getProxyView().refresh();
                    } else {
                        getProxyView().showBillDetail(data.getData());
                    }
                } else {
                    getProxyView().showMessage(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showApiError(e);
            }
        });
    }
}
