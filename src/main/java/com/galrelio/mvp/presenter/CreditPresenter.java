/*
 * Drives the credit flow for a CreditView through CreditModel2: applying for credit, grabbing a
 * coupon and querying the credit result. Each method makes one asynchronous call. On every branch
 * that does not hand a result to the view, it calls hideLoading so the loading state is cleared.
 * Non-200 responses show the server message through showToast. API errors show a fixed toast when
 * the network is connected; offline, they show either the reviewing state or a second fixed toast,
 * depending on the method.
 */
package com.galrelio.mvp.presenter;

import android.text.TextUtils;

import com.vise.log.ViseLog;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.MSH.CreditApplicationBean;
import com.galrelio.bean.MSH.CreditResultBean;
import com.galrelio.comm.GsonUtil;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.CreditModel2;
import com.galrelio.mvp.view.CreditView;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.ToastUtils;

public class CreditPresenter extends BasePresenter<CreditView, CreditModel2> {

    public void loadCreditApplication() {
        getModel().applyCreditForUser(new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                if (data.getCode() == 200) {
                    if (data.getData() != null) {
                        ViseLog.d((Object) data.getData());
                        // The payload arrives as a JSON string and is parsed here. A parse that
                        // yields null, or a bean without a result, falls back to hideLoading
                        // instead of calling onApplicationResult.
                        CreditApplicationBean applicationBeen = GsonUtil.fromJson(data.getData(), CreditApplicationBean.class);
                        if (applicationBeen != null && applicationBeen.getResult() != null) {
                            getProxyView().onApplicationResult(applicationBeen.getResult());
                        } else {
                            getProxyView().hideLoading();
                        }
                    } else {
                        getProxyView().hideLoading();
                    }
                } else {
                    getProxyView().hideLoading();
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().hideLoading();
                // When the device is offline, the error is shown as the reviewing state rather
                // than as a toast; queryCreditResult does the same.
                if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
                    showToast("操作失败，请重试");
                } else {
                    getProxyView().showReviewing();
                }
            }
        });
    }

    /**
     * Ignores null or empty messages, so a response without a message produces no toast.
     */
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(getProxyView().getActivity2(), msg);
        }
    }

    public void submitCreditApplication(long activityId, long couponId) {
        getModel().grabCoupon(activityId, couponId, new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                // hideLoading runs first on every response. A 200 code then triggers
                // setRefreshing(true) without reading the payload.
                getProxyView().hideLoading();
                if (data.getCode() == 200) {
                    getProxyView().setRefreshing(true);
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().hideLoading();
                if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
                    showToast("操作失败，请重试");
                } else {
                    // Unlike the other two methods, the offline case here shows a toast instead of
                    // calling showReviewing.
                    showToast("网络异常，请检查网络");
                }
            }
        });
    }

    public void queryCreditResult() {
        getModel().queryCreditResult(new DataMessageCallback<DataMessage<CreditResultBean>>() {
            @Override
            public void onData(DataMessage<CreditResultBean> data) {
                if (data.getCode() == 200) {
                    if (data.getData() != null) {
                        // On success the bean goes to onCreditResult and hideLoading is not called
                        // on this path, so the view ends its own loading.
                        getProxyView().onCreditResult(data.getData());
                    } else {
                        getProxyView().hideLoading();
                    }
                } else {
                    getProxyView().hideLoading();
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().hideLoading();
                if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
                    showToast("操作失败，请重试");
                } else {
                    getProxyView().showReviewing();
                }
            }
        });
    }
}
