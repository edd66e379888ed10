/*
 * Declares three numbered sets of text and ApiException callbacks (plain, second and third), along
 * with loading brackets and a password-changed notice. Which request each set serves is decided by
 * the caller.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.http.ApiException;

public interface DualStatusView extends ActivityView {
    void showLoading();

    void showMessage(String message);

    void showSecondMessage(String message);

    void hideLoading();

    void onPasswordChanged();

    void showSecondError(ApiException exception);

    void showApiError(ApiException exception);

    void showThirdMessage(String message);

    void showThirdError(ApiException exception);
}
