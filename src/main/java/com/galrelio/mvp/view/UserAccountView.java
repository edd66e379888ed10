/*
 * Defines the account screen contract: refresh and visibility toggles, a balance as a long, a
 * UserAccount, or a message string.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.useraccount.UserAccount;

public interface UserAccountView extends ActivityView {
    void setRefreshing(boolean enable);

    void onBalance(long balance);

    void setVisible(boolean visible);

    void onAccountInfo(UserAccount account);

    void onAccountMessage(String message);
}
