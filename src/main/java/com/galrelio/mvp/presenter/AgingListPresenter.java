/*
 * Fetches a repayment plan by number and routes the reply to the aging detail view. A 200 reply
 * with data shows the plan, and a 200 reply without data only asks the view to refresh. Any other
 * code shows the server message, and API failures go to showApiError.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.AgingListDetailActivityBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.RepaymentPlanModel;
import com.galrelio.mvp.view.AgingDetailView;

public class AgingListPresenter extends BasePresenter<AgingDetailView, RepaymentPlanModel> {
    public void loadAgingDetail(String no) {
        getModel().queryRepaymentPlan(no, new DataMessageCallback<DataMessage<AgingListDetailActivityBean>>() {
            @Override
            public void onData(DataMessage<AgingListDetailActivityBean> data) {
                if (data.getCode() == 200) {
                    if (data.getData() != null) {
                        getProxyView().showAgingDetail(data.getData());
                    } else {
                        // An empty 200 reply shows no message; it only triggers refresh.
                        getProxyView().refresh();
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
