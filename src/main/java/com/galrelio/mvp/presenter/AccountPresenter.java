/*
 * Fetches account-related data through AccountModel2 and pushes the results into the
 * UserAccountView returned by getProxyView(). Each public load method sends one asynchronous
 * request and handles its DataMessage in the callback. The methods share no state, so they can be
 * called in any order. Except in loadCreditStatus, a result reaches the view only when the code is
 * 200 and the payload is non-null, and failures leave the view untouched.
 */
package com.galrelio.mvp.presenter;

import com.vise.log.ViseLog;
import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.MSH.CreditResultBean;
import com.galrelio.bean.useraccount.MinWithdrawal;
import com.galrelio.bean.useraccount.UserAccount;
import com.galrelio.bean.userinfo.VipUserInfo;
import com.galrelio.comm.config.G;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.AccountModel2;
import com.galrelio.mvp.view.UserAccountView;

public class AccountPresenter extends BasePresenter<UserAccountView, AccountModel2> {

    public void loadVipInfo() {
        // Skips the request when G.isLogin() is false, so a logged-out user triggers no call and
        // no view update.
        if (G.isLogin()) {
            getModel().getVipUserInfo(new DataMessageCallback<DataMessage<VipUserInfo>>() {
                @Override
                public void onData(DataMessage<VipUserInfo> data) {
                    if (data.getCode() == 200) {
                        if (data.getData() != null) {
                            // The VIP flag of the returned user info is what gets passed to
                            // setRefreshing.
                            getProxyView().setRefreshing(data.getData().isVip());
                        }
                    }
                }

                @Override
                public void onApiError(ApiException e) {

                }
            });
        }
    }

    public void loadUserAccount() {
        getModel().getAccountInfo(new DataMessageCallback<DataMessage<UserAccount>>() {
            @Override
            public void onData(DataMessage<UserAccount> data) {
                if(data.getCode() == 200){
                    if(data.getData() != null) {
                        getProxyView().onAccountInfo(data.getData());
                    }
                }
            }
            @Override
            public void onApiError(ApiException e) {

            }
        });
    }

    public void loadMinWithdrawal() {
        getModel().getMinCashAmountInfo(new DataMessageCallback<DataMessage<MinWithdrawal>>() {
            @Override
            public void onData(DataMessage<MinWithdrawal> data) {
                if(data.getCode() == 200){
                    if(data.getData() != null){
                        // Only the settingValue of the returned MinWithdrawal reaches the view,
                        // through onBalance.
                        getProxyView().onBalance(data.getData().getSettingValue());
                    }
                }
            }

            @Override
            public void onApiError(ApiException e) {

            }
        });
    }

    public void loadCreditStatus() {
        getModel().queryCreditResult(new DataMessageCallback<DataMessage<CreditResultBean>>() {
            @Override
            public void onData(DataMessage<CreditResultBean> data) {
                // Logs the payload before the code check, so non-200 responses are logged too.
                ViseLog.d(data.getData());
                // Every outcome ends in exactly one setVisible call. It is true only when the code
                // is 200, the data is present and its status equals "2". A non-200 code, a null
                // payload, any other status or an API error all pass false; for example, status
                // "1" gives setVisible(false).
                if (data.getCode() == 200) {
                    if (data.getData() != null) {
                        if ("2".equals(data.getData().getStatus())) {
                            getProxyView().setVisible(true);
                        } else {
                            getProxyView().setVisible(false);
                        }
                    } else {
                        getProxyView().setVisible(false);
                    }
                }else {
                    getProxyView().setVisible(false);
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().setVisible(false);
            }
        });
    }
}
