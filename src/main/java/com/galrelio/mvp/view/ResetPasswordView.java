/*
 * Declares callbacks for a password reset task: stop loading, the task result bean, a hint string,
 * or an ApiException.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.OperatorResetPasswordTaskBean;
import com.galrelio.http.ApiException;

public interface ResetPasswordView extends ActivityView {
    void hideLoading();

    void showResetResult(OperatorResetPasswordTaskBean result);

    void showResetHint(String hint);

    void showApiError(ApiException exception);
}
