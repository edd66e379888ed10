/*
 * Robolectric tests of the coupon screen, run against a local backend that starts once for the
 * class. Each test signs in its own phone and sets up its coupons with direct backend calls. It
 * then opens the screen through the Mine tab, as a user would. The helpers find a tab's fragment
 * by its state tag, read the adapter's data, and bring a titled row into view before searching the
 * attached children. Lists load asynchronously, so assertions poll with Robo.waitUntil. frame()
 * always returns true, so it can be chained into those conditions to draw a frame on every poll.
 */
package com.galrelio.ui.activity.coupons;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.adapter.CouponsListAdapter;
import com.galrelio.bean.CouponsListBean;
import com.galrelio.Robo;
import com.galrelio.Taps;
import com.galrelio.ui.activity.MerchandiseSearchActivity;
import com.galrelio.ui.activity.pay.GoodsDetailsActivity;
import com.galrelio.ui.fragment.CouponsListFragment;
import com.google.gson.JsonArray;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My coupons from Mine (three tabs by state; "use" opens the coupon's goods or the search of its goods). */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    /**
     * The server is shared by every test in the class, and each test uses a different phone
     * number, so one test's coupons never reach another test's account.
     */
    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void theThreeTabsListTheCouponsByState() {
        String phone = "13900000231";
        Robo.signIn(phone);
        // an order paid partly with the 新人专享券 uses it up
        Robo.backend(phone, "/user/addUserAddress", "{\"consignee\":\"张三\",\"phone\":\"13911112222\",\"provinceName\":\"浙江省\","
                + "\"cityName\":\"杭州市\",\"areaName\":\"西湖区\",\"address\":\"文三路 1 号\"}");
        // The first UNUSED coupon from the backend is the one spent on the order below. The
        // address is added first because placeOrder needs an address id.
        long couponId = coupons(phone, "UNUSED").get(0).getAsJsonObject().get("id").getAsLong();
        // The address query is read as a single object, so its id is the id of the address just
        // added.
        long addressId = Robo.backend(phone, "/user/queryUserAddress", "{}").getAsJsonObject().get("id").getAsLong();
        Robo.backend(phone, "/newOrder/placeOrder", "{\"addrId\":" + addressId + ",\"counts\":1,\"goodsId\":1005,\"goodsNormId\":1005001,\"couponId\":" + couponId + "}");

        CouponsActivity screen = openFromMine();
        assertEquals("未使用", screen.tabLayot.getTabAt(0).getText().toString());
        // After the order, two unused coupons remain. The frame() call draws a frame on each poll,
        // so the RecyclerView lays out before its texts are read.
        assertTrue(Robo.waitUntil(() -> frame(screen) && coupons(rows(screen, "UNUSED")).size() == 2));
        assertTrue(Robo.texts(screen).contains("满100减10"));
        assertTrue(Robo.texts(screen).contains("数码满1000减50"));

        // Selecting a tab shows that state's list, and the coupon spent on the order now appears
        // on the second tab.
        screen.tabLayot.getTabAt(1).select();
        assertTrue(Robo.waitUntil(() -> frame(screen) && Robo.texts(screen).contains("新人专享券")));
        assertEquals(1, coupons(rows(screen, "USED")).size());

        screen.tabLayot.getTabAt(2).select();
        // This account has no expired coupons, so the third tab shows only its empty-state text.
        assertTrue(Robo.waitUntil(() -> frame(screen) && Robo.texts(screen).contains("暂无已过期的优惠券")));
    }

    @Test
    public void usingAGoodsCouponOpensTheGoodsAndAnotherOpensTheSearch() {
        String phone = "13900000232";
        Robo.signIn(phone);
        // Grabbing one more coupon, which is tied to a single goods, brings the unused list to
        // four.
        Robo.backend(phone, "/coupon/grabCoupon", "{\"couponTemplateId\":605}");   // 电饭煲立减20, for one goods

        CouponsActivity screen = openFromMine();
        RecyclerView list = rows(screen, "UNUSED");
        // The list is fetched once, and the poll counts the adapter's data rather than the drawn
        // rows.
        assertTrue(Robo.waitUntil(() -> coupons(list).size() == 4));

        // The coupon tied to one goods starts goods details with goods_id 1014.
        Robo.tap(row(screen, list, "电饭煲立减20").findViewById(R.id.useBtn));
        Intent goods = Robo.nextStarted(screen);
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1014, goods.getIntExtra("goods_id", 0));

        // The general coupon starts the search instead, carrying its template id of 602.
        Robo.tap(row(screen, list, "满100减10").findViewById(R.id.useBtn));
        Intent search = Robo.nextStarted(screen);
        assertEquals(MerchandiseSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(602, search.getLongExtra("couponTemplateId", 0));
    }

    /** Mine → 优惠券, the way the tab opens it. */
    private static CouponsActivity openFromMine() {
        // setup() runs the activity through its creation and resume, so the tab views exist before
        // they are tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robo.tap(main.findViewById(R.id.rb_profile));
        // settle() lets the switch to the profile tab finish before that tab's coupons row is
        // looked up.
        Robo.settle(300);
        Robo.tap(main.findViewById(R.id.lt_coupons));
        // Robolectric records the started intent but does not launch it, so the intent is replayed
        // into a CouponsActivity built here.
        Intent next = Taps.next(main, CouponsActivity.class);
        return Robolectric.buildActivity(CouponsActivity.class, next).setup().get();
    }

    /** The list of the tab for this state. */
    private static RecyclerView rows(CouponsActivity screen, String state) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Tabs are matched by the state string from getTag2, not by their position. A state
            // with no tab fails the test with an AssertionError.
            if (f instanceof CouponsListFragment && state.equals(((CouponsListFragment) f).getTag2())) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no tab " + state);
    }

    /** The coupons the tab's list holds. */
    private static List<CouponsListBean.CouponsBean> coupons(RecyclerView list) {
        // The adapter's data includes rows that are not on screen, so counts hold however far the
        // list is scrolled.
        return ((CouponsListAdapter) list.getAdapter()).getData();
    }

    /** The coupon row with this title, scrolled into view. */
    private static View row(Activity screen, RecyclerView list, String title) {
        // The list scrolls to every index whose title matches, so with duplicate titles the last
        // match is the one scrolled to.
        for (int i = 0; i < coupons(list).size(); i++) {
            if (title.equals(coupons(list).get(i).getCouponTitle())) list.scrollToPosition(i);
        }
        // The scroll only takes effect when a frame is drawn, and only then do the attached
        // children reflect it.
        frame(screen);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.couponTitle);
            // Only attached children are searched, and a child without a couponTitle view is
            // skipped.
            if (shown != null && title.equals(shown.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no coupon " + title);
    }

    /**
     * Reads the first page, up to ten coupons of one state, straight from the backend without
     * going through the screen.
     */
    private static JsonArray coupons(String phone, String state) {
        return Robo.backend(phone, "/coupon/findCoupon", "{\"pageNum\":1,\"numPerPage\":10,\"statusEnumList\":[\"" + state + "\"]}")
                .getAsJsonObject().getAsJsonArray("rows");
    }

    /** Draws the next frame (layout and scrolling run there); always true. */
    private static boolean frame(Activity screen) {
        Taps.frame(screen);
        return true;
    }
}
