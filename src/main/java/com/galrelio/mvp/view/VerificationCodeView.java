/*
 * Declares callbacks for a verification code step: the code bean, a reset password task result,
 * loading brackets, and text or toast messages. showApiError and showRequestError are two separate
 * ApiException handlers.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.MSH.MshVerificationCode;
import com.galrelio.bean.OperatorResetPasswordTaskBean;
import com.galrelio.http.ApiException;

public interface VerificationCodeView extends ActivityView {
    void showLoading();

    void showVerificationCode(MshVerificationCode verificationCode);

    void showResetResult(OperatorResetPasswordTaskBean result);

    void showMessage(String message);

    void showApiError(ApiException exception);

    void hideLoading();

    void showRequestError(ApiException exception);

    void showToast(String message);
}
