/*
 * Declares callbacks for a balance screen: the balance, a withdrawal verification code and a text
 * message. It also has two ApiException handlers, showApiError and showSecondError, so each
 * failure can be handled differently.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.BalanceBean;
import com.galrelio.bean.WithdrawaVerificationCodeBean;
import com.galrelio.http.ApiException;

public interface BalanceView extends ActivityView {
    void showBalance(BalanceBean balance);

    void showVerificationCode(WithdrawaVerificationCodeBean verificationCode);

    void showMessage(String message);

    void showApiError(ApiException exception);

    void showSecondError(ApiException exception);
}
