/*
 * Checks the Mine tab's instalment row, which shows only when the signed-in user has a credit
 * line, and the menu screen it opens. opened clears earlier starts, taps a view, and returns the
 * activity that tap started, failing if there was none, so each row's check sees only its own
 * screen. The cash row is tapped twice. The first tap offers an application in an alert, whose
 * confirm button opens the partner finance page. The second tap opens the wallet page in the
 * in-app browser.
 */
package com.galrelio.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.base.BaseAlert;
import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.ui.activity.installment.credit.SelectionBankCardActivity;
import com.galrelio.ui.fragment.MineFragment;
import com.minofen.finance.business.FinanceWebMainActivity;
import com.minofen.finance.config.BusinessData;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.CreditFixture;
import server.Server;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The instalment menu (分期支付) of the Mine tab and its way to the partner finance page. */
@RunWith(RobolectricTestRunner.class)
public class InstallmentPaymentTest {

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void withALineTheMineRowOpensTheMenuWhoseRowsOpenTheirScreens() {
        String phone = "13900000173";
        Robo.signIn(phone);
        // The line is granted on the server before the main screen loads, since the row depends on
        // it.
        CreditFixture.grant(phone, "246810", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = Robo.tab(main, R.id.rb_profile);
        View row = mine.getView().findViewById(R.id.lt_Installment_payment);
        // The row appears only after the line is fetched, so the test waits rather than checking
        // at once.
        assertTrue("no instalment row", Robo.waitUntil(row::isShown));
        Intent toMenu = opened(main, row);
        assertEquals(InstallmentPaymentActivity.class.getName(), toMenu.getComponent().getClassName());
        InstallmentPaymentActivity menu = Robolectric.buildActivity(InstallmentPaymentActivity.class, toMenu).setup().get();

        assertEquals(MineActivity.class.getName(), opened(menu, menu.findViewById(R.id.myLinesLayout)).getComponent().getClassName());
        menu.findViewById(R.id.cashLayout).performClick();   // the partner's cash line is not open yet: it is offered
        // The alert comes after the backend's check, hence the wait.
        assertTrue("no offer", Robo.waitUntil(() -> alert() != null));
        Dialog offer = alert();
        assertEquals("您还未开通马上花额度，是否立即申请？", ((TextView) offer.findViewById(R.id.text)).getText().toString());
        assertEquals("去申请", ((TextView) offer.findViewById(R.id.yes)).getText().toString());
        Intent page = opened(menu, offer.findViewById(R.id.yes));
        assertEquals(FinanceWebMainActivity.class.getName(), page.getComponent().getClassName());
        // Both the intent extra and the shared BusinessData carry the business, and the data also
        // carries the user's phone.
        assertEquals("mshua_credit", page.getStringExtra("business"));
        assertTrue(BusinessData.getData(), BusinessData.getData().contains("\"business\":\"mshua_credit\"")
                && BusinessData.getData().contains("\"phone\":\"" + phone + "\""));
        Intent cash = opened(menu, menu.findViewById(R.id.cashLayout));   // applied for: the wallet opens
        assertEquals(BrowserActivity.class.getName(), cash.getComponent().getClassName());
        // The wallet URL is the backend's base plus the id the server stores for this phone.
        assertEquals(Server.base() + "/h5/msh-wallet?userId=" + Store.byPhone(phone).id, cash.getStringExtra("url"));
        assertEquals("android.intent.action.ACTIVITYBILLSLIST", opened(menu, menu.findViewById(R.id.billLayout)).getAction());
        Intent cards = opened(menu, menu.findViewById(R.id.cardLayout));
        assertEquals(SelectionBankCardActivity.class.getName(), cards.getComponent().getClassName());
        // The card row opens the card screen with pageType 2.
        assertEquals(2, cards.getIntExtra("pageType", 0));
        assertEquals("android.intent.action.ACTIVITYRESETPASSWORD", opened(menu, menu.findViewById(R.id.resetPasswordLayout)).getAction());
    }

    @Test
    public void withoutALineTheRowIsHidden() {
        Robo.signIn("13900000174");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = Robo.tab(main, R.id.rb_profile);
        // A full second lets the line check finish, so the hidden row is not just a row that has
        // not loaded yet.
        Robo.settle(1000);
        assertFalse(mine.getView().findViewById(R.id.lt_Installment_payment).isShown());
    }

    /** The alert shown last and still showing, or null. */
    private static BaseAlert alert() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans from the newest so the latest alert still open is returned, even with older ones
        // in the list.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof BaseAlert && shown.get(i).isShowing()) return (BaseAlert) shown.get(i);
        }
        return null;
    }

    /** Taps the view and returns the screen it opens (after any backend check). */
    private static Intent opened(Activity from, View view) {
        // Clearing first means the intent returned is the one this tap caused.
        shadowOf(from).clearNextStartedActivities();
        view.performClick();
        Intent next = Robo.nextStarted(from);
        // Settling after taking the intent lets whatever the tap posted finish before the next
        // tap.
        Robo.settle(100);
        assertTrue("nothing opened", next != null);
        return next;
    }
}
