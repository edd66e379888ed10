/*
 * Loads the account summary, the minimum withdrawal setting and a paged account list through
 * AccountModel and pushes them to AccountView2. The first two methods act only on a 200 reply that
 * carries data and ignore every other outcome, API errors included. loadAccountList always ends by
 * asking the view to refresh and reports problems through showMessage, which shows a toast on the
 * view's activity and skips empty text.
 */
package com.galrelio.mvp.presenter;

import android.text.TextUtils;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.useraccount.AccountListBean;
import com.galrelio.bean.useraccount.MinWithdrawal;
import com.galrelio.bean.useraccount.UserAccount;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.AccountModel;
import com.galrelio.mvp.view.AccountView2;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.ToastUtils;

public class UserAccountPresenter extends BasePresenter<AccountView2, AccountModel> {

    public void loadUserAccount() {
        getModel().getAccountInfo(new DataMessageCallback<DataMessage<UserAccount>>() {
            @Override
            public void onData(DataMessage<UserAccount> message) {
                if (message.getCode() == 200) {
                    if (message.getData() != null) {
                        getProxyView().showAccount(message.getData());
                    }
                }
            }

            // Transport failures are dropped, so the view keeps whatever it showed before.
            @Override
            public void onApiError(ApiException apiException) {

            }
        });
    }

    /**
     * Only the settingValue of the minimum withdrawal reply is passed on, and it goes to
     * showAmount.
     */
    public void loadMinWithdrawal() {
        getModel().getMinCashAmountInfo(new DataMessageCallback<DataMessage<MinWithdrawal>>() {
            @Override
            public void onData(DataMessage<MinWithdrawal> message) {
                if (message.getCode() == 200) {
                    if (message.getData() != null) {
                        getProxyView().showAmount(message.getData().getSettingValue());
                    }
                }
            }

            @Override
            public void onApiError(ApiException apiException) {

            }
        });
    }

    /**
     * The account type, page and page size are forwarded unchanged, with no range check on the
     * page values.
     */
    public void loadAccountList(String accountType, int page, int pageSize) {
        getModel().getTradeList(accountType, page, pageSize, new DataMessageCallback<DataMessage<AccountListBean>>() {
            @Override
            public void onData(DataMessage<AccountListBean> message) {
                if (message.getCode() == 200) {
                    if (message.getData() != null) {
                        getProxyView().showAccountList(message.getData());
                    } else {
                        // A 200 reply with null data is reported the same way as a connected
                        // transport failure.
                        showMessage("数据异常，请重试");
                    }
                } else {
                    showMessage(message.getMessage());
                }
                // This runs after every onData branch, so the view's refresh state ends whether
                // the list was shown or an error was toasted.
                getProxyView().refresh();
            }

            @Override
            public void onApiError(ApiException apiException) {
                // The refresh comes first here, as it does in onData, so a failed request also
                // ends the refresh state before the message is chosen.
                getProxyView().refresh();
                // A failure while connected is reported as a data error, otherwise as a network error
                if (AppUtils.isNetworkConnected(getProxyView().getActivity2())) {
                    showMessage("数据异常，请重试");
                } else {
                    showMessage("网络异常，请重试");
                }

            }
        });
    }

    /**
     * Null or empty content does nothing, so a non-200 reply without message text produces no
     * toast.
     */
    public void showMessage(String content) {
        if (!TextUtils.isEmpty(content)) {
            ToastUtils.show(getProxyView().getActivity2(), content);
        }
    }
}
