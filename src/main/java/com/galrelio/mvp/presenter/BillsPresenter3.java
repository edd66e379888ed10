/*
 * Loads one page of bills and shows either the list or an empty state, then broadcasts a shared
 * refresh event. The same RefreshEvent instance from getInstance is set and posted on EventBus
 * after every reply and every error. Subscribers therefore hear of the end of the load whatever
 * the outcome.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.BillsListBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.flags.RefreshEvent;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.RepayBillModel2;
import com.galrelio.mvp.view.BillsPageView;

import org.greenrobot.eventbus.EventBus;

public class BillsPresenter3 extends BasePresenter<BillsPageView, RepayBillModel2> {
    public void loadBills(int index, int size) {
        // Captured before the request so that both callbacks post the same object.
        final RefreshEvent event = RefreshEvent.getInstance();
        getModel().queryBillList(index, size, new DataMessageCallback<DataMessage<BillsListBean>>() {
            @Override
            public void onData(DataMessage<BillsListBean> data) {
                if (data.getCode() == 200) {
                    // A null body, null results or a zero-size list all count as empty.
                    if (data.getData() == null || data.getData().results == null || data.getData().results.size() <= 0) {
                        getProxyView().showEmpty();
                    } else {
                        getProxyView().showBills(data.getData());
                    }

                } else {
                    getProxyView().showMessage(data.getMessage());
                }
                event.setRefresh(true);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onApiError(ApiException e) {
                event.setRefresh(true);
                EventBus.getDefault().post(event);
                // The event is posted before the error reaches the view.
                getProxyView().showApiError(e);
            }
        });
    }
}
