/*
 * Declares the callbacks an account screen receives: an end to loading, a long amount, one user
 * account and an account list.
 */
package com.galrelio.mvp.view;

import com.galrelio.base.view.ActivityView;
import com.galrelio.bean.useraccount.AccountListBean;
import com.galrelio.bean.useraccount.UserAccount;

public interface AccountView2 extends ActivityView {
    void hideLoading();

    void showAmount(long amount);

    void showAccount(UserAccount account);

    void showAccountList(AccountListBean accountList);
}
