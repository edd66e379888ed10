/*
 * Opens the order detail screen for orders in three states and checks what each one shows and
 * where its buttons lead. Orders are placed, paid and sent to after-sale through the Orders
 * helpers, then the screen is built from an intent carrying the order id. Setting
 * OrderApi.shipAfterMs to zero makes a paid order ship as soon as it is paid, so paid orders
 * already show logistics. Button rows are read by child index.
 */
package com.galrelio.ui.activity.order;

import android.content.Intent;
import android.view.View;

import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.bean.OrderDataBean;
import com.galrelio.bean.OrderDatailBean;
import com.galrelio.bean.PayInfoBean;
import com.galrelio.ui.activity.aftersale.AfterSaleDetailActivity;
import com.galrelio.ui.activity.cashierdesk.PayActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.Order;
import server.OrderApi;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An order's detail per state (pay or cancel an unpaid one, logistics of a shipped one, its after-sale service). */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @BeforeClass
    public static void startBackend() {
        Server.start();
        // The value is static and is set once here for the whole class.
        OrderApi.shipAfterMs = 0;   // a paid order ships at once
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void anUnpaidOrderIsPaidAtTheCashierOrCancelled() {
        Robo.signIn("13900001421");
        OrderDataBean order = Orders.place(1004, 1004001, 1);
        OrderDetailActivity detail = Orders.open(order.getId());
        assertEquals("待付款", detail.stateText.getText().toString());
        assertEquals(order.getOrderNo(), detail.orderNoText.getText().toString());
        assertTrue(detail.actionButton.isShown());
        // An unpaid order has two buttons: cancel at index 0 and pay at index 1.
        assertEquals(2, detail.btnLayout.getChildCount());

        click(detail.btnLayout.getChildAt(1));   // confirm the payment state, then pay
        Intent next = Robo.nextStarted(detail);
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // The cashier is given the order's pay amount as the server answered it.
        assertEquals(order.getPayAmount(), ((PayInfoBean) next.getSerializableExtra("dataBean")).getAmount(), 0);

        click(detail.btnLayout.getChildAt(0));   // cancel, confirmed in the dialog
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        assertTrue(Robo.waitUntil(() -> "已关闭".equals(detail.stateText.getText().toString())));
        // The closed state must also hold on the server, not only on screen.
        assertEquals("CLOSE", Orders.onServer(order.getId()).state);
        assertEquals(View.GONE, detail.actionButton.getVisibility());
        // A closed order shows its completion-time row.
        assertTrue(detail.comelpleteTimeLayout.isShown());
    }

    @Test
    public void aShippedOrderShowsItsLogistics() {
        Robo.signIn("13900001422");
        OrderDataBean order = Orders.place(1005, 1005001, 1);
        Orders.paid(order.getId());
        OrderDetailActivity detail = Orders.open(order.getId());
        Order shipped = Orders.onServer(order.getId());
        // With shipping immediate, a paid order is already in the waiting-for-delivery state.
        assertEquals("待收货", detail.stateText.getText().toString());
        // The tracking number is whatever the server assigned when it shipped the order.
        assertEquals(shipped.logisticsNo, detail.awbText.getText().toString());
        assertEquals("顺丰速运", detail.logisText.getText().toString());
        assertTrue(detail.logisticsLayout.isShown());
        List<String> texts = Robo.texts(detail);
        assertTrue(texts.toString(), texts.contains("快件已从华南仓发出，顺丰速运运输中"));
    }

    @Test
    public void anOrderInAfterSaleOpensItsService() {
        Robo.signIn("13900001423");
        OrderDataBean order = Orders.place(1006, 1006001, 1);
        Orders.paid(order.getId());
        Orders.applyAfterSale(order.getId(), "10", "耳机左侧没有声音，无法正常使用");
        OrderDetailActivity detail = Orders.open(order.getId());
        assertEquals("售后中", detail.stateText.getText().toString());
        assertTrue(detail.actionButton.isShown());
        // An order under after-sale has a single button, which opens its service.
        assertEquals(1, detail.btnLayout.getChildCount());

        click(detail.btnLayout.getChildAt(0));   // 查看售后服务单
        Intent next = Robo.nextStarted(detail);
        assertEquals(AfterSaleDetailActivity.class.getName(), next.getComponent().getClassName());
        // The whole order detail bean is handed to the after-sale screen, not just an id.
        assertEquals(order.getId(), ((OrderDatailBean) next.getSerializableExtra("orderDatailBean")).getId());
    }

    private static void click(View view) {
        view.performClick();
        // Clicks can start dialogs and requests, so a short settle follows each one.
        Robo.settle(100);
    }
}
