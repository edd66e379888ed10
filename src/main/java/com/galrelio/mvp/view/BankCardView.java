/*
 * Declares callbacks for a bank card screen: card and user info beans, a pair of strings, an end
 * to loading, cancelling, and notice that a code was sent.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.MSH.BankCardBean;
import com.galrelio.bean.MSH.UserInfo;

public interface BankCardView extends ActivityView {
    void showBankCard(BankCardBean bankCard);

    void showPair(String first, String second);

    void hideLoading();

    void showUserInfo(UserInfo userInfo);

    void cancel();

    void onCodeSent();
}
