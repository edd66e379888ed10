/*
 * Fetches a statement's refund records and either shows them or tells the view there are none.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.RefundListActivityBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.RepayInfoModel;
import com.galrelio.mvp.view.RefundListView;

/**
 * 退款列表
 */

public class RefundListPresenter extends BasePresenter<RefundListView, RepayInfoModel> {

    /**
     * 获取退款列表
     */
    public void loadRefundList(String statementNo) {
        getModel().queryRepayInfo(statementNo, new DataMessageCallback<DataMessage<RefundListActivityBean>>() {
            @Override
            public void onData(DataMessage<RefundListActivityBean> data) {
                if (data.getCode() == 200) {
                    // An empty result calls refresh() instead of showRefundList, so the view never
                    // gets a bean with no repay entries. Non-200 codes show the envelope message,
                    // and transport errors go to showApiError.
                    if (data.getData() == null || data.getData().getRepayList() == null || data.getData().getRepayList().size() <= 0) {
                        getProxyView().refresh();
                    } else
                        getProxyView().showRefundList(data.getData());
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
