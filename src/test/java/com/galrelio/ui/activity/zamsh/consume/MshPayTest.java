/*
 * Pays orders with 马上花 instalments through the real screens against the local backend. The backend
 * keeps its store for the whole class, so each test signs in with its own phone.
 * CreditFixture.grant gives the user a credit line and the trade password PASSWORD before anything
 * is paid. The first test walks from confirm order through the cashier, instalment screen and
 * password dialog to the result. The second starts the instalment screen from an order placed
 * through the order model and checks the refusals, and the third builds result screens directly.
 */
package com.galrelio.ui.activity.zamsh.consume;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.PayInfoBean;
import com.galrelio.bean.goodsdetails.GoodsSpecificationsBean;
import com.galrelio.comm.config.G;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.AddressModel2;
import com.galrelio.ui.activity.MineActivity;
import com.galrelio.ui.activity.cashierdesk.PayActivity;
import com.galrelio.ui.activity.order.ConfirmOrderActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import server.CreditFixture;
import server.Order;
import server.OrderApi;
import server.Server;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order with 马上花 instalments from the cashier (terms, trial, trade password, results, down payment). */
@RunWith(RobolectricTestRunner.class)
public class MshPayTest {
    /**
     * The trade password that CreditFixture.grant sets for each user; enterPassword types it key
     * by key.
     */
    private static final String PASSWORD = "246810";

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void aNewOrderPaidInThreeInstalmentsWithTheTradePasswordIsPaidFromTheLine() {
        String phone = "13900000171";
        Robo.signIn(phone);
        CreditFixture.grant(phone, PASSWORD, true);
        addAddress();
        GoodsSpecificationsBean spec = new GoodsSpecificationsBean();   // as the goods page passes the chosen norm
        spec.setGoodsId(1003);
        spec.setGoodsName("青柠 Lite 5G 手机");
        spec.setNormId(1003001);
        spec.setNormName("6GB+128GB 青柠绿");
        // Prices are in cents: 129900 shows as ¥1299.00 on the instalment screen.
        spec.setPrice(129900);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                ConfirmOrderActivity.newIntent(RuntimeEnvironment.getApplication(), "", spec, 1, false)).setup().get();
        // The address row appears only once the address just added has loaded, and the order is
        // submitted only after that.
        assertTrue("no address", Robo.waitUntil(() -> confirm.findViewById(R.id.ll_address_container).isShown()));

        PayActivity cashier = open(confirm, R.id.submit_order, PayActivity.class);
        // The cashier lists its pay ways after loading; btnPay is tapped only once at least one is
        // there.
        assertTrue("no pay ways", Robo.waitUntil(() -> ((ViewGroup) cashier.findViewById(R.id.payWayLayout)).getChildCount() > 0));
        MshPayActivity msh = open(cashier, R.id.btnPay, MshPayActivity.class);
        ViewGroup terms = msh.findViewById(R.id.floatLayout);
        assertTrue("no terms", Robo.waitUntil(() -> terms.getChildCount() == 3));
        List<String> shown = Robo.texts(msh);
        // For three terms: 1299.00 / 3 = 433.00 principal, plus the ¥7.80 service fee, gives
        // ¥440.80 per term.
        assertTrue(shown.toString(), shown.contains("¥1299.00") && shown.contains("¥440.80 × 3期") && shown.contains("含服务费¥7.80/期"));

        click(terms.getChildAt(0));
        click(msh.findViewById(R.id.payButtom));
        enterPassword(PASSWORD);
        // A right password starts the result screen and finishes the instalment screen.
        Intent result = Robo.nextStarted(msh);
        assertEquals(MshPayResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(msh.isFinishing());
        MshPayResultActivity done = Robolectric.buildActivity(MshPayResultActivity.class, result).setup().get();
        assertTrue(Robo.texts(done).containsAll(Arrays.asList("恭喜你", "已完成订单交易", "继续逛逛", "查看额度")));
        // This phone placed only this one order in the class, so the first order is the one just
        // paid.
        Order order = OrderApi.orders(Store.byPhone(phone)).get(0);
        assertEquals("WAITSEND", order.state);
        assertEquals(3, order.instalmentCount);
        // The line started at 800000, and this order took its full 129900, so 670000 is left.
        assertEquals(800000 - 129900, CreditFixture.available(phone));

        // Earlier starts are cleared so that nextStarted returns what rightBtn opens.
        shadowOf(done).clearNextStartedActivities();
        click(done.findViewById(R.id.rightBtn));
        assertEquals(MineActivity.class.getName(), Robo.nextStarted(done).getComponent().getClassName());
    }

