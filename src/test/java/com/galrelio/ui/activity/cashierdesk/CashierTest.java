/*
 * Pays orders at the cashier against the local backend, which starts once and is shared by the
 * tests. openCashier builds the pay data the confirm-order screen would send, starts the cashier
 * through its own starter and waits until the server's pay ways are listed. Each test then picks a
 * way, pays, and follows the started screen, building it from its intent and passing results back
 * by hand. The server's order state is checked where payment must not have happened. One test also
 * drives the cashier's lifecycle, pausing and resuming it to make it reload.
 */
package com.galrelio.ui.activity.cashierdesk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.base.BaseAlert;
import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.bean.OrderDataBean;
import com.galrelio.bean.PayInfoBean;
import com.galrelio.ui.activity.installment.apply.ApplyMainActivity;
import com.galrelio.ui.activity.order.OrderDetailActivity;
import com.galrelio.ui.activity.order.Orders;
import com.galrelio.util.format.PriceFormatter;
import com.quanotor.author.JDPayResultActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay an order at the cashier (pay ways, Alipay, JD Pay, the bank's web pay, instalments, leaving). */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void thePayWaysComeFromTheServerAndAnUnpaidAlipayPaymentLeadsBackToTheOrder() {
        Robo.signIn("13900001401");
        OrderDataBean order = Orders.place(1004, 1004001, 2);
        PayActivity pay = openCashier(order).get();
        // The amount shown is payAmount cast to long and formatted, with a ¥ prefix.
        assertEquals("¥" + PriceFormatter.format((long) order.getPayAmount()), pay.amount.getText().toString());
        // The pay ways are listed in the order the server sends them.
        assertEquals(Arrays.asList("MSH", "ALIPAY", "JDPAY", "CMBC"), payTypes(pay));
        assertEquals("开通花卡会员，本单可省¥8.00", pay.desc.getText().toString());
        // ALIPAY is preselected although it is second in the list.
        assertEquals("ALIPAY", pay.payWayLayout.getSelectItemData().getPayType());

        click(pay.btnPay);
        Intent next = Robo.nextStarted(pay);
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // An Alipay payment left unpaid opens the order detail, with the order id passed under the
        // goodsId extra.
        assertEquals(order.getId(), next.getLongExtra("goodsId", 0));
        assertTrue(pay.isFinishing());
        assertEquals("UNPAY", Orders.onServer(order.getId()).state);
    }

    @Test
    public void jdPayAnswersNotPaidAndTheResultScreenShowsTheFailure() {
        Robo.signIn("13900001402");
        OrderDataBean order = Orders.place(1005, 1005001, 1);
        PayActivity pay = openCashier(order).get();
        click(pay.payWayLayout.findItemByPayType("JDPAY"));
        click(pay.btnPay);

        // The JD Pay stand-in's screen answers at once; its answer goes back to the cashier.
        ShadowActivity.IntentForResult jd = waitForResult(pay);
        assertEquals(JDPayResultActivity.class.getName(), jd.intent.getComponent().getClassName());
        Activity jdScreen = Robolectric.buildActivity(JDPayResultActivity.class, jd.intent).setup().get();
        // The JD screen sets its result during setup; forwarding it makes the cashier start the
        // result screen.
        shadowOf(pay).receiveResult(jd.intent, shadowOf(jdScreen).getResultCode(), shadowOf(jdScreen).getResultIntent());

        Intent next = Robo.nextStarted(pay);
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PayResultActivity.STATE_FAILED, next.getIntExtra("state", 0));
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, next).setup().get();
        // A failed result hides the right button and the second layout and keeps the service
        // layout shown.
        assertEquals(View.GONE, result.rightBtn.getVisibility());
        assertEquals(View.GONE, result.secondLayout.getVisibility());
        assertTrue(result.serviceLayout.isShown());
        click(result.leftBtn);
        assertTrue(result.isFinishing());
        assertEquals("UNPAY", Orders.onServer(order.getId()).state);
    }

    @Test
    public void theBankPayOpensTheBrowserWhichPostsThePayFormToTheBank() {
        Robo.signIn("13900001403");
        OrderDataBean order = Orders.place(1006, 1006001, 1);
        PayActivity pay = openCashier(order).get();
        click(pay.payWayLayout.findItemByPayType("CMBC"));
        click(pay.btnPay);

        Intent next = Robo.nextStarted(pay);
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, next).setup().get();
        WebView web = Robo.find(browser.getWindow().getDecorView(), WebView.class);
        // The browser first loads a bundled page; the bank address is not loaded directly.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("file:///android_asset/autopost.html"));
        // Once the local page has loaded, the screen hands it the bank's address and the form fields to post.
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/autopost.html");
        Robo.settle(200);
        String post = shadowOf(web).getLastLoadedUrl();
        // The post call carries both the bank's pay address on the local server and the order
        // number as a JSON field.
        assertTrue(post, post.startsWith("javascript:post('") && post.contains(Server.base() + "/h5/bank-pay")
                && post.contains("\"orderNo\":\"" + order.getOrderNo() + "\""));
    }

    @Test
    public void instalmentPayWithoutACreditLineHandsOnToTheCreditApplication() {
        Robo.signIn("13900001404");
        OrderDataBean order = Orders.place(1004, 1004001, 1);
        PayActivity pay = openCashier(order).get();
        click(pay.payWayLayout.findItemByPayType("MSH"));
        click(pay.btnPay);
        // With no credit line, instalment pay goes to the credit application instead of paying.
        assertEquals(ApplyMainActivity.class.getName(), Robo.nextStarted(pay).getComponent().getClassName());
    }

    @Test
    public void leavingTheCashierAsksFirstAndGoesToTheOrderAndComingBackReloadsThePayWays() {
        Robo.signIn("13900001405");
        OrderDataBean order = Orders.place(1004, 1004001, 1);
        ActivityController<PayActivity> controller = openCashier(order);
        PayActivity pay = controller.get();
        // The back key does not leave at once; it shows a confirmation.
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认放弃此次支付", ((TextView) ask.findViewById(R.id.text)).getText().toString());
        click(ask.findViewById(R.id.no));
        // Answering no closes the dialog and keeps the cashier open.
        assertTrue(!ask.isShowing() && !pay.isFinishing());

        // Away from the cashier the order is closed; back on it, the reloaded cashier says so and closes.
        controller.pause().stop();
        Orders.cancel(order.getId());
        controller.restart().start().resume();
        // The wait needs a new alert, not the earlier one that may still be the latest dialog.
        assertTrue(Robo.waitUntil(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog() instanceof BaseAlert));
        Dialog closed = ShadowDialog.getLatestDialog();
        assertEquals("该订单已支付或已关闭，无需支付", ((TextView) closed.findViewById(R.id.text)).getText().toString());
        // Confirming the closed-order alert closes the cashier.
        click(closed.findViewById(R.id.yes));
        assertTrue(pay.isFinishing());

        PayActivity again = openCashier(Orders.place(1004, 1004001, 1)).get();
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        // Confirming the leave dialog opens the order detail and finishes the cashier.
        Intent next = Robo.nextStarted(again);
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void withoutPayDataTheCashierCloses() {
        // With no pay data the cashier toasts and closes during setup.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent()).setup().get();
        assertEquals("缺少必要的参数信息", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }

    /** Opens the cashier as the confirm-order screen does after placing the order, and waits for its pay ways. */
    private static ActivityController<PayActivity> openCashier(OrderDataBean order) {
        PayInfoBean info = new PayInfoBean();
        info.setOrderId(order.getId());
        info.setGoodsName(order.getGoodsName());
        info.setOrderNo(order.getOrderNo());
        info.setAmount(order.getPayAmount());
        // A bare activity acts as the launching screen, so the real starter builds the intent with
        // its extras.
        Activity confirm = Robolectric.buildActivity(Activity.class).setup().get();
        // Pays the whole amount; the final flag is passed just as the confirm screen passes it.
        PayActivity.startWithMode(confirm, info, "payAll", true);
        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, shadowOf(confirm).getNextStartedActivity()).setup();
        // The pay ways load from the server after setup, so an empty list means they have not
        // arrived yet.
        assertTrue("no pay ways", Robo.waitUntil(() -> controller.get().payWayLayout.getChildCount() > 0));
        return controller;
    }

    private static List<String> payTypes(PayActivity pay) {
        List<String> types = new java.util.ArrayList<>();
        for (int i = 0; i < pay.payWayLayout.getChildCount(); i++) {
            // Each child is cast to a pay-way item, so any other child view would fail the cast.
            types.add(((com.galrelio.ui.activity.cashierdesk.view.PayWayItemView) pay.payWayLayout.getChildAt(i)).getBean().getPayType());
        }
        return types;
    }

    private static ShadowActivity.IntentForResult waitForResult(Activity activity) {
        // A one-element array lets the lambda store the intent it found, since a local variable
        // used in a lambda must be effectively final.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Each poll takes the next started-for-result intent off the queue, so the first non-null
        // one is kept and returned.
        assertTrue(Robo.waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null));
        return started[0];
    }

    /** A tap; the next one is taken once the main looper has run (the click bindings drop a tap that follows at once). */
    private static void click(View view) {
        view.performClick();
        Robo.settle(100);
    }
}
