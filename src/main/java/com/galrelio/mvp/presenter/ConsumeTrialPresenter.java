/*
 * Drives a trial and pre-trade flow through TradeModel to PreTradeView, using the passed
 * BaseActivity for the loading dialog and toasts. loadConsumeTrial opens the dialog and leaves it
 * open when data arrives. queryConsumeTrialOne never opens a dialog but hides one on every
 * outcome, so it can close the dialog that loadConsumeTrial left open. submitPreTrade opens and
 * closes its own dialog, while queryPreTrade neither shows nor hides one. In the pre-trade
 * replies, the status strings "10", "20" and "30" each pick a different view method.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.BaseActivity;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.MshPreTradeBean;
import com.galrelio.bean.NewConsumeTrialBean;
import com.galrelio.bean.NewConsumeTrialOneBean;
import com.galrelio.bean.PreTradeQueryBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.Messages;
import com.galrelio.mvp.model.TradeModel;
import com.galrelio.mvp.view.PreTradeView;

public class ConsumeTrialPresenter extends BasePresenter<PreTradeView, TradeModel>
        implements Messages {

    public void loadConsumeTrial(final BaseActivity activity, String verInfoStr) {
        activity.showLoadingDialog("正在加载，请稍后");
        getModel().queryMshOrderTrial(verInfoStr, new DataMessageCallback<DataMessage<NewConsumeTrialBean>>() {
            @Override
            public void onData(DataMessage<NewConsumeTrialBean> message) {
                if (message.getCode() == 200) {
                    // A 200 reply with null data is treated like a failure: the dialog is hidden,
                    // a no-data toast is shown and the view is asked to refresh.
                    if (message.getData() == null) {
                        activity.hideLoading();
                        activity.showToast("未查询到数据");
                        getProxyView().refresh();
                    } else {
                        // Only the failure branches hide the dialog. On this success path it stays
                        // visible until some later call hides it.
                        getProxyView().showConsumeTrial(message.getData());
                    }
                } else {
                    activity.hideLoading();
                    activity.showToast(message.getMessage());
                    getProxyView().refresh();
                }
            }

            @Override
            public void onApiError(ApiException apiException) {
                activity.hideLoading();
                activity.showToast("网络异常");
                getProxyView().refresh();
            }
        });
    }

    public void queryConsumeTrialOne(final BaseActivity activity, String tradeNo) {
        getModel().queryConsumeTrial(tradeNo, new DataMessageCallback<DataMessage<NewConsumeTrialOneBean>>() {
            @Override
            public void onData(DataMessage<NewConsumeTrialOneBean> message) {
                // The reply counts only when the trial result list exists and has at least one
                // entry. An empty list gets the same no-data toast as null data.
                if (message.getCode() == 200) {
                    if (message.getData() != null &&
                            message.getData().getTrialResult() != null &&
                            message.getData().getTrialResult().size() > 0) {
                        getProxyView().showConsumeTrialOne(message.getData());
                    } else {
                        activity.showToast("未查询到数据");
                    }
                } else {
                    activity.showToast(message.getMessage());
                }
                // Placed after every branch, so the dialog is hidden whatever the code or data,
                // including one opened earlier by loadConsumeTrial.
                activity.hideLoading();
            }

            @Override
            public void onApiError(ApiException apiException) {
                activity.hideLoading();
                activity.showToast("网络异常");
            }
        });
    }

    public void submitPreTrade(final BaseActivity activity, String orderNo, String code, String consumeUserId, String merchantCode, String amount) {
        activity.showLoadingDialog("正在加载，请稍后");
        getModel().requestPreTrade(orderNo, code, consumeUserId, merchantCode, amount, new DataMessageCallback<DataMessage<MshPreTradeBean>>() {
            @Override
            public void onData(DataMessage<MshPreTradeBean> message) {
                if (message.getCode() == 200) {
                    if (message.getData() == null) {
                        activity.showToast("未查询到数据");
                    } else {
                        // Calling equals on the constant means a null status cannot throw. "10"
                        // shows a tip with the reply's order number, "20" passes the whole bean to
                        // showPreTrade, "30" shows a fixed failure message, and any other value,
                        // including null, shows an unknown-error message.
                        if ("10".equals(message.getData().getStatus())) {
                            getProxyView().showTip(message.getData().getOrderNo());
                        } else if ("20".equals(message.getData().getStatus())) {
                            getProxyView().showPreTrade(message.getData());
                        } else if ("30".equals(message.getData().getStatus())) {
                            getProxyView().showMessage("受理失败");
                        } else {
                            getProxyView().showMessage("未知异常");
                        }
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

    public void queryPreTrade(final BaseActivity activity, final String orderNo) {
        // No loading dialog is shown or hidden here, unlike in the other three methods.
        getModel().queryPreTrade(orderNo, new DataMessageCallback<DataMessage<PreTradeQueryBean>>() {
            @Override
            public void onData(DataMessage<PreTradeQueryBean> message) {
                if (message.getCode() == 200) {
                    if (message.getData() == null) {
                        activity.showToast("未查询到数据");
                    } else {
                        // For "10" the order number passed into this method is shown, not one
                        // taken from the reply. Status values other than "10", "20" and "30",
                        // including null, fall through with no feedback at all.
                        if ("10".equals(message.getData().getPreTradeStatus())) {
                            getProxyView().showError(orderNo);
                        } else if ("20".equals(message.getData().getPreTradeStatus())) {
                            getProxyView().showPreTradeQuery(message.getData());
                        } else if ("30".equals(message.getData().getPreTradeStatus())) {
                            getProxyView().showWarning("受理失败");
                        }
                    }
                } else {
                    // A non-200 code goes to the view as a warning rather than to an activity
                    // toast, unlike the other methods in this class.
                    getProxyView().showWarning(message.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException apiException) {
                activity.showToast("网络异常");
            }
        });
    }
}
