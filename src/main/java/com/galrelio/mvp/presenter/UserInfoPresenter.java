/*
 * Loads the user's info and the list of bound cards for a bind-card view. The info request goes
 * through CreditModel, while the card list is posted directly through HttpClient with a freshly
 * built JsonParams body.
 */
package com.galrelio.mvp.presenter;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.MSH.BindCardListBean;
import com.galrelio.bean.MSH.UserInfo;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.mvp.model.CreditModel;
import com.galrelio.mvp.view.UserBindCardView;
import com.galrelio.util.app.ToastUtils;

public class UserInfoPresenter extends BasePresenter<UserBindCardView, CreditModel> {
    public void loadUserInfo(final boolean isSecond) {
        getModel().queryUserInfo(new DataMessageCallback<DataMessage<UserInfo>>() {
            @Override
            public void onData(DataMessage<UserInfo> data) {
                // Both outcomes call showUserInfo, with null on a non-200 reply, so the view must
                // accept null. showSecondUserInfo runs only on 200 and only when isSecond is true.
                if (data.getCode() == 200) {
                    getProxyView().showUserInfo(data.getData());
                    if (isSecond) {
                        getProxyView().showSecondUserInfo(data.getData());
                    }
                } else {
                    getProxyView().showUserInfo(null);
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showApiError(e);
            }
        });
    }

    public void createModel() {
        HttpClient.getInstance().postJson(this, "/zaCredit/queryBindCardList", new JsonParams().toJson2(), new DataMessageCallback<DataMessage<BindCardListBean>>() {

            @Override
            public void onData(DataMessage<BindCardListBean> data) {
                // refresh runs before the code check on every reply, but not on a request error,
                // which only reaches showApiError.
                getProxyView().refresh();
                if (data.getCode() == 200) {
                    // On 200 the body is passed on without a null check.
                    getProxyView().showBindCards(data.getData());
                } else {
                    ToastUtils.show(getProxyView().getActivity2(), data.getMessage());
                }

            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().showApiError(e);
            }
        });
    }
}
