/*
 * Offers two ways to reset the password. The first row opens a popup where the current password is
 * typed, and the second row starts a bank card selection screen with the code 3. The popup is
 * built once in initViewAndData and reports the finished entry through onPasswordEntered. That
 * method clears and closes the popup before passing the password to the change screen.
 */
package com.galrelio.ui.activity.zamsh.password;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrelio.R;
import com.galrelio.base.TitleActivity;
import com.galrelio.ui.activity.installment.credit.SelectionBankCardActivity;
import com.galrelio.ui.activity.zamsh.password.popupwindow.PayPasswordPopup;
import com.galrelio.view.codeView.CodeView;

/**
 * 重置密码类型
 */

public class ResetPasswordTypeActivity extends TitleActivity implements PayPasswordPopup.PasswordEnteredListener {

    @BindView(R.id.layout1)
    RelativeLayout layout1;
    @BindView(R.id.layout2)
    RelativeLayout layout2;

    private PayPasswordPopup popup;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("密码管理");
        popup = new PayPasswordPopup(this);
        popup.setListener(this);
    }

    @OnClick({R.id.layout1, R.id.layout2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout1:
                popup.show(layout1);
                break;
            case R.id.layout2:
                SelectionBankCardActivity.start(3);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void onPasswordEntered(CodeView codeView, String password) {
        // The digits are wiped before the password leaves this screen.
        codeView.clear();
        popup.hide();
        ResetPasswordActivity.openChangePassword(this,password);
    }
}
