/*
 * Declares callbacks for bound cards and user details: the card list, UserInfo delivered through
 * two separate methods, stop loading, and an ApiException.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.MSH.BindCardListBean;
import com.galrelio.bean.MSH.UserInfo;
import com.galrelio.http.ApiException;

public interface UserBindCardView extends ActivityView {
    void hideLoading();

    void showBindCards(BindCardListBean bindCards);

    void showUserInfo(UserInfo userInfo);

    void showSecondUserInfo(UserInfo userInfo);

    void showApiError(ApiException exception);
}
