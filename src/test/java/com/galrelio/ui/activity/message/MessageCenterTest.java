/*
 * Robolectric tests of the message centre, run against a local backend that starts once for the
 * class. One test places an order through the backend, which writes an unread message. It then
 * checks the home tab's badge count, opens the centre and the order screen, and checks that the
 * read state reaches both the row and the badge after each screen resumes. The other test checks
 * that a guest is sent to login and that a new account sees the empty state. badge() and row() are
 * written to be safe inside polls before any view exists.
 */
package com.galrelio.ui.activity.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.order.OrderDetailActivity;
import com.galrelio.ui.fragment.ZationFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message centre from the home tab's message entry, its unread badge, a message opening its order. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    private static final String PHONE = "13900000035";
    private static final String NEW_PHONE = "13900000036";

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void theBadgeCountsUnreadMessagesAndOpeningOneShowsItsOrderAndMarksItRead() {
        Robo.signIn(PHONE);
        long orderId = placeOrder(); // the backend writes an unread "订单已提交" message about it
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        ZationFragment home = Robo.tab(main, R.id.rb_optimization);
        // The badge should be shown with a count of 1, which is the single unread message from the
        // order.
        assertTrue(Robo.waitUntil(() -> badge(home).isShown() && "1".equals(badge(home).getText().toString())));

        Robo.tap(home.getView().findViewById(R.id.messageLayout));
        Intent next = Robo.nextStarted(main);
        assertEquals(MessageCenterActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MessageCenterActivity> centerController = Robolectric.buildActivity(MessageCenterActivity.class, next).setup();
        MessageCenterActivity center = centerController.get();
        assertTrue(Robo.waitUntil(() -> row(center) != null));
        assertEquals("订单已提交", ((TextView) row(center).findViewById(R.id.titleText)).getText().toString());
        // The stateView marker is visible while the message is unread.
        assertEquals(View.VISIBLE, row(center).findViewById(R.id.stateView).getVisibility());

        Robo.tap(row(center).findViewById(R.id.rootView));
        Intent order = Robo.nextStarted(center);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The order id travels under the extra named goodsId, and the type extra is expected to be
        // 10086.
        assertEquals(orderId, order.getLongExtra("goodsId", 0));
        assertEquals(10086, order.getIntExtra("type", 0));
        // The order screen is built so that its startup runs, then each screen is resumed before
        // the read state is checked.
        Robolectric.buildActivity(OrderDetailActivity.class, order).setup();

        // Pausing and resuming the centre reloads its list, so the row's marker can turn GONE.
        centerController.pause().resume();
        assertTrue("the message stayed unread", Robo.waitUntil(() -> row(center) != null
                && row(center).findViewById(R.id.stateView).getVisibility() == View.GONE));
        // Resuming MainActivity refreshes the home tab, which hides the badge once nothing is
        // unread.
        mainController.pause().resume();
        assertTrue(Robo.waitUntil(() -> !badge(home).isShown()));
    }

    @Test
    public void aGuestIsSentToLoginAndANewUserSeesNoMessages() {
        // This test has not signed in yet at this point, so tapping the message entry must start
        // LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ZationFragment home = Robo.tab(main, R.id.rb_optimization);
        assertTrue(Robo.waitUntil(() -> home.getView().findViewById(R.id.messageLayout) != null));
        Robo.tap(home.getView().findViewById(R.id.messageLayout));
        assertEquals(LoginActivity.class.getName(), Robo.nextStarted(main).getComponent().getClassName());

        Robo.signIn(NEW_PHONE);
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        assertTrue(Robo.waitUntil(() -> Robo.texts(center).contains("暂无消息")));
    }

    private static TextView badge(ZationFragment home) {
        TextView badge = home.getView().findViewById(R.id.messageText);
        // When messageText is absent, a detached TextView is returned instead. It is never shown,
        // so polls read false rather than throwing.
        return badge != null ? badge : new TextView(home.getContext());
    }

    /** The first message row, or null before the list shows one. */
    private static View row(MessageCenterActivity center) {
        RecyclerView list = center.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first child that has a titleText is a message row; children without one are
            // skipped.
            if (list.getChildAt(i).findViewById(R.id.titleText) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** An order of goods 1001 to a new address, placed through the backend's interface; returns its id. */
    private static long placeOrder() {
        // The addUserAddress response is read directly as a number, which is the new address id
        // that placeOrder needs.
        long addrId = Robo.backend(PHONE, "/user/addUserAddress", "{\"consignee\":\"张三\",\"phone\":\"" + PHONE + "\",\"address\":\"人民路1号\"}").getAsLong();
        return Robo.backend(PHONE, "/newOrder/placeOrder", "{\"addrId\":" + addrId + ",\"goodsId\":1001,\"counts\":1}").getAsJsonObject().get("id").getAsLong();
    }
}
