/*
 * Defines the callbacks a credit screen exposes: show and hide loading, a refresh toggle, and
 * delivery of a CreditResultBean, an application ResultBean, and a UserInfo together with the
 * caller's needQueryCreditResult flag.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.MSH.CreditApplicationBean;
import com.galrelio.bean.MSH.CreditResultBean;
import com.galrelio.bean.MSH.UserInfo;

public interface CreditView extends ActivityView {
    void showLoading();

    void hideLoading();

    void setRefreshing(boolean enable);

    void onCreditResult(CreditResultBean creditResult);

    void onApplicationResult(CreditApplicationBean.ResultBean resultBean);

    void onUserInfo(UserInfo userInfo, boolean needQueryCreditResult);

    /**
     * Shows the network-error state (offline when a request failed).
     */
    void showReviewing();
}
