/*
 * Declares callbacks for loading, a text message, an empty state and an ApiException, with no data
 * beans.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.http.ApiException;

public interface SimpleStatusView extends ActivityView {
    void showLoading();

    void showMessage(String message);

    void hideLoading();

    void showEmpty();

    void showApiError(ApiException exception);
}
