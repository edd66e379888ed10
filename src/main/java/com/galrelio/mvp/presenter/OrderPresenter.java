/*
 * Runs order queries and actions through OrderModel and reports the results to MyOrderView, with a
 * BaseActivity supplying the loading dialog and toasts for the methods that take one. Each method
 * starts one model request and handles its reply in a callback. Every method that opens a dialog
 * hides it on both the data path and the API-error path. loadOrders checks the application's
 * stored user before it contacts the model at all.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.application.MainApplication;
import com.galrelio.base.BaseActivity;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.InviterInfoBean;
import com.galrelio.bean.MyOrderBean;
import com.galrelio.bean.MyOrderListBean;
import com.galrelio.bean.OrderDataBean;
import com.galrelio.bean.OrderTipsBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.OrderModel;
import com.galrelio.mvp.view.MyOrderView;

public class OrderPresenter extends BasePresenter<MyOrderView, OrderModel> {

    public void loadOrders(long userId, int orderStatus) {
        // When getUser_2 returns null, no request is sent and the view is only refreshed.
        // Otherwise the userId argument is used as given and is not compared with the stored user.
        if (MainApplication.getApplication().getUser_2() == null) {
            getProxyView().refresh();
        } else {
            getModel().listUserOrders(userId, orderStatus, new DataMessageCallback<DataMessage<MyOrderListBean>>() {
                @Override
                public void onData(DataMessage<MyOrderListBean> message) {
                    // The reply code is not checked, so the data is passed on even for a non-200
                    // reply, where it may be null.
                    getProxyView().showOrderList(message.getData());
                }

                @Override
                public void onApiError(ApiException apiException) {
                    getProxyView().showApiError(apiException);
                }
            });
        }
    }

    public void queryOrderStatus(final BaseActivity activity, String orderNo) {
        activity.showLoadingDialog("正在查询订单状态");
        getModel().checkOrder(orderNo, new DataMessageCallback<DataMessage<OrderDataBean>>() {
            @Override
            public void onData(DataMessage<OrderDataBean> message) {
                if (message.getCode() == 200) {
                    // A 200 reply with null data shows a fetch-failure toast instead of calling
                    // the view.
                    if (message.getData() == null) {
                        activity.showToast("获取数据失败");
                    } else {
                        getProxyView().showOrderData(message.getData());
                    }
                } else {
                    activity.showToast(message.getMessage());
                }
                activity.hideLoading();
            }

            @Override
            public void onApiError(ApiException apiException) {
                activity.hideLoading();
                activity.showToast("网络异常");
            }
        });
    }

    public void loadOrderTips() {
        getModel().queryOrderTips(new DataMessageCallback<DataMessage<OrderTipsBean>>() {
            @Override
            public void onData(DataMessage<OrderTipsBean> message) {
                if (message.getCode() == 200) {
                    // Under a 200 code the data reaches showOrderTips even if it is null.
                    getProxyView().showOrderTips(message.getData());
                } else {
                    getProxyView().showRequestError(message.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException apiException) {
                // The overload taking the exception is used here, while a non-200 reply passes the
                // message string instead.
                getProxyView().showRequestError(apiException);
            }
        });
    }

    public void cancelOrder(final BaseActivity activity, String orderNo) {
        activity.showLoadingDialog("正在取消订单");
        getModel().cancelOrder(orderNo, new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> message) {
                if (message.getCode() == 200) {
                    // Success triggers a reload of the list. The string payload of the reply is
                    // ignored.
                    getProxyView().reloadData();
                } else {
                    activity.showToast(message.getMessage());
                }
                activity.hideLoading();
            }

            @Override
            public void onApiError(ApiException apiException) {
                // A transport failure only hides the dialog and shows no message.
                activity.hideLoading();
            }
        });
    }

    /**
     * The order is not sent with the request. It is handed back to the view together with the
     * inviter data.
     */
    public void loadInviterInfo(final BaseActivity activity, final MyOrderBean order) {
        activity.showLoadingDialog("正在加载，请稍后");
        getModel().getInviterInfo(new DataMessageCallback<DataMessage<InviterInfoBean>>() {
            @Override
            public void onData(DataMessage<InviterInfoBean> message) {
                if (message.getCode() == 200) {
                    if (message.getData() != null) {
                        getProxyView().showOrderWithInviter(order, message.getData());
                    } else {
                        // A 200 reply with null data shows the server's message as a warning, and
                        // that message may be empty.
                        getProxyView().showWarning(message.getMessage());
                    }
                } else {
                    getProxyView().showWarning(message.getMessage());
                }
                activity.hideLoading();
            }

            @Override
            public void onApiError(ApiException apiException) {
                getProxyView().showWarning("网络异常");
                activity.hideLoading();
            }
        });
    }
}
