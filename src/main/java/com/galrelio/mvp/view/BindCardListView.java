/*
 * Declares callbacks for bound cards: the card list, an ApiException, and setLoading, where one
 * boolean both starts and stops loading.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.MSH.BindCardListBean;
import com.galrelio.http.ApiException;

public interface BindCardListView extends ActivityView {
    void showBindCards(BindCardListBean bindCards);

    void setLoading(boolean loading);

    void showApiError(ApiException exception);
}
