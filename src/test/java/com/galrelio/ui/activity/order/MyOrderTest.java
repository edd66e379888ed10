package com.galrelio.ui.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.adapter.MyOrderAdapter;
import com.galrelio.bean.OrderDataBean;
import com.galrelio.bean.PayInfoBean;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.cashierdesk.PayActivity;
import com.galrelio.ui.fragment.MineFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.OrderApi;
import server.Server;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My orders (the list with each order's state and buttons, cancel, pay an unpaid order, open an order). */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void eachOrderShowsItsStateAndOnlyAnUnpaidOneCanBeCancelled() {
        Robo.signIn("13900001411");
        OrderDataBean unpaid = Orders.place(1004, 1004001, 2);
        OrderDataBean paid = Orders.place(1005, 1005001, 1);
        Orders.paid(paid.getId());
        MyOrderActivity orders = openMyOrders();
        assertTrue(orders.tipsLayout.isShown());
        assertEquals("下单后请在30分钟内完成支付，超时订单将自动关闭", orders.contentText.getText().toString());

        View paidRow = row(orders, 0);
        assertEquals("待发货", text(paidRow, R.id.state));
        assertEquals(View.GONE, paidRow.findViewById(R.id.btnLayout).getVisibility());
        View unpaidRow = row(orders, 1);
        assertEquals("待付款", text(unpaidRow, R.id.state));
        assertEquals("三合一快充数据线", text(unpaidRow, R.id.title));
        assertEquals("2件", text(unpaidRow, R.id.number));
        assertTrue(unpaidRow.findViewById(R.id.btnLayout).isShown());

        click(unpaidRow.findViewById(R.id.cancelOrder));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定取消订单", ((TextView) ask.findViewById(R.id.text)).getText().toString());
        click(ask.findViewById(R.id.yes));
        assertTrue("not closed on the server", Robo.waitUntil(() -> "CLOSE".equals(Orders.onServer(unpaid.getId()).state)));
        assertTrue(Robo.waitUntil(() -> "已关闭".equals(text(row(orders, 1), R.id.state))));
        assertEquals(View.GONE, row(orders, 1).findViewById(R.id.btnLayout).getVisibility());
    }

    @Test
    public void payOpensTheCashierForTheUnpaidAmountAndARowOpensItsOrder() {
        Robo.signIn("13900001412");
        OrderDataBean order = Orders.place(1004, 1004001, 1);
        MyOrderActivity orders = openMyOrders();

        click(row(orders, 0).findViewById(R.id.goToPay));
        Intent next = Robo.nextStarted(orders);
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        PayInfoBean info = (PayInfoBean) next.getSerializableExtra("dataBean");
        assertEquals(order.getId(), info.getOrderId());
        assertEquals(order.getPayAmount(), info.getAmount(), 0);

        click(row(orders, 0).findViewById(R.id.layout));
        next = Robo.nextStarted(orders);
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.getId(), next.getLongExtra("goodsId", 0));
    }

    @Test
    public void openedSignedOutTheListFillsAfterSignInAndARefreshWithNoOrdersEmptiesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<MyOrderActivity> screen = Robolectric.buildActivity(MyOrderActivity.class, new Intent(main, MyOrderActivity.class)).setup();
        MyOrderActivity orders = screen.get();
        assertEquals(LoginActivity.class.getName(), Robo.nextStarted(orders).getComponent().getClassName());
        Robo.signIn("13900001413");
        Orders.place(1004, 1004001, 1);
        screen.pause().resume();   // back from the login screen
        assertTrue(Robo.waitUntil(() -> orders.baseRecyclerView.getAdapter() != null
                && ((MyOrderAdapter) orders.baseRecyclerView.getAdapter()).getData().size() == 1));

        OrderApi.orders(Store.byPhone("13900001413")).clear();   // the order is gone on the server
        orders.onRefresh();   // pull to refresh
        assertTrue(Robo.waitUntil(() -> ((MyOrderAdapter) orders.baseRecyclerView.getAdapter()).getData().isEmpty()));
    }

    /** Opens my orders from the Mine tab's row, as a signed-in user does, and waits for the list. */
    private static MyOrderActivity openMyOrders() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = Robo.tab(main, R.id.rb_profile);
        click(mine.getView().findViewById(R.id.lt_mine_order));
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, Robo.nextStarted(main)).setup().get();
        assertTrue("no orders", Robo.waitUntil(() -> ((MyOrderAdapter) orders.baseRecyclerView.getAdapter()).getData().size() > 0));
        Robo.settle(200);
        return orders;
    }

    private static View row(MyOrderActivity orders, int position) {
        return orders.baseRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        Robo.settle(100);
    }
}
