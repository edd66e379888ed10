/*
 * Exercises the trade-password screens against a backend started once for the class: changing a
 * known password, resetting a forgotten one through a bound card, and the checks the entry keypad
 * makes. The first two tests prepare a granted credit line with password 135790 and go through the
 * instalment menu's password row to the management screen. From there they walk screen to screen,
 * taking each started intent and building that activity. The helpers change and text keep the
 * repeated popup and screen steps out of the tests.
 */
package com.galrelio.ui.activity.zamsh.password;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.ui.activity.InstallmentPaymentActivity;
import com.galrelio.ui.activity.installment.credit.BindBankActivity;
import com.galrelio.ui.activity.installment.credit.SelectionBankCardActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Server;

import static com.galrelio.CreditSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Trade-password management (change, forgotten), from the instalment menu's password row. */
@RunWith(RobolectricTestRunner.class)
public class TradePasswordTest {
    /**
     * Identity number used both to prepare the line and, in the reset flow, to prove the holder's
     * identity on the card form.
     */
    private static final String CERTI_NO = "110101199001011234";

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void aChangeTakesTheOldPasswordThenTheNewOneTwiceAndTheOldOneStopsWorking() {
        Robo.signIn("13900001681");
        prepare(APPLY, CERTI_NO, "13900001691", "6222020000000001681", "135790");
        ResetPasswordTypeActivity types = openPasswordManagement();

        // 135790 is the password set by prepare; after this change the account's password is
        // 246802.
        ResetPasswordResultActivity result = change(types, "135790", "246802");
        assertEquals("恭喜你", text(result, R.id.resultTitle));
        assertEquals("修改密码成功", text(result, R.id.resultTips));

        // Repeating the change with 135790 must fail, because the first change replaced that
        // password on the backend.
        result = change(types, "135790", "975310");
        assertEquals("很抱歉", text(result, R.id.resultTitle));
        assertEquals("原交易密码错误", text(result, R.id.resultTips));
    }

    @Test
    public void aForgottenPasswordIsResetThroughABoundCardAndTheHoldersIdentity() {
        String bankPhone = "13900001692", cardNo = "6222020000000001682";
        Robo.signIn("13900001682");
        prepare(APPLY, CERTI_NO, bankPhone, cardNo, "135790");
        ResetPasswordTypeActivity types = openPasswordManagement();
        tap(types.findViewById(R.id.layout2));

        SelectionBankCardActivity cards = next(types, SelectionBankCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        assertTrue(Robo.waitUntil(() -> find(list, "工商银行") != null));
        // A card row must be chosen before the next step is tapped; the list is filled by a
        // request, hence the wait above.
        tap(holder(list, "工商银行", R.id.lt_choose_bankcard));
        tapText(list, "下一步");

        BindBankActivity verify = next(cards, BindBankActivity.class);
        // The form is filled with what prepare bound: the same name, identity number, card number
        // and bank phone.
        assertEquals("工商银行", text(verify, R.id.tv_bankcardName));
        ((EditText) verify.findViewById(R.id.et_name)).setText(NAME);
        ((EditText) verify.findViewById(R.id.et_cardName)).setText(CERTI_NO);
        ((EditText) verify.findViewById(R.id.et_bank_mark)).setText(cardNo);
        ((EditText) verify.findViewById(R.id.et_phone)).setText(bankPhone);
        tap(verify.findViewById(R.id.tv_submit));

        ResetPasswordActivity reset = next(verify, ResetPasswordActivity.class);
        // Twelve digits: the new password 864200 typed once and then again as its confirmation.
        typeKeys(reset.findViewById(R.id.keyboardView), "864200864200");
        ResetPasswordResultActivity result = next(reset, ResetPasswordResultActivity.class);
        assertEquals("重置密码成功", text(result, R.id.resultTips));
        // The reset password is then accepted as the old password of a direct change back to
        // 135790, which proves the reset took effect on the backend.
        call("/zaCredit/modifyTradePassword", "oldPassword", "864200", "password", "135790", "operationType", "4");
    }

    @Test
    public void theNewPasswordMustBeSixDigitsTwiceAndTheOperationKnown() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An operation type the screen does not recognise: it shows a toast and finishes at once.
        ResetPasswordActivity.start(main, "9", "", "", "", "", "", 0);
        ResetPasswordActivity unknown = next(main, ResetPasswordActivity.class);
        assertEquals("无法识别的操作类型", ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());

        // Opens the change flow directly with an old password, skipping the menu and the popup.
        ResetPasswordActivity.openChangePassword(main, "135790");
        ResetPasswordActivity change = next(main, ResetPasswordActivity.class);
        TextView error = change.findViewById(R.id.errorMsg);
        // The error follows the digits typed so far. After 123 (three digits) it shows the length
        // rule, and after 456 (six) a prompt to repeat. After 65432 (eleven, five of them the
        // repeat) it shows the repeat's length rule. After the final 1, the repeat 654321 differs
        // from 123456.
        typeKeys(change.findViewById(R.id.keyboardView), "123");
        assertEquals("交易密码长度为6位", error.getText().toString());
        typeKeys(change.findViewById(R.id.keyboardView), "456");
        assertEquals("请重复6位数字密码", error.getText().toString());
        typeKeys(change.findViewById(R.id.keyboardView), "65432");
        assertEquals("密码长度为6位", error.getText().toString());
        typeKeys(change.findViewById(R.id.keyboardView), "1");
        assertEquals("两次输入的密码不一致，请重新输入", error.getText().toString());
    }

    /** The menu's password row, through the credit gate, to the password management screen. */
    private static ResetPasswordTypeActivity openPasswordManagement() {
        InstallmentPaymentActivity menu = Robolectric.buildActivity(InstallmentPaymentActivity.class).setup().get();
        tap(menu.findViewById(R.id.resetPasswordLayout));
        return next(menu, ResetPasswordTypeActivity.class);
    }

    /** Change: the old password in the popup, then the new one twice; the result screen. */
    private static ResetPasswordResultActivity change(ResetPasswordTypeActivity types, String old, String fresh) {
        tap(types.findViewById(R.id.layout1));
        // The old password is typed into a PopupWindow over the management screen, not a new
        // activity, so it is fetched as the application's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        typeKeys(popup.getContentView().findViewById(R.id.keyboardView), old);
        ResetPasswordActivity reset = next(types, ResetPasswordActivity.class);
        // fresh is sent twice in one run of keys, once as the new password and once as its
        // confirmation.
        typeKeys(reset.findViewById(R.id.keyboardView), fresh + fresh);
        return next(reset, ResetPasswordResultActivity.class);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
