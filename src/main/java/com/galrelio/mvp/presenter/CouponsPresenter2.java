/*
 * Loads a customer's coupons for one status filter. Whether the request succeeds or fails, it
 * flags the matching tab in the shared TabState and posts that state on the EventBus.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.CouponsListBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.flags.TabState;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.CouponListModel;
import com.galrelio.mvp.view.CouponsSelectView;

import org.greenrobot.eventbus.EventBus;

public class CouponsPresenter2 extends BasePresenter<CouponsSelectView, CouponListModel> {

    public void loadCoupons( int customerId, final String filter) {
        getModel().queryCoupons( customerId, filter, new DataMessageCallback<DataMessage<CouponsListBean>>() {
            @Override
            public void onData(DataMessage<CouponsListBean> data) {
                // The response code is not checked. The payload goes straight to the view, and
                // then the filter event is posted.
                getProxyView().showCoupons(data.getData());
                postFilterEvent(filter);
            }

            @Override
            public void onApiError(ApiException e) {
                postFilterEvent(filter);
                getProxyView().showApiError(e);

            }
        });
    }


    // Flags the tab that matches the coupon status and posts the state on the event bus.
    public void postFilterEvent(String filter) {
        // TabState comes from getInstance, so flags set here stay set across calls. A filter other
        // than the three listed values sets no flag, but the state is still posted.
        TabState state = TabState.getInstance();
        switch (filter){
            case "UNUSED":
                state.setFragment1(true);
                break;
            case "USED":
                state.setFragment2(true);
                break;
            case "EXPIRED":
                state.setFragment3(true);
                break;
        }
        EventBus.getDefault().post(state);
    }

}
