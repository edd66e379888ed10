/*
 * Fetches an account balance and a withdrawal verification code through the model and routes each
 * reply to the view. Both requests are asynchronous: onData receives the server envelope, and
 * onApiError receives request failures.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.BalanceBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.WithdrawaVerificationCodeBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.BalanceModel;
import com.galrelio.mvp.view.BalanceView;

public class BalancePresenter extends BasePresenter<BalanceView, BalanceModel> {

    public void loadBalance(long userAccount) {
        getModel().queryBalance(userAccount, new DataMessageCallback<DataMessage<BalanceBean>>() {
            @Override
            public void onData(DataMessage<BalanceBean> data) {
                // The envelope code is not checked here. Any reply with a non-null body is shown,
                // and a null body is dropped without telling the view.
                if (data.getData() != null) {
                    getProxyView().showBalance(data.getData());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showApiError(e);
            }
        });
    }

    public void createModel() {
        getModel().queryFullLift(new DataMessageCallback<DataMessage<WithdrawaVerificationCodeBean>>() {
            @Override
            public void onData(DataMessage<WithdrawaVerificationCodeBean> data) {
                // Only codes 200 and 400 reach the view, and any other code is ignored. On 200 the
                // body is passed on even if it is null.
                if (data.getCode() == 200) {
                    getProxyView().showVerificationCode(data.getData());
                } else if (data.getCode() == 400) {
                    getProxyView().showMessage(data.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showSecondError(e);
            }
        });
    }
}
