/*
 * Declares callbacks that report outcomes as a message, a toast text, or an ApiException.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.http.ApiException;

public interface ErrorMessageView extends ActivityView {
    void showMessage(String message);

    void showToast(String message);

    void showApiError(ApiException exception);
}
