/*
 * Loads the shopping cart, changes item quantities and removes items through the CartModel,
 * reporting to the ShoppingCardView. The cart is fetched only when G.isLogin() returns true;
 * otherwise createModel does nothing and the view gets no callback. Transport errors in all three
 * requests choose their toast by network connectivity, and showToast drops empty messages.
 */
package com.galrelio.mvp.presenter;

import android.text.TextUtils;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.shopping.ShoppingCardListBean;
import com.galrelio.comm.config.G;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.CartModel;
import com.galrelio.mvp.view.ShoppingCardView;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.ToastUtils;

import java.util.List;

public class ShoppingCartPresenter extends BasePresenter<ShoppingCardView, CartModel> {


    public void createModel() {
        if (G.isLogin()) {
            getModel().getCart(new DataMessageCallback<DataMessage<ShoppingCardListBean>>() {
                @Override
                public void onData(DataMessage<ShoppingCardListBean> data) {
                    getProxyView().hideLoading();
                    if (data.getCode() == 200) {
                        // The body is passed on as returned, including null on a 200 reply.
                        getProxyView().showShoppingCards(data.getData());
                    } else {
                        // On a non-200 reply, loadMore is called after the toast, the same as in
                        // onApiError.
                        showToast(data.getMessage());
                        getProxyView().loadMore();
                    }
                }

                @Override
                public void onApiError(ApiException exception) {
                    getProxyView().hideLoading();
                    getProxyView().loadMore();
                    if(AppUtils.isNetworkConnected(getProxyView().getActivity2())){
                        showToast("数据异常，请重试");
                    }else {
                        showToast("网络异常，请重试");
                    }
                }
            });
        }
    }

    /**
     * Sends the new quantity num for one cart item. A 200 reply triggers no view call; only
     * failures are reported.
     */
    public void changeNum(long num, long cartItemId) {
        getModel().changeNum(num, cartItemId, new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                if (data.getCode() != 200) {
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException exception) {
                // Only the transport-error path hides loading for this request.
                getProxyView().hideLoading();
                if(AppUtils.isNetworkConnected(getProxyView().getActivity2())){
                    showToast("数据异常，请重试");
                }else {
                    showToast("网络异常，请重试");
                }
            }
        });
    }

    /**
     * Deletes all the given cart item ids in one request. Loading is hidden on every reply,
     * whether it succeeds, fails or errors.
     */
    public void removeCartItems(List<Long> ids) {
        getModel().delCartItem(ids, new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                getProxyView().hideLoading();
                if (data.getCode() == 200) {
                    // On a 200 reply the view is told the items are removed; the cart is not
                    // fetched again here.
                    getProxyView().onItemsRemoved();
                } else {
                    showToast(data.getMessage());
                }

            }

            @Override
            public void onApiError(ApiException exception) {
                getProxyView().hideLoading();
                if(AppUtils.isNetworkConnected(getProxyView().getActivity2())){
                    showToast("数据异常，请重试");
                }else {
                    showToast("网络异常，请重试");
                }
            }
        });

    }

    /**
     * Shared by the callbacks above; empty or null text shows no toast.
     */
    public void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.show(getProxyView().getActivity2(), text);
        }
    }
}
