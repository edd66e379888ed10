/*
 * Requests one page of account trades for a user, filtered by a status type, and passes the result
 * straight to the view.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.BillListBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.AccountTradeModel;
import com.galrelio.mvp.view.BillListView;

public class BillListPresenter extends BasePresenter<BillListView, AccountTradeModel> {

    public void loadBillList(int statusType, int pageSize, int curPage, long userId) {
        getModel().queryAccountTrades(statusType, pageSize, curPage, userId, new DataMessageCallback<DataMessage<BillListBean>>() {
            @Override
            public void onData(DataMessage<BillListBean> data) {
                // No code or null check is made, so the view receives whatever body arrives,
                // including null and including on a non-200 reply.
                getProxyView().showBillList(data.getData());
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showApiError(e);
            }
        });
    }
}
