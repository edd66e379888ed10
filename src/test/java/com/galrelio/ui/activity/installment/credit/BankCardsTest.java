/*
 * A Robolectric test of bank card management, reached from the instalment menu and run against a
 * local backend that starts once for the class. The account is prepared at APPLY with one card
 * bound. A second card is then bound through the bind screen, with its bank picker and OTP, and
 * made the default through two dialogs. The card list's controller is kept so that pausing and
 * resuming it reloads the list after binding and after the default changes.
 */
package com.galrelio.ui.activity.installment.credit;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.ui.activity.InstallmentPaymentActivity;
import com.galrelio.ui.activity.installment.SelectionBankActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.Server;
import server.Sms;

import static com.galrelio.CreditSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manage the bound bank cards, from the instalment menu's card row. */
@RunWith(RobolectricTestRunner.class)
public class BankCardsTest {

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void aSecondCardIsBoundThroughItsOtpAndMadeTheDefault() {
        String bankPhone = "13900001671";
        Robo.signIn("13900001661");
        // After preparing, the account already holds a bound card, so the list shows that bank
        // before any card is added.
        prepare(APPLY, "110101199001011234", bankPhone, "6222020000000001661", "135790");
        InstallmentPaymentActivity menu = Robolectric.buildActivity(InstallmentPaymentActivity.class).setup().get();
        tap(menu.findViewById(R.id.cardLayout));
        // CreditSteps.open returns the controller rather than only the activity, so the screen can
        // be paused and resumed below.
        ActivityController<SelectionBankCardActivity> screen = open(menu, SelectionBankCardActivity.class);
        SelectionBankCardActivity cards = screen.get();
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        assertTrue(Robo.waitUntil(() -> find(list, "工商银行") != null));
        // The manage list has no "下一步" row, unlike the card list in the application flow.
        assertFalse("the manage list offers a next step", find(list, "下一步") != null);
        tap(holder(list, "+ 添加银行卡", R.id.lt_add_bankcard));

        BindBankActivity bind = next(cards, BindBankActivity.class);
        tap(bind.findViewById(R.id.ft_bankcardName));
        Intent pick = Robo.nextStarted(bind);
        SelectionBankActivity banks = Robolectric.buildActivity(SelectionBankActivity.class, pick).setup().get();
        RecyclerView bankList = banks.findViewById(R.id.recyclerView);
        assertTrue(Robo.waitUntil(() -> find(bankList, "招商银行") != null));
        tap(holder(bankList, "招商银行", R.id.lt_contents));
        // The picker's result is delivered by hand, because Robolectric does not return it on its
        // own.
        shadowOf(bind).receiveResult(pick, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        EditText cardNo = bind.findViewById(R.id.et_bank_mark);
        cardNo.requestFocus();
        cardNo.setText("6214830000001661");
        ((EditText) bind.findViewById(R.id.et_phone)).setText(bankPhone);
        TextView codeButton = bind.findViewById(R.id.tv_btnCode);
        tap(codeButton);
        // The countdown label on the code button shows that the OTP request went through.
        assertTrue(Robo.waitUntil(() -> "(60)s后获取".equals(codeButton.getText().toString())));
        ((EditText) bind.findViewById(R.id.et_code)).setText(Sms.lastCode(bankPhone));
        tap(bind.findViewById(R.id.tv_submit));
        // The bind screen finishes after a successful bind, and that is the signal to refresh the
        // list.
        assertTrue("the bound card's screen did not close", Robo.waitUntil(bind::isFinishing));

        // Pausing and resuming the list reloads it, which is how the new card appears.
        screen.pause().resume();
        assertTrue(Robo.waitUntil(() -> find(list, "招商银行") != null));
        tap(holder(list, "招商银行", R.id.lt_choose_bankcard));
        // The first "确定" confirms making the card the default, and the second closes the "设置成功"
        // dialog.
        tapInDialog("确定");
        assertTrue(Robo.waitUntil(() -> find(dialog().getWindow().getDecorView(), "设置成功") != null));
        tapInDialog("确定");
        // The row is looked up again on each poll, since the list may rebind its views once it
        // reloads.
        assertTrue(Robo.waitUntil(() -> {
            View row = holder(list, "招商银行", R.id.lt_choose_bankcard);
            return row != null && row.findViewById(R.id.tv_currently_selected).isShown();
        }));
    }
}
