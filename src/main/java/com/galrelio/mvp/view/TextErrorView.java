/*
 * Declares callbacks that stop loading and report outcomes as a message, a toast or an
 * ApiException, plus a retry call that carries no data.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.http.ApiException;

public interface TextErrorView extends ActivityView {
    void hideLoading();

    void showMessage(String message);

    void showToast(String message);

    void showApiError(ApiException exception);

    /**
     * The reply carried no usable data.
     */
    void retry();
}
