/*
 * Drives the cashier screen: it loads the payment types for an order, then requests payment data
 * for the type the user picks and hands it to PaymentView. Every method shows the activity's
 * loading dialog before calling the model and hides it again in each callback branch, so any new
 * branch must also hide it. Responses arrive as envelopes with a code, and code 200 is the only
 * success branch; other codes generally fall back to a toast of the server message. Only
 * loadCashierDesk closes the activity on failure. The pay methods leave the screen open so another
 * type can be tried.
 */
package com.galrelio.mvp.presenter;

import android.text.TextUtils;

import com.galrelio.base.BaseActivity;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.AliPayBean;
import com.galrelio.bean.CmbcPayBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.JDPayBean;
import com.galrelio.bean.cashierdesk.CashierDeskTypeBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.Messages;
import com.galrelio.mvp.model.PaymentModel;
import com.galrelio.mvp.view.PaymentView;

public class CashierPresenter extends BasePresenter<PaymentView, PaymentModel> implements Messages {

    /**
     * 获取收银台数据
     */
    public void loadCashierDesk(final BaseActivity activity, String paymentOrderNo) {
        // The dialog stays up until one of the callbacks runs; each branch of onData and
        // onApiError hides it.
        activity.showLoadingDialog("正在加载，请稍后");
        getModel().getCashierDesk(paymentOrderNo, new DataMessageCallback<DataMessage<CashierDeskTypeBean>>() {
            @Override
            public void onData(DataMessage<CashierDeskTypeBean> data) {
                // A 200 counts as success only if there is a non-empty type list. A 200 with a
                // null bean, a null list or an empty list is handled like a failure, with a toast
                // and a closed screen, because there is nothing to pay with.
                if (data.getCode() == 200) {
                    if (data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 0) {
                        getProxyView().showCashierTypes(data.getData());
                    } else {
                        activity.showToast("未查询到支付数据");
                        activity.finish();
                    }
                } else if (data.getCode() == 6666) {
                    getProxyView().showMessage(data.getMessage());
                } else {
                    activity.showToast(data.getMessage());
                    activity.finish();
                }
                // This runs after finish() in the closing branches, so the dialog is still
                // dismissed while the screen is leaving.
                activity.hideLoading();
            }

            @Override
            public void onApiError(ApiException e) {
                // A transport error always closes the cashier screen, the same way a failed load
                // does.
                activity.hideLoading();
                activity.showToast("网络异常");
                activity.finish();
            }
        });
    }

    /**
     * 支付宝加签
     */
    public void payByAli(final BaseActivity activity, final String paymentOrderNo, final String payType, boolean isHuabai) {
        activity.showLoadingDialog("正在加载，请稍后");
        getModel().payOrder(paymentOrderNo, payType, isHuabai, new DataMessageCallback<DataMessage<AliPayBean>>() {
            @Override
            public void onData(DataMessage<AliPayBean> data) {
                if (data.getCode() == 200) {
                    // Only the bean's nonce string is passed on to payWithAlipay. A 200 with no
                    // bean or an empty nonce shows a toast instead of starting the payment.
                    if (data.getData() != null && !TextUtils.isEmpty(data.getData().getNonceStr()))
                        getProxyView().payWithAlipay(data.getData().getNonceStr());
                    else activity.showToast("未查询到数据");
                } else {
                    // Non-200 codes only show a toast, and the screen stays open so the user can
                    // retry or pick another type.
                    activity.showToast(data.getMessage());
                }
                activity.hideLoading();
            }

            @Override
            public void onApiError(ApiException e) {
                activity.showToast("网络异常");
                activity.hideLoading();
            }
        });

    }

    /**
     * 民生银行支付
     */
    public void payByCmbc(final BaseActivity activity, String paymentOrderNo, final String payType, boolean isHuabai) {
        activity.showLoadingDialog("正在加载，请稍后");
        // A 200 with any non-null bean is passed whole to showCmbcPay, and none of its fields is
        // checked here.
        getModel().payCmbcOrder(paymentOrderNo, payType, new DataMessageCallback<DataMessage<CmbcPayBean>>() {
            @Override
            public void onData(DataMessage<CmbcPayBean> data) {
                if (data.getCode() == 200) {
                    if (data.getData() == null) {
                        activity.showToast("未查询到数据");
                    } else {
                        getProxyView().showCmbcPay(data.getData());
                    }
                } else {
                    activity.showToast(data.getMessage());
                }
                activity.hideLoading();
            }

            @Override
            public void onApiError(ApiException e) {
                activity.showToast("网络异常");
                activity.hideLoading();
            }
        });
    }

    /**
     * 京东支付
     */
    public void payByJd(final BaseActivity activity, String paymentOrderNo, final String payType) {
        activity.showLoadingDialog("正在加载，请稍后");
        // This follows the same pattern as payByCmbc through the model's payFullOrder call. A null
        // bean shows a toast; otherwise the bean goes unchecked to showJdPay.
        getModel().payFullOrder(paymentOrderNo, payType, new DataMessageCallback<DataMessage<JDPayBean>>() {
            @Override
            public void onData(DataMessage<JDPayBean> data) {
                if (data.getCode() == 200) {
                    if (data.getData() == null) {
                        activity.showToast("未查询到数据");
                    } else {
                        getProxyView().showJdPay(data.getData());
                    }
                } else {
                    activity.showToast(data.getMessage());
                }
                activity.hideLoading();
            }

            @Override
            public void onApiError(ApiException e) {
                activity.showToast("网络异常");
                activity.hideLoading();
            }
        });
    }
}
