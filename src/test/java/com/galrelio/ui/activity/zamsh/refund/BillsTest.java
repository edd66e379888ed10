/*
 * Follows an instalment order through the bill screens and the two repayment paths, on a backend
 * started once for the class. Each test signs in a fresh phone, grants a credit line and places a
 * three-period order with CreditFixture. It then opens screens by tapping views, taking the intent
 * each tap starts and building that activity itself. Most screens fill from the backend after they
 * are shown, so the helpers find rows, tabs, dialogs and texts and wait for them. Every amount
 * checked follows from 433.00 per period plus a 7.80 fee, 440.80 a period.
 */
package com.galrelio.ui.activity.zamsh.refund;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.ui.activity.InstallmentPaymentActivity;
import com.galrelio.ui.activity.MineActivity;
import com.galrelio.ui.activity.zamsh.refund.agingdetail.AgingListDetailActivity;
import com.galrelio.ui.activity.zamsh.refund.billsdetail.BillsDetailActivity;
import com.galrelio.ui.activity.zamsh.refund.billsdetail.BillsDetailListActivity;
import com.galrelio.ui.activity.zamsh.refund.billslist.BillsListActivity;
import com.galrelio.ui.activity.zamsh.refund.billslist.NotBillsListFragment;
import com.galrelio.ui.activity.zamsh.refund.billslist.YesBillsListFragment;
import com.galrelio.ui.dialog.RefundAffirmDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import server.CreditFixture;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Bills and repayment of an order paid in 3 instalments of 433.00 + 7.80 service fee (the first period is
 * billed at once, the other two are not yet due).
 */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void theBillsShowTheIssuedAndComingPeriodsDownToTheTradeAndItsPlan() {
        String phone = "13900000176";
        Robo.signIn(phone);
        // The last argument decides whether the user has a bound bank card; the third test passes
        // false to reach the no-card failure.
        CreditFixture.grant(phone, "246810", true);
        // Returns the trade number later matched on the trade screen; the order, 1299.00 in total,
        // is split into 3 periods.
        String tradeNo = CreditFixture.instalmentOrder(phone, 1003, 3);
        InstallmentPaymentActivity menu = Robolectric.buildActivity(InstallmentPaymentActivity.class).setup().get();
        Intent toBills = opened(menu, menu.findViewById(R.id.billLayout));
        assertEquals("android.intent.action.ACTIVITYBILLSLIST", toBills.getAction());
        // Robolectric only records the started intent, so the bills screen is built from it here;
        // the bill row starts it by action, which is why the action is what gets checked.
        BillsListActivity bills = Robolectric.buildActivity(BillsListActivity.class, toBills).setup().get();
        assertTrue(Robo.texts(bills).containsAll(Arrays.asList("已出账", "未出账")));
        // Each tab is a fragment with its own list: issued bills in one, coming periods in the
        // other.
        ViewGroup issued = list(bills, YesBillsListFragment.class), coming = list(bills, NotBillsListFragment.class);
        assertTrue("no issued bill: " + Robo.allTexts(issued), Robo.waitUntil(() -> Robo.allTexts(issued).contains("待还款")));
        assertTrue("no coming periods: " + Robo.allTexts(coming), Robo.waitUntil(() -> Robo.allTexts(coming).contains("[3/3期]")));
        // At this point the newest dialog is the loading dialog, which must be dismissed once both
        // lists are filled.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue("the loading dialog stayed", Robo.waitUntil(() -> !loading.isShowing()));
        // The expected year and month are taken in Shanghai time; Calendar.MONTH counts from 0,
        // hence the plus one.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        // Row 0 of the issued list is only a year header; row 1 is this month's bill of 440.80,
        // the first period.
        assertEquals(Arrays.asList(now.get(Calendar.YEAR) + "年"), Robo.allTexts(issued.getChildAt(0)));
        assertTrue(Robo.allTexts(issued.getChildAt(1)).containsAll(Arrays.asList((now.get(Calendar.MONTH) + 1) + "月账单", "金额：440.80元", "待还款")));
        // The coming list opens with the total of the two unissued periods, 2 × 440.80 = 881.60,
        // followed by one row per period.
        assertTrue(Robo.allTexts(coming.getChildAt(0)).contains("881.60"));
        assertTrue(Robo.allTexts(coming.getChildAt(1)).containsAll(Arrays.asList("青柠 Lite 5G 手机", "[2/3期]", "440.80")));
        assertTrue(Robo.allTexts(coming.getChildAt(2)).contains("[3/3期]"));

        // Statement, then trade, then plan: each level is opened from a view of the one before.
        BillsDetailListActivity statement = open(bills, issued.getChildAt(1).findViewById(R.id.rootLayout), BillsDetailListActivity.class);
        assertTrue("no statement", Robo.waitUntil(() -> text(statement, R.id.priceText).equals("440.80")));
        assertEquals("待还款", text(statement, R.id.stateText));
        // Nothing has been repaid yet, so the repaid amount reads 0.00.
        assertEquals("0.00", text(statement, R.id.refundPriceText));
        ViewGroup periods = statement.findViewById(R.id.billsDetailDataLayout);
        assertTrue(Robo.allTexts(periods).contains("[1/3期]"));

        BillsDetailActivity trade = open(statement, periods.getChildAt(0), BillsDetailActivity.class);
        assertTrue("no trade", Robo.waitUntil(() -> text(trade, R.id.oddText).equals(tradeNo)));
        assertEquals("3期", text(trade, R.id.periodsText));
        // The trade shows the whole order, 3 × 433.00 = 1299.00, while its period amount includes
        // the fee.
        assertEquals("1299.00", text(trade, R.id.rentalPriceText));
        assertEquals("¥440.80", text(trade, R.id.priceText));

        AgingListDetailActivity plan = open(trade, trade.findViewById(R.id.checkMoreText), AgingListDetailActivity.class);
        ViewGroup rows = plan.findViewById(R.id.recyclerView);
        // The plan lists all three periods; its rows show principal only, 433.00 without the 7.80
        // fee.
        assertTrue("no plan", Robo.waitUntil(() -> rows.getChildCount() == 3));
        assertTrue(Robo.allTexts(rows.getChildAt(2)).containsAll(Arrays.asList("3/3期", "金额：433.00", "待还款")));
    }

    @Test
    public void anIssuedBillIsRepaidAfterTheConfirmDialogAndAPendingResultFollowsItUp() {
        String phone = "13900000177";
        Robo.signIn(phone);
        String card = CreditFixture.grant(phone, "246810", true);
        CreditFixture.instalmentOrder(phone, 1003, 3);
        // The statement of period 1, the one issued at once.
        String statementNo = CreditFixture.statementNo(phone, 1);
        BillsDetailListActivity statement = statement(statementNo);
        assertTrue("no statement", Robo.waitUntil(() -> text(statement, R.id.priceText).equals("440.80")));
        // The card's last four digits come from a request of their own; waiting here keeps the
        // confirm text from being checked before it is complete.
        cardTipLoaded(statement, "bankDeductDialog");

        statement.findViewById(R.id.refundButton).performClick();
        Robo.settle(100);
        RefundAffirmDialog confirm = dialog(RefundAffirmDialog.class);
        assertEquals("440.80", ((TextView) confirm.findViewById(R.id.priceText)).getText().toString());
        // The expected tail is the last four characters of the card number that grant returned.
        assertEquals("将从您尾号" + card.substring(card.length() - 4) + "的银行卡中扣款", ((TextView) confirm.findViewById(R.id.bankCardText)).getText().toString());
        RefundReslutActivity result = open(statement, confirm.findViewById(R.id.okBtn), RefundReslutActivity.class);
        assertEquals("succeed", result.getIntent().getStringExtra("refundState"));
        // A successful repayment finishes the statement screen, unlike the failure in the last
        // test.
        assertTrue(statement.isFinishing());
        assertTrue(Robo.texts(result).contains("还款成功"));
        // Amounts are in cents: an 8000.00 line, less the 1299.00 order, plus the 433.00 principal
        // repaid, gives 7134.00; the 7.80 fee is not credited back.
        assertEquals(800000 - 129900 + 43300, CreditFixture.available(phone));
        // A newly built statement screen reads the statement from the backend again and must now
        // show it as repaid.
        BillsDetailListActivity repaid = statement(statementNo);
        assertTrue(Robo.waitUntil(() -> text(repaid, R.id.stateText).equals("已还款")));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the result screen in the pending state for the repayment just made; its delayed
        // follow-up query must then find it settled.
        RefundReslutActivity.start(host, RefundReslutActivity.STATE_UNDERWAY, statementNo, CreditFixture.lastRepayNo(phone));
        RefundReslutActivity pending = Robolectric.buildActivity(RefundReslutActivity.class, Robo.nextStarted(host)).setup().get();
        assertTrue(Robo.texts(pending).containsAll(Arrays.asList("还款中", "请稍候刷新账单列表查看还款情况", "账单详情")));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);   // the screen asks again after 5 s
        assertTrue("the pending repayment was not followed up", Robo.waitUntil(() -> Robo.texts(pending).contains("还款成功")));
    }

    @Test
    public void withoutABoundCardTheRepaymentFromMineTakesTheDefaultCardTipAndFails() {
        String phone = "13900000178";
        Robo.signIn(phone);
        CreditFixture.grant(phone, "246810", false);
        CreditFixture.instalmentOrder(phone, 1003, 3);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // The Mine screen's repay entry shows this label only once its data has loaded.
        assertTrue(Robo.waitUntil(() -> text(mine, R.id.refund).equals("我要还款")));
        Intent toSelect = opened(mine, mine.findViewById(R.id.refund));
        assertEquals("android.intent.action.ACTIVITYSELECTREFUNDLIST", toSelect.getAction());
        SelectRefundListActivity select = Robolectric.buildActivity(SelectRefundListActivity.class, toSelect).setup().get();
        ViewGroup rows = select.findViewById(R.id.recyclerView);
        assertTrue("no bill to repay: " + Robo.allTexts(rows), Robo.waitUntil(() -> Robo.allTexts(rows).contains("待还款")));

        // On this screen the dialog field is named deductDialog; with no bound card its tip is the
        // default-card text.
        cardTipLoaded(select, "deductDialog");
        // A bill must be selected before the repay button is tapped; each settle lets the click's
        // work run.
        row(rows, "金额：440.80元").performClick();
        Robo.settle(100);
        select.findViewById(R.id.refundButton).performClick();
        Robo.settle(100);
        RefundAffirmDialog confirm = dialog(RefundAffirmDialog.class);
        assertEquals("440.80", ((TextView) confirm.findViewById(R.id.priceText)).getText().toString());
        assertEquals("将从您默认的银行卡中扣款", ((TextView) confirm.findViewById(R.id.bankCardText)).getText().toString());
        RefundReslutActivity result = open(select, confirm.findViewById(R.id.okBtn), RefundReslutActivity.class);
        // A failed repayment leaves the selection screen open.
        assertFalse(select.isFinishing());
        assertTrue(Robo.texts(result).containsAll(Arrays.asList("还款失败", "请先绑定银行卡")));
        // Nothing was repaid: the line is still 8000.00 less the 1299.00 order, 6701.00.
        assertEquals(800000 - 129900, CreditFixture.available(phone));
    }

    /** Waits for the user's card (a request of its own) to reach the screen's confirm dialog before it is shown. */
    private static void cardTipLoaded(Activity screen, String dialogField) {
        // Reads the screen's private dialog field by name, so dialogField must match the field of
        // that screen class.
        RefundAffirmDialog confirm = ReflectionHelpers.getField(screen, dialogField);
        assertTrue("no card tip", Robo.waitUntil(() -> !confirm.getBankCard().isEmpty()));
    }

    /** The list row showing this text. */
    private static View row(ViewGroup list, String text) {
        // The first row whose texts include the text wins; the error lists every text in the list
        // to show what was there.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Robo.allTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + Robo.allTexts(list));
    }

    /** The statement screen as a bill row opens it. */
    private static BillsDetailListActivity statement(String statementNo) {
        // A plain host activity lets the screen's own start method build the intent, which is then
        // used to build the screen.
        Activity bills = Robolectric.buildActivity(Activity.class).setup().get();
        BillsDetailListActivity.start(bills, statementNo);
        return Robolectric.buildActivity(BillsDetailListActivity.class, Robo.nextStarted(bills)).setup().get();
    }

    private static ViewGroup list(BillsListActivity bills, Class<? extends Fragment> tab) {
        // Tabs are matched by fragment class, and each fragment's view must already exist, since
        // its list is looked up on it.
        for (Fragment f : bills.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T dialog(Class<T> type) {
        // Searched from the newest, and only showing dialogs count, so an earlier dismissed dialog
        // of the same type is never returned.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) return (T) shown.get(i);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the view and returns the intent of the screen it opens (after any backend check). */
    private static Intent opened(Activity from, View view) {
        // Cleared first, so an intent started before the tap is not taken for the one the tap
        // starts.
        shadowOf(from).clearNextStartedActivities();
        view.performClick();
        Intent next = Robo.nextStarted(from);
        // Settles after reading the intent so requests the tap set off finish before the next
        // step.
        Robo.settle(100);
        assertTrue("nothing opened", next != null);
        return next;
    }

    private static <T extends Activity> T open(Activity from, View view, Class<T> screen) {
        Intent next = opened(from, view);
        // Checks the started screen's class before building that screen from the same intent.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
