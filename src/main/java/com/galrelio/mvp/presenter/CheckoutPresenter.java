/*
 * Backs the order confirmation screen. It loads the address, order tips, account, coupon text and
 * amount summaries, submits the order and then fetches the payment nonce. Each method sends one
 * model request and maps its reply onto the view. Most failure paths call the view's cancel and
 * show a toast through showToast, which skips empty text. In several methods, request failures
 * choose their toast by checking network connectivity at the time of the error.
 */
package com.galrelio.mvp.presenter;

import android.text.TextUtils;

import com.vise.log.ViseLog;
import com.galrelio.application.MainApplication;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.AddressBean;
import com.galrelio.bean.AliPayBean;
import com.galrelio.bean.CashPaymentsCalculation;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.OrderDataBean;
import com.galrelio.bean.OrderTipsBean;
import com.galrelio.bean.SunnaryAmountInfo;
import com.galrelio.bean.useraccount.UserAccount;
import com.galrelio.callback.ResultCallback;
import com.galrelio.comm.config.G;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.OrderModel4;
import com.galrelio.mvp.view.OrderConfirmView;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.ToastUtils;

public class CheckoutPresenter extends BasePresenter<OrderConfirmView, OrderModel4> {
    public void loadAddress(long userAddressId) {
        getModel().queryUserAddress(userAddressId, new DataMessageCallback<DataMessage<AddressBean>>() {
            @Override
            public void onData(DataMessage<AddressBean> data) {
                // The body is passed on with no code or null check.
                getProxyView().showAddress(data.getData());
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showApiError(e);
            }
        });
    }

