/*
 * Sends a down-payment request for an order number and amount through PayModel and routes the
 * reply to TextErrorView. A 200 reply with a non-empty nonce string shows that string, and a 200
 * reply without one asks the view to retry. Any other code toasts the server's message, and
 * transport failures go to showApiError.
 */
package com.galrelio.mvp.presenter;

import android.text.TextUtils;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.AliPayBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.PayModel;
import com.galrelio.mvp.view.TextErrorView;

public class AliPayPresenter extends BasePresenter<TextErrorView, PayModel> {

    public void requestAliPay(String orderNo, String amount) {
        getModel().payDownPayment(orderNo, amount, new DataMessageCallback<DataMessage<AliPayBean>>() {
            @Override
            public void onData(DataMessage<AliPayBean> message) {
                if (message.getCode() == 200) {
                    // A null data object and an empty or null nonce string are handled alike, so
                    // either leads to retry and an empty message is never shown.
                    if (message.getData() != null && !TextUtils.isEmpty(message.getData().getNonceStr())) {
                        getProxyView().showMessage(message.getData().getNonceStr());
                    } else {
                        getProxyView().retry();
                    }
                } else {
                    getProxyView().showToast(message.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException apiException) {
                getProxyView().showApiError(apiException);
            }
        });
    }
}
