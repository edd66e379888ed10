/*
 * Provides the installment payment screen, where a password is typed into a CodeView using a
 * custom on-screen KeyboardView. Tapping the code view links the keyboard to it and shows the
 * keyboard. Input events from the code view are only logged as generic messages.
 */
package com.galrelio.ui.activity.installment.installpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.vise.log.ViseLog;
import com.galrelio.R;
import com.galrelio.base.TitleActivity;
import com.galrelio.view.codeView.CodeView;
import com.galrelio.view.codeView.KeyboardView;

public class InstallmentPayActivity extends TitleActivity {

    @BindView(R.id.password_view) CodeView passwordView;
    @BindView(R.id.password_input) KeyboardView keyboardView;

    /**
     * Starts the activity with the caller's context and adds no extras or flags.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InstallmentPayActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // Partial and finished input are not written to the log. Nothing here checks
        // length or content.
        passwordView.setListener(new CodeView.InputListener() {
            @Override
            public void onInputChanged(String string) {
                ViseLog.d((Object) "password input changed");
            }

            @Override
            public void onInputComplete(String string) {
                ViseLog.d((Object) "password input complete");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lnstallment_pay;
    }

    /**
     * Links the keyboard to the password view before showing it, so key presses fill that view.
     * show() runs after the switch for any view that reaches this method.
     */
    @OnClick({R.id.password_view})
    public void testOnClick(View view) {
        switch (view.getId()) {
            case R.id.password_view:
                keyboardView.setCodeView(passwordView);
                break;
        }
        keyboardView.show();
    }
}
