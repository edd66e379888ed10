/*
 * Loads the not-yet-arrived bills through BillModel and shows them on NotBillsView, or shows an
 * empty state when the repayment plan list is null or empty. Every outcome, including a transport
 * failure, flags the shared RefreshEvent and posts it on the default EventBus, so subscribers
 * learn that the load has ended.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.NotBillsListFragmentBean;
import com.galrelio.flags.RefreshEvent;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.BillModel;
import com.galrelio.mvp.view.NotBillsView;

public class BillsPresenter extends BasePresenter<NotBillsView, BillModel> {

    public void loadNotBills() {
        // The event object is fetched once before the request, and both callback paths set refresh
        // to true on that same instance before posting it.
        final RefreshEvent refreshMessage = RefreshEvent.getInstance();
        getModel().queryNotArrivedBill(new DataMessageCallback<DataMessage<NotBillsListFragmentBean>>() {
            @Override
            public void onData(DataMessage<NotBillsListFragmentBean> message) {
                if (message.getCode() == 200) {
                    if (message.getData() == null ||
                            message.getData().getRepayPlanList() == null ||
                            message.getData().getRepayPlanList().size() <= 0) {
                        getProxyView().showEmptyState();
                    } else {
                        getProxyView().showNotBills(message.getData());
                    }
                } else {
                    getProxyView().showMessage(message.getMessage());
                }
                // This runs after the view update for both a 200 and a non-200 reply, so listeners
                // are told the load finished even when the server reported an error.
                refreshMessage.setRefresh(true);
                org.greenrobot.eventbus.EventBus.getDefault().post(refreshMessage);
            }

            @Override
            public void onApiError(ApiException apiException) {
                // On a transport failure the event is posted before the error is shown, which is
                // the reverse of the order used in onData.
                refreshMessage.setRefresh(true);
                org.greenrobot.eventbus.EventBus.getDefault().post(refreshMessage);
                getProxyView().showApiError(apiException);
            }
        });
    }
}
