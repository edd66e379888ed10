/*
 * Handles the order screen for one good: loading the user's address, loading the good's details
 * and creating the order. Each call reports through GoodsAddressView. Non-200 replies show the
 * server message as a toast on the view's activity, and API errors go to showApiError. The three
 * requests are independent of each other, so the caller must supply the address id and good id
 * that submitOrder needs.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.AddressBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.GoodsThreePlus;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.OrderModel3;
import com.galrelio.mvp.view.GoodsAddressView;
import com.galrelio.util.app.ToastUtils;

public class OrderPresenter3 extends BasePresenter<GoodsAddressView, OrderModel3> {

    public void loadAddress(long userId) {
        getModel().queryUserAddress(userId, new DataMessageCallback<DataMessage<AddressBean>>() {
            @Override
            public void onData(DataMessage<AddressBean> data) {
                if (data.getCode() == 200) {
                    // The address is passed even if null, so the view must handle a user with no
                    // saved address.
                    getProxyView().showAddress(data.getData());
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

    public void loadGoodsInfo(String goodsId) {
        getModel().queryTbkGoodsInfo(goodsId, new DataMessageCallback<DataMessage<GoodsThreePlus>>() {
            @Override
            public void onData(DataMessage<GoodsThreePlus> data) {
                if (data.getCode() == 200) {
                    // A 200 reply without data counts as a missing good and shows a fixed toast
                    // instead of calling showGoods.
                    if (data.getData() != null) {
                        getProxyView().showGoods(data.getData());
                    } else {
                        ToastUtils.show(getProxyView().getActivity2(), "未获取到商品信息！");
                    }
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

    public void submitOrder(long addressId, String id, String sku, String remark) {
        // addressId, id, sku and remark go to createOrder as given, with no checks here.
        getModel().createOrder(addressId, id, sku, remark, new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                if (data.getCode() == 200) {
                    // A 200 reply counts as success only when it carries a data string, which goes
                    // to showMessage. A null one is reported as a failed order.
                    if (data.getData() != null) {
                        getProxyView().showMessage(data.getData());
                    } else {
                        ToastUtils.show(getProxyView().getActivity2(), "下单失败！！");
                    }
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
