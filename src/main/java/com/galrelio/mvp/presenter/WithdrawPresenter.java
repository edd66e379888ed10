/*
 * Runs the two withdrawal requests: sending a verification code to a phone, and confirming the
 * withdrawal with a code, payment password and bank id. Both report through
 * WithdrawVerificationView. Successes and rejections are shown differently in each method, and API
 * errors go to different view calls.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.WithdrawaBean;
import com.galrelio.bean.WithdrawaVerificationCodeBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.WithdrawModel;
import com.galrelio.mvp.view.WithdrawVerificationView;

public class WithdrawPresenter extends BasePresenter<WithdrawVerificationView, WithdrawModel> {
    public void sendWithdrawCode(String phone) {
        getModel().requestAuthCode(phone, new DataMessageCallback<DataMessage<WithdrawaVerificationCodeBean>>() {
            @Override
            public void onData(DataMessage<WithdrawaVerificationCodeBean> data) {
                if (data.getCode() == 200) {
                    // The returned bean goes to the view as is; a rejection shows the server
                    // message.
                    getProxyView().showVerificationCode(data.getData());
                } else {
                    getProxyView().showMessage(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                // Code request errors go to showApiError.
                getProxyView().showApiError(e);
            }
        });
    }

    public void submitWithdraw(String payId, long userId, String money, String verificationCode, long bankId, String payPwd) {
        getModel().confirmWithdraw(payId, userId, money, verificationCode, bankId, payPwd, new DataMessageCallback<DataMessage<WithdrawaBean>>() {
            @Override
            public void onData(DataMessage<WithdrawaBean> data) {
                if (data.getCode() == 200) {
                    // Success reports the reply's message, not its data; the returned
                    // WithdrawaBean is not read here.
                    getProxyView().showWithdrawSuccess(data.getMessage());
                } else {
                    // A rejected withdrawal shows the server message as a warning, unlike
                    // sendWithdrawCode, which uses showMessage.
                    getProxyView().showWarning(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                // Confirm errors go to showSecondError, not showApiError.
                getProxyView().showSecondError(e);
            }
        });
    }
}
