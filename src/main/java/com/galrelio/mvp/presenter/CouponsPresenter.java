/*
 * Loads one page of coupons usable for the current order, given the page number, price totals,
 * cart amount and cart item ids, and shows them on the CouponsView. A non-empty list is shown,
 * while a null or empty list only refreshes the view. Any other reply code toasts the server
 * message.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.CouponsListBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.CouponModel;
import com.galrelio.mvp.view.CouponsView;
import com.galrelio.util.app.ToastUtils;

import java.util.List;

public class CouponsPresenter extends BasePresenter<CouponsView, CouponModel> {

    /**
     * All pricing and cart arguments are forwarded unchanged, in the same order, to
     * getEnableCouponList.
     */
    public void loadCoupons(int page, long totalPrice, long buyPrice, long cartAmount, String cartItemIds) {
        getModel().getEnableCouponList(page, totalPrice, buyPrice, cartAmount, cartItemIds, new DataMessageCallback<DataMessage<List<CouponsListBean.CouponsBean>>>() {
            @Override
            public void onData(DataMessage<List<CouponsListBean.CouponsBean>> data) {
                if (data.getCode() == 200) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        getProxyView().showCoupons(data.getData());
                    } else {
                        getProxyView().refresh();
                    }
                } else {
                    ToastUtils.show(getProxyView().getActivity2(),data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException exception) {
                getProxyView().showApiError(exception);
            }
        });
    }
}
