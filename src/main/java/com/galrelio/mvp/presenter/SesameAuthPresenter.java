/*
 * Runs a credit-authorization flow through the ZhimaModel. createModel fetches the current state,
 * sendSms requests a verification code, and submitAuthorization checks the name, ID card and code.
 * Every callback first calls refresh() on the SesameAuthView, then either passes the parsed
 * information on or shows a toast. The helpers showError and showToast are shared by all three:
 * showError picks a message by network connectivity, and showToast drops empty texts, so a null
 * server message shows nothing.
 */
package com.galrelio.mvp.presenter;

import android.text.TextUtils;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.MSH.SendZhimaSMSBean;
import com.galrelio.bean.MSH.SesameAuthorizationInformation;
import com.galrelio.comm.GsonUtil;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.ZhimaModel;
import com.galrelio.mvp.view.SesameAuthView;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.ToastUtils;

public class SesameAuthPresenter extends BasePresenter<SesameAuthView, ZhimaModel> {


    public void createModel() {
        getModel().getZhimaInfo(new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                getProxyView().refresh();
                if (data.getCode() == 200) {
                    // The data field is a JSON string, parsed here with GsonUtil. An empty string
                    // skips parsing and gets the parse-error toast.
                    if (!TextUtils.isEmpty(data.getData())) {
                        // Any exception thrown by parsing or by the view calls inside this block
                        // is caught and reported as a parse error.
                        try {
                            SesameAuthorizationInformation info = GsonUtil.fromJson(data.getData(), SesameAuthorizationInformation.class);
                            if (info != null) {

                                // A non-empty session id means authorization still has to be done,
                                // so it takes priority over the status. Without one, status 1 is a
                                // finished result, 2 is a failure, and any other value gets a
                                // generic error toast.
                                if (!TextUtils.isEmpty(info.getSessionId())) {
                                    getProxyView().showAuthorization(info);
                                } else {
                                    if (info.getStatus() == 1) {
                                        getProxyView().showAuthorizationResult(info);
                                    } else if (info.getStatus() == 2) {
                                        showToast("芝麻信用授信失败，请重新尝试");
                                    } else {
                                        showToast("操作失败，请重试");
                                    }
                                }

                            } else {
                                showToast("操作失败，请重试");
                            }
                        } catch (Exception e) {
                            showToast("数据解析异常，请重试");
                        }
                    } else {
                        showToast("数据解析异常，请重试");
                    }
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException exception) {
                getProxyView().refresh();
                showError(exception);
            }
        });
    }


    public void sendSms(String idCard, String name) {
        getModel().sendZhimaSms(idCard, name, new DataMessageCallback<DataMessage<SendZhimaSMSBean>>() {
            @Override
            public void onData(DataMessage<SendZhimaSMSBean> data) {
                getProxyView().refresh();
                if (data.getCode() == 200) {
                    // Only a body whose success flag is true counts as sent, and hideLoading is
                    // called on that path alone.
                    if (data.getData() != null && data.getData().getSuccess()) {
                        showToast("发送成功");
                        getProxyView().hideLoading();
                    } else {
                        showToast("发送失败，请重试");
                    }
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException exception) {
                getProxyView().refresh();
                showError(exception);
            }
        });
    }

    public void submitAuthorization(String name, String idCard, String checkCode) {
        // An empty name returns before any request is made, so no refresh or other view callback
        // follows.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        getModel().checkZhimaInfo(name, idCard, checkCode, new DataMessageCallback<DataMessage<SesameAuthorizationInformation>>() {
            @Override
            public void onData(DataMessage<SesameAuthorizationInformation> data) {
                getProxyView().refresh();
                if (data.getCode() == 200) {
                    // Only status 1 reaches the view. Any other status, or a null body on a 200
                    // reply, shows nothing after the refresh.
                    if (data.getData() != null && data.getData().getStatus() == 1) {
                        getProxyView().showAuthorizationResult(data.getData());
                    }
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException exception) {
                getProxyView().refresh();
                showError(exception);
            }
        });
    }


    /**
     * The exception itself is not read; the toast depends only on whether the activity reports a
     * network connection.
     */
    public void showError(ApiException exception) {
        if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
            showToast("操作失败，请重试");
        } else {
            showToast("网络异常，请重试");
        }
    }

    /**
     * Empty or null text is skipped, so a missing server message shows no toast.
     */
    public void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.show(getProxyView().getActivity2(), text);
        }
    }
}
