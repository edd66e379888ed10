/*
 * Loads an after-sale service detail through the model and updates the detail view from the reply.
 * It also sends a cancel request whose reply is not acted on. Every reply or error first calls
 * refresh on the view, then either shows the detail or shows a toast plus a view message. Toasts
 * go through showToast, which uses the view's activity, so the view must still be attached when a
 * callback arrives.
 */
package com.galrelio.mvp.presenter;

import android.text.TextUtils;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.jd.AfterDetailInfoBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.AfterSaleModel;
import com.galrelio.mvp.view.AfterSalesDetailView;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.ToastUtils;

public class AfterSalePresenter extends BasePresenter<AfterSalesDetailView, AfterSaleModel> {
    public void loadAfterSaleDetail(long orderNo, int afterSaleType) {
        getModel().queryServiceDetail(orderNo, afterSaleType, new DataMessageCallback<DataMessage<AfterDetailInfoBean>>() {
            @Override
            public void onData(DataMessage<AfterDetailInfoBean> data) {
                // refresh runs before the code check, so it fires on success, on empty data and on
                // error codes alike.
                getProxyView().refresh();
                if (data.getCode() == 200) {
                    if (data.getData() != null) {
                        getProxyView().showAfterDetail(data.getData());
                        // hideLoading is called only for a 200 reply with data.
                        getProxyView().hideLoading();

                    } else {
                        showToast("未搜索到该订单，请重试");
                        getProxyView().showMessage("未搜索到该订单，请重试");
                    }
                } else {
                    // A non-200 reply toasts the server's message but gives the view a fixed text,
                    // so the two can differ. An empty server message gives no toast.
                    showToast(data.getMessage());
                    getProxyView().showMessage("位置异常，请重试");
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().refresh();
                // Network state picks which fixed pair of texts is shown. When connected, the
                // reply itself is blamed; otherwise connectivity is.
                if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
                    showToast("数据异常，请重试");
                    getProxyView().showMessage("数据异常，请重试");
                } else {
                    showToast("网络异常，请检查网络");
                    getProxyView().showMessage("网络异常，请重试");
                }
            }
        });
    }

    public void ackMessage(int afterSaleId) {
        getModel().cancelAudit(afterSaleId, new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
            }

            @Override
            public void onApiError(ApiException e) {
            }
        });
    }

    /**
     * Null or empty text is skipped, so a reply without a message shows no toast.
     */
    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(getProxyView().getActivity2(), message);
        }
    }
}
