/*
 * Declares callbacks for a withdrawal verification step: the code bean, text as message, toast or
 * warning, two separate ApiException handlers, and a success callback.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.WithdrawaVerificationCodeBean;
import com.galrelio.http.ApiException;

public interface WithdrawVerificationView extends ActivityView {
    void showVerificationCode(WithdrawaVerificationCodeBean verificationCode);

    void showMessage(String message);

    void showToast(String message);

    void showApiError(ApiException exception);

    void showSecondError(ApiException exception);

    void showWarning(String message);

    /**
     * The withdrawal was accepted; the text is the reply's message.
     */
    void showWithdrawSuccess(String message);
}
