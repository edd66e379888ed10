/*
 * Runs three trade-password flows through the model: checking an SMS code, changing the password,
 * and resetting it with identity details. Each flow reports on its own set of DualStatusView
 * methods (plain, Second and Third variants), so one screen can tell their results apart. On a 200
 * envelope the payload is a JSON string that Gson parses into ResetPasswordResultBean, and status
 * "1" is the only success. An empty payload, any other status or a non-200 code shows a message
 * instead.
 */
package com.galrelio.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.ResetPasswordResultBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.TradePasswordModel;
import com.galrelio.mvp.view.DualStatusView;

/**
 * 重设密码业务逻辑类
 */

public class ResetPasswordPresenter2 extends BasePresenter<DualStatusView, TradePasswordModel> {

    /**
     * 验证验证码
     */
    public void checkSmsCode(String mobile, String smsCode) {
        // The code is checked through setTradePasswordByType, using only the mobile number and the
        // SMS code.
        getModel().setTradePasswordByType(mobile, smsCode, new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                if (data.getCode() == 200) {
                    // A null or empty payload can't be parsed, so a fixed failure text is shown
                    // instead of the server message.
                    if (TextUtils.isEmpty(data.getData())) {
                        getProxyView().showMessage("获取数据失败");
                    } else {
                        ResetPasswordResultBean b = new Gson().fromJson(data.getData(), ResetPasswordResultBean.class);
                        // Success calls refresh(). Any other status shows the envelope message
                        // rather than a field of the parsed bean.
                        if ("1".equals(b.getStatus()))
                            getProxyView().refresh();
                        else getProxyView().showMessage(data.getMessage());
                    }
                } else {
                    getProxyView().showMessage(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showApiError(e);
            }
        });
    }

    /**
     * 修改密码
     */
    public void changePassword(String tradePassword, String password, String confirmPassword) {
        // The three values are sent as given; nothing here compares password with confirmPassword.
        getModel().modifyTradePassword(tradePassword, password, confirmPassword, new DataMessageCallback<DataMessage<String>>() {

            @Override
            public void onData(DataMessage<String> data) {
                if (data.getCode() == 200) {
                    if (TextUtils.isEmpty(data.getData())) {
                        // This flow reports only through the Third view methods, and transport
                        // errors go to showThirdError.
                        getProxyView().showThirdMessage("获取数据失败");
                    } else {
                        // Only status "1" is success and calls onPasswordChanged(). Anything else
                        // shows the envelope message.
                        ResetPasswordResultBean b = new Gson().fromJson(data.getData(), ResetPasswordResultBean.class);
                        if ("1".equals(b.getStatus()))
                            getProxyView().onPasswordChanged();
                        else getProxyView().showThirdMessage(data.getMessage());
                    }
                } else {
                    getProxyView().showThirdMessage(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showThirdError(e);
            }
        });
    }

    /**
     * 重设密码
     */
    public void resetPassword(String mobile, String smsCode, String password,
                              String confirmPassword, String idCard, String trueName) {
        // Identity details are sent together with the SMS code. Results go only to the Second view
        // methods, and transport errors go to showSecondError.
        getModel().resetTradePassword(mobile, smsCode, password, confirmPassword, idCard, trueName, new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                if (data.getCode() == 200) {
                    if (TextUtils.isEmpty(data.getData())) {
                        getProxyView().showSecondMessage("获取数据失败");
                    } else {
                        // Only status "1" is success and calls showLoading(). Anything else shows
                        // the envelope message.
                        ResetPasswordResultBean b = new Gson().fromJson(data.getData(), ResetPasswordResultBean.class);
                        if ("1".equals(b.getStatus()))
                            getProxyView().showLoading();
                        else getProxyView().showSecondMessage(data.getMessage());
                    }
                } else {
                    getProxyView().showSecondMessage(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showSecondError(e);
            }
        });
    }

}