    @Test
    public void aTermMustBeChosenAndTheTradePasswordMustBeSixRightDigitsOrBeReset() {
        String phone = "13900000172";
        Robo.signIn(phone);
        CreditFixture.grant(phone, PASSWORD, true);
        Order order = unpaidOrder(phone);
        MshPayActivity msh = Robolectric.buildActivity(MshPayActivity.class, launchedFrom(order)).setup().get();
        ViewGroup terms = msh.findViewById(R.id.floatLayout);
        assertTrue("no terms", Robo.waitUntil(() -> terms.getChildCount() == 3));

        click(msh.findViewById(R.id.payButtom));
        // With no term chosen, the pay button only warns.
        assertEquals("请选择分期期数", ShadowToast.getTextOfLatestToast());

        click(terms.getChildAt(1));
        click(msh.findViewById(R.id.payButtom));
        // Five digits fail the format check on the spot; the dialog stays open and is dismissed by
        // hand.
        enterPassword("12345");
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();

        click(msh.findViewById(R.id.payButtom));
        // Six wrong digits are refused by the backend: the screen stays open, and the order stays
        // UNPAY.
        enterPassword("135790");
        assertTrue(Robo.waitUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(msh.isFinishing());
        assertEquals("UNPAY", order.state);

        click(msh.findViewById(R.id.payButtom));
        shadowOf(msh).clearNextStartedActivities();
        // The dialog's forgetPassword link starts the reset screen by its intent action rather
        // than by class.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.forgetPassword));
        assertEquals("android.intent.action.ACTIVITYRESETPASSWORD", Robo.nextStarted(msh).getAction());

        // Built with no intent, the screen has no order data, so it toasts and finishes during
        // setup.
        MshPayActivity noData = Robolectric.buildActivity(MshPayActivity.class).setup().get();
        assertTrue(ShadowToast.showedToast("获取数据失败，请重试"));
        assertTrue(noData.isFinishing());
    }

    @Test
    public void theFailureAndInstalmentResultsOfferRetryAndTheDownPayment() {
        Activity payScreen = Robolectric.buildActivity(Activity.class).setup().get();
        // The order id goes as the string "77". STATE_FAILURE with false shows the failure texts
        // and a retry button.
        MshPayResultActivity.start(payScreen, "77", "受理失败", MshPayResultActivity.STATE_FAILURE, false);
        MshPayResultActivity failed = Robolectric.buildActivity(MshPayResultActivity.class, Robo.nextStarted(payScreen)).setup().get();
        assertTrue(Robo.texts(failed).containsAll(Arrays.asList("很抱歉", "受理失败", "再试一次")));
        // Retry finishes only the result screen, leaving the screen that started it open.
        click(failed.findViewById(R.id.leftBtn));
        assertTrue(failed.isFinishing());
        assertFalse(payScreen.isFinishing());

        MshPayResultActivity.start(payScreen, "77", "", MshPayResultActivity.STATE_INSTALMENT_SUCCESS, true);
        MshPayResultActivity instalment = Robolectric.buildActivity(MshPayResultActivity.class, Robo.nextStarted(payScreen)).setup().get();
        assertTrue(Robo.texts(instalment).containsAll(Arrays.asList("分期支付成功", "支付首付")));
        click(instalment.findViewById(R.id.leftBtn));
        // STATE_INSTALMENT_SUCCESS with true offers the down payment, whose button opens the
        // cashier with order id 77 read from the string.
        Intent cashier = Robo.nextStarted(instalment);
        assertEquals(PayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(77, ((PayInfoBean) cashier.getSerializableExtra("dataBean")).getOrderId());
    }

    /** The intent MshPayActivity.launch builds for an order, as the cashier opens it from order detail. */
    private static Intent launchedFrom(Order order) {
        PayInfoBean info = new PayInfoBean();
        info.setOrderId(order.id);
        info.setInstalmentAmount(order.instalmentAmount);
        info.setGoodsName(order.goodsName);
        info.setOrderNo(order.orderNo);
        info.setDownPayRate(order.downPayRate);
        // launch is called from a bare Activity, and the intent it started is returned, so
        // MshPayActivity is built exactly as launch prepares it.
        Activity cashier = Robolectric.buildActivity(Activity.class).setup().get();
        MshPayActivity.launch(cashier, info);
        return Robo.nextStarted(cashier);
    }

    /** A new unpaid order, placed through the model of the confirm-order screen. */
    private static Order unpaidOrder(String phone) {
        // A one-slot array lets the anonymous callback hand back the id; waitUntil polls the slot
        // until onData fills it.
        final Long[] id = new Long[1];
        new com.galrelio.mvp.model.OrderModel4().placeOrder(addAddress(), 1, 1005, 1005001, 0, 0, G.getUserId(), false,
                new DataMessageCallback<DataMessage<com.galrelio.bean.OrderDataBean>>() {
                    @Override
                    public void onData(DataMessage<com.galrelio.bean.OrderDataBean> data) {
                        id[0] = data.getData().getId();
                    }

                    @Override
                    public void onApiError(ApiException e) {
                    }
                });
        // If the backend answers with an error, the slot stays null, and the wait fails with this
        // message.
        assertTrue("no order", Robo.waitUntil(() -> id[0] != null));
        // The backend's own Order record is returned, so the test can read its state directly.
        return OrderApi.find(Store.byPhone(phone), id[0]);
    }

    /** Adds a default address through the address screen's model; returns its id. */
    private static long addAddress() {
        final Long[] id = new Long[1];
        new AddressModel2().addUserAddress(G.getUserId(), "张测试", "13800000000", "北京市", "北京市", "东城区", "东华门街道1号",
                "", "", true, new DataMessageCallback<DataMessage<Long>>() {
                    @Override
                    public void onData(DataMessage<Long> data) {
                        id[0] = data.getData();
                    }

                    @Override
                    public void onApiError(ApiException e) {
                    }
                });
        // If the backend refuses, the slot stays null, and the wait fails with this message.
        assertTrue("no address added", Robo.waitUntil(() -> id[0] != null));
        return id[0];
    }

    /** Taps the 6-digit keyboard of the trade password dialog, then its OK button. */
    private static void enterPassword(String digits) {
        // The latest dialog must be the open password dialog, because its keys are looked up
        // inside it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no password dialog", dialog);
        assertTrue(dialog.isShowing());
        ViewGroup keyboard = dialog.findViewById(R.id.keyboardView);
        // Each character is matched to a key by its label, so the test does not depend on where
        // the digits sit on the keyboard.
        for (char d : digits.toCharArray()) click(key(keyboard, String.valueOf(d)));
        click(dialog.findViewById(R.id.okBtn));
    }

    private static View key(ViewGroup keyboard, String text) {
        // The keyboard is read as rows of TextView keys. The first key whose text equals the label
        // is returned, and a missing label fails the test.
        for (int r = 0; r < keyboard.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) keyboard.getChildAt(r);
            for (int k = 0; k < row.getChildCount(); k++) {
                if (text.equals(((TextView) row.getChildAt(k)).getText().toString())) return row.getChildAt(k);
            }
        }
        throw new AssertionError("no key " + text);
    }

    /** Taps the view and returns the screen it opens, set up. */
    private static <T extends Activity> T open(Activity from, int view, Class<T> screen) {
        // Clearing first makes nextStarted return the screen this click starts rather than one
        // started earlier; the class check then catches a wrong target.
        shadowOf(from).clearNextStartedActivities();
        click(from.findViewById(view));
        Intent next = Robo.nextStarted(from);
        assertNotNull("nothing opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void click(View view) {
        // Every click is followed by a settle, so the click's posted work and any started screen
        // are in place before the next step.
        view.performClick();
        Robo.settle(100);
    }
}