    /**
     * callback may be null, and it gets the response body only on code 200. cancel is called on
     * every reply before any toast.
     */
    public void submitAddress(long userAddressId, String idCard, final ResultCallback<String> callback) {
        getModel().updateAddressIdCard(userAddressId, idCard, new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                getProxyView().cancel();
                if (data.getCode() == 200) {
                    if (callback != null) {
                        callback.onResult(data.getData());
                    }
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().cancel();
                // While the device is connected, the toast reports a parsing problem; otherwise it
                // reports a network problem. The same split recurs in the later methods.
                if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
                    showToast("解析异常，请重试");
                } else {
                    showToast("网络异常，请重试");
                }
            }
        });
    }

    public void createModel() {
        getModel().queryOrderTips(new DataMessageCallback<DataMessage<OrderTipsBean>>() {
            @Override
            public void onData(DataMessage<OrderTipsBean> data) {
                // The tips are shown as a name/value pair only when the code is 200 and the body
                // is present. Failures are silent.
                if (data.getCode() == 200 && data.getData() != null) {
                    getProxyView().showPair(data.getData().getSettingName(), data.getData().getSettingValue());
                }
            }

            @Override
            public void onApiError(ApiException e) {

            }
        });
    }

    /**
     * plan, goods, sku, quantity and coupon number are forwarded to getEnableCouponNum unchanged.
     */
    public void createPayment(int plan, long goodsId, long skuId, long quantity, String couponNo) {
        getModel().getEnableCouponNum(plan, goodsId, skuId, quantity, couponNo, new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                // On 200 the body is a ready-made string, shown via the view's showMessage only
                // when it is non-empty. Non-200 messages go straight to ToastUtils, without the
                // empty check in showToast.
                if (data.getCode() == 200) {
                    if (!TextUtils.isEmpty(data.getData())) {
                        getProxyView().showMessage(data.getData());
                    }
                } else {
                    ToastUtils.show(getProxyView().getActivity2(), data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                // Request errors here go to showApiError instead of a connectivity-based toast,
                // and cancel is not called.
                getProxyView().showApiError(e);
            }
        });
    }

    public void submitOrder(long goodsId, long skuId, int quantity, long couponId, long price, long userAddressId, boolean onceCash) {
        // Without a login user, the view is refreshed and no order is sent.
        if (MainApplication.getApplication().getUser_2() == null) {
            getProxyView().refresh();
        } else {
            // The user id comes from G, not from the login user checked above.
            long userId = G.getUserId();
            // placeOrder takes its arguments in a different order from this method: quantity comes
            // before skuId, the address before price, and userId before onceCash. Keep them
            // aligned when changing either signature.
            getModel().placeOrder(goodsId, quantity, skuId, couponId, userAddressId, price, userId, onceCash, new DataMessageCallback<DataMessage<OrderDataBean>>() {
                @Override
                public void onData(DataMessage<OrderDataBean> data) {
                    if (data.getCode() == 200) {
                        // A 200 without order data counts as failure. Both failure paths call
                        // cancel, but a transport error only reaches showApiError.
                        if (data.getData() != null) {
                            // showOrderResult is only ever called with true here.
                            getProxyView().showOrderResult(true, data.getData());
                        } else {
                            ViseLog.d((Object) "订单提交失败,请重试");
                            ToastUtils.show(getProxyView().getActivity2(), "订单提交失败,请重试");
                            getProxyView().cancel();
                        }
                    } else {
                        ToastUtils.show(getProxyView().getActivity2(), data.getMessage());
                        getProxyView().cancel();
                    }
                }

                @Override
                public void onApiError(ApiException e) {
                    getProxyView().showApiError(e);
                }
            });
        }
    }

    public void loadAmountSummary(long goodsId, long skuId, long userCouponId, long userAddressId) {
        getModel().querySummaryAmount(goodsId, skuId, userCouponId, userAddressId, new DataMessageCallback<DataMessage<SunnaryAmountInfo>>() {
            @Override
            public void onData(DataMessage<SunnaryAmountInfo> data) {
                getProxyView().cancel();
                ViseLog.d(data.getData());
                // A 200 reply with no body also takes the else branch, and if its message is
                // empty, showToast shows nothing.
                if (data.getCode() == 200 && data.getData() != null) {
                    getProxyView().showSummary(data.getData());
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().cancel();
                if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
                    showToast("解析异常，请重试");
                } else {
                    showToast("网络异常，请重试");
                }
            }
        });
    }

    public void loadAliPayParams(String saleOrderCode, String paymentMethod) {
        getModel().payDownPayment(saleOrderCode, paymentMethod, new DataMessageCallback<DataMessage<AliPayBean>>() {
            @Override
            public void onData(DataMessage<AliPayBean> data) {
                getProxyView().cancel();
                if (data.getCode() == 200) {
                    // The nonce is the only field used from AliPayBean. A missing body or an empty
                    // nonce is treated as a parse failure, and onPayNonceLoaded is not called.
                    if (data.getData() == null || TextUtils.isEmpty(data.getData().getNonceStr())) {
                        showToast("解析异常，请重试");
                    } else {
                        getProxyView().onPayNonceLoaded(data.getData().getNonceStr());
                    }
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().cancel();
                if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
                    showToast("解析异常，请重试");
                } else {
                    showToast("网络异常，请重试");
                }
            }
        });
    }

    public void loadUserAccount() {
        getModel().getAccountInfo(new DataMessageCallback<DataMessage<UserAccount>>() {
            @Override
            public void onData(DataMessage<UserAccount> data) {
                // The account is shown only on 200 with a body. Every failure, including request
                // errors, leaves the view unchanged.
                if (data.getCode() == 200 && data.getData() != null) {
                    getProxyView().showAccount(data.getData());
                }
            }

            @Override
            public void onApiError(ApiException e) {

            }
        });
    }

    /**
     * Takes the same inputs as loadAmountSummary plus plan, but the reply goes to showCashCalc.
     */
    public void loadCashCalculation(int plan, long goodsId, long skuId, long userCouponId, long userAddressId) {
        getModel().calculatePayAmount(plan, goodsId, skuId, userCouponId, userAddressId, new DataMessageCallback<DataMessage<CashPaymentsCalculation>>() {
            @Override
            public void onData(DataMessage<CashPaymentsCalculation> data) {
                // cancel runs first on every reply, and on 200 the body goes to showCashCalc even
                // if it is null.
                getProxyView().cancel();
                if (data.getCode() == 200) {
                    getProxyView().showCashCalc(data.getData());
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().cancel();
                if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
                    showToast("解析异常，请重试");
                } else {
                    showToast("网络异常，请重试");
                }
            }
        });
    }

    public void showToast(String msg) {
        // Null or empty text is ignored, so missing server messages produce no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(getProxyView().getActivity2(), msg);
        }
    }
}
