/*
 * Covers the membership card tab in MainActivity, the same page as TakeCardActivity, the card pay
 * screen and the success page, against the in-process backend. The guest test checks the prices,
 * the member goods list and where each click leads. The signed-in test walks through a purchase:
 * the pay screen's Alipay attempt leaves an unpaid order in Store, OrderApi.markPaid then marks it
 * paid directly on the server, and pausing and resuming MainActivity makes the tab show the member
 * state. Started screens are read with Robo.nextStarted and compared by class name.
 */
package com.galrelio.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.bean.MainGoodsInfoBean;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.pay.GoodsDetailsCompatibleActivity;
import com.galrelio.ui.activity.pay.TakeCardPayActivity;
import com.galrelio.ui.activity.state.TakeCardPaySfulActivity;
import com.galrelio.ui.activity.vip.TakeCardActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Order;
import server.OrderApi;
import server.Server;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The membership card (花卡) tab and screen, its member goods, buying the card, the success page. */
@RunWith(RobolectricTestRunner.class)
public class TakeCardTest {
    /**
     * The phone number of the user who buys the card in the second test.
     */
    private static final String PHONE = "13900000151";

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void theCardTabShowsPricesAndMemberGoodsAndSendsAGuestToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TakeCardFragment card = Robo.tab(main, R.id.rb_Take_card);
        RecyclerView shelf = card.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) shelf.getAdapter();
        // The ten goods of the member group (33), under the header.
        assertTrue(Robo.waitUntil(() -> goods.getData().size() == 10));
        TextView open = card.getView().findViewById(R.id.openPrice);
        assertTrue(Robo.waitUntil(() -> "开卡价 ¥199.00".equals(open.getText().toString())));
        assertEquals("原价 ¥399.00", ((TextView) card.getView().findViewById(R.id.originalPrice)).getText().toString());
        // Inside the tab the back arrow is hidden; the standalone TakeCardActivity below shows it.
        assertEquals(View.GONE, card.getView().findViewById(R.id.left_img).getVisibility());
        MainGoodsInfoBean.RowsBean first = (MainGoodsInfoBean.RowsBean) goods.getData().get(0);
        // Data item 0 is drawn at adapter position 1 because the header takes position 0, hence
        // the scroll to position 1 and the lookup there.
        shelf.scrollToPosition(1);
        Robo.settle(200);
        View row = shelf.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(first.getGoodsName(), ((TextView) row.findViewById(R.id.tv_Trade_name)).getText().toString());
        row.performClick();
        Intent details = Robo.nextStarted(main);
        assertEquals(GoodsDetailsCompatibleActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the good's id as a long extra named goods_id.
        assertEquals(first.getId(), details.getLongExtra("goods_id", 0));

        open.performClick();
        // A guest clicking the open price is sent to LoginActivity, while a signed-in user reaches
        // TakeCardPayActivity in the next test.
        assertEquals(LoginActivity.class.getName(), Robo.nextStarted(main).getComponent().getClassName());

        // The same page as a screen of its own (home header, goods details) has a back arrow.
        TakeCardActivity screen = Robolectric.buildActivity(TakeCardActivity.class, new Intent(main, TakeCardActivity.class)).setup().get();
        Robo.settle(300);
        View back = screen.findViewById(R.id.left_img);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void alipayLeavesTheCardUnpaidAndAPaidCardMakesTheUserAMember() {
        Robo.signIn(PHONE);
        // The controller is kept so the same activity can be paused and resumed at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TakeCardFragment card = Robo.tab(main, R.id.rb_Take_card);
        TextView open = card.getView().findViewById(R.id.openPrice);
        assertTrue(Robo.waitUntil(() -> open.getText().toString().startsWith("开卡价")));
        open.performClick();
        Intent next = Robo.nextStarted(main);
        assertEquals(TakeCardPayActivity.class.getName(), next.getComponent().getClassName());

        TakeCardPayActivity pay = Robolectric.buildActivity(TakeCardPayActivity.class, next).setup().get();
        TextView price = pay.findViewById(R.id.msg_open_price);
        assertTrue(Robo.waitUntil(() -> "开卡价 ¥199.00".equals(price.getText().toString())));
        pay.findViewById(R.id.openPay).performClick();
        // The click ends with the toast saying Alipay is unavailable and nothing was paid, and the
        // pay screen stays open.
        assertTrue(Robo.waitUntil(() -> "支付宝不可用，未支付".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(pay.isFinishing());
        Store.User user = Store.byPhone(PHONE);
        // The card order is the first of the user's orders; it stays UNPAY, and the user is not
        // yet a member.
        Order order = OrderApi.orders(user).get(0);
        assertEquals("UNPAY", order.state);
        assertFalse(user.vip);

        // As a paid Alipay would: the server marks the card order paid, and the app opens the success page.
        OrderApi.markPaid(user, order, "ALIPAY", "支付宝");
        TakeCardPaySfulActivity done = Robolectric.buildActivity(TakeCardPaySfulActivity.class, new Intent(pay, TakeCardPaySfulActivity.class)).setup().get();
        assertTrue(Robo.texts(done).contains("恭喜您，花卡开通成功"));
        done.findViewById(R.id.start0pen).performClick();
        assertTrue(done.isFinishing());
        Intent toMain = Robo.nextStarted(done);
        assertNotNull(toMain);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        // Pausing and resuming makes the tab show the member label and put a yyyy-MM-dd membership
        // end date in originalPrice.
        controller.pause().resume();
        assertTrue(Robo.waitUntil(() -> "您已是花卡会员".equals(open.getText().toString())));
        assertTrue(((TextView) card.getView().findViewById(R.id.originalPrice)).getText().toString().matches("会员权益至\\d{4}-\\d{2}-\\d{2}"));
    }
}
