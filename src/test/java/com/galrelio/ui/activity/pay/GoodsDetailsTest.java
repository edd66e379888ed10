/*
 * Exercises the current goods details screen, GoodsDetailsCompatibleActivity, against the local
 * test backend shared by all tests of the class. Each test calls a static start helper with a
 * goods id, an active or norm id and a GOODSTYPES value. open() then takes the started intent,
 * builds the screen and waits for the goods name. The tests check how prices, member rows and
 * overseas rows depend on the goods type, how the spec dialog feeds the cart and the order screen,
 * and how guests and non-members are turned away.
 */
package com.galrelio.ui.activity.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.Taps;
import com.galrelio.bean.goodsdetails.GoodsSpecificationsBean;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.order.ConfirmOrderActivity;
import com.galrelio.ui.activity.vip.TakeCardActivity;
import com.galrelio.view.photoview.PhotoViewPagerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.bingoogolapple.bgabanner.BGABanner;
import server.Server;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The goods details (GoodsDetailsCompatibleActivity), its spec dialog, buying and the cart. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsTest {

    /**
     * Rebuilt before every test, so each test begins from a fresh main screen.
     */
    private MainActivity main;

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Before
    public void openTheApp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void aGoodsShowsItsChosenSpecPricesBannerAndNotes() {
        // The second argument picks norm 1001002, which the spec row below shows as already
        // chosen.
        GoodsDetailsCompatibleActivity.startWithKeywords(1001, 1001002, GoodsDetailsCompatibleActivity.GOODSTYPES.DT, "首页货架商品", "", "asc");
        GoodsDetailsCompatibleActivity details = open();
        assertEquals("星河 X1 智能手机", text(details, R.id.goods_name_text));
        assertEquals("已选 \"8GB+128GB 冰川蓝\"", text(details, R.id.tv_specifications));
        assertEquals("¥1899.00", text(details, R.id.current_price));
        assertEquals(" ¥ 1799.00", text(details, R.id.takeCardPrice)); // the member price
        RecyclerView pictures = details.findViewById(R.id.details_recycler); // the footer under the detail pictures
        // The supplier footer sits below the detail pictures, so the list is scrolled to its last
        // item and a frame is laid out before the footer's text is read.
        pictures.scrollToPosition(pictures.getAdapter().getItemCount() - 1);
        Taps.frame(details);
        assertEquals("本商品及服务由商城自营提供", text(details, R.id.supplierName));
        assertFalse(details.findViewById(R.id.tv_remaining_time).isShown());
        assertFalse(details.findViewById(R.id.lt_haitaoShow).isShown());

        details.findViewById(R.id.lt_prompt).performClick(); // 购买须知: no overseas row for a goods shipped at home
        Robo.settle(100);
        // Taps.dialog gives the purchase-notes dialog that the click just opened; lt_shopping is
        // the row checked inside it.
        assertFalse(Taps.dialog().findViewById(R.id.lt_shopping).isShown());
        details.findViewById(R.id.open_vip).performClick();
        Taps.next(details, TakeCardActivity.class);

        ((BGABanner) details.findViewById(R.id.banner_guide_content)).getItemView(0).performClick();
        // Clicking the banner's first item opens the viewer at position 0. Building the viewer
        // from that intent shows that its pager holds every main picture, not just the one
        // clicked.
        Intent photos = Taps.next(details, PhotoViewPagerActivity.class);
        assertEquals(0, photos.getIntExtra("position", -1));
        PhotoViewPagerActivity viewer = Robolectric.buildActivity(PhotoViewPagerActivity.class, photos).setup().get();
        assertEquals(3, ((ViewPager) viewer.findViewById(R.id.pager)).getAdapter().getCount()); // the three main pictures
    }

    @Test
    public void pricesFollowTheTypeOfTheGoods() {
        GoodsDetailsCompatibleActivity.start(1006, 9001, GoodsDetailsCompatibleActivity.GOODSTYPES.AT); // a flash sale
        GoodsDetailsCompatibleActivity snapUp = open();
        assertEquals("¥399.00", text(snapUp, R.id.current_price));
        // A sale ending in 8 hours has lost a moment by the first tick, so the hours read 07.
        // waitUntil allows for that first tick to arrive.
        assertTrue(Robo.waitUntil(() -> text(snapUp, R.id.tv_remaining_time).startsWith("特价剩余:07:"))); // ends in 8 hours
        assertFalse(snapUp.findViewById(R.id.btn_shoppingCart).isShown());

        GoodsDetailsCompatibleActivity.start(1024, 9002, GoodsDetailsCompatibleActivity.GOODSTYPES.AT); // a group purchase
        GoodsDetailsCompatibleActivity group = open();
        // The same type AT with active 9002 is a group purchase instead: the price row becomes the
        // group price line, the buy button is relabelled and the member row is hidden.
        assertEquals("团购价：¥ 59.00", text(group, R.id.group));
        assertEquals("立即团购", text(group, R.id.btn_buy));
        assertFalse(group.findViewById(R.id.lt_vipView).isShown());

        GoodsDetailsCompatibleActivity.startWithKeywords(1007, 0, GoodsDetailsCompatibleActivity.GOODSTYPES.HT, "首页货架商品", "", "asc");
        GoodsDetailsCompatibleActivity overseas = open(); // an overseas single product of the home
        assertEquals("¥1299.00", text(overseas, R.id.current_price));
        // GOODSTYPES.HT turns on the overseas block with the origin country, and its purchase
        // notes then show the overseas row that was hidden for goods 1001.
        assertTrue(overseas.findViewById(R.id.lt_haitaoShow).isShown());
        assertEquals("日本", text(overseas, R.id.tv_origin));
        overseas.findViewById(R.id.lt_prompt).performClick();
        Robo.settle(100);
        assertTrue(Taps.dialog().findViewById(R.id.lt_shopping).isShown());
    }

    @Test
    public void aGoodsTheServerDoesNotKnowIsReportedNotFound() {
        GoodsDetailsCompatibleActivity.start(9999, 0, GoodsDetailsCompatibleActivity.GOODSTYPES.DT);
        // The intent is taken from main directly rather than through open(), because open() waits
        // for a goods name that an unknown id never gets.
        Intent intent = Taps.next(main, GoodsDetailsCompatibleActivity.class);
        GoodsDetailsCompatibleActivity details = Robolectric.buildActivity(GoodsDetailsCompatibleActivity.class, intent).setup().get();
        assertTrue(Robo.waitUntil(() -> "未搜索到该商品".equals(ShadowToast.getTextOfLatestToast())));
        // Id 9999 is unknown to the backend, so the screen shows the not-found toast and its empty
        // placeholder instead of goods.
        assertTrue(Taps.shown(details, "暂无记录"));
    }

    @Test
    public void aGuestWhoBuysOrAddsToTheCartIsAskedToSignIn() {
        GoodsDetailsCompatibleActivity.start(1001, 0, GoodsDetailsCompatibleActivity.GOODSTYPES.DT);
        GoodsDetailsCompatibleActivity details = open();
        // For a guest, both buttons first open the spec dialog. Only its confirm button leads to
        // LoginActivity, once for the cart and once for buying.
        details.findViewById(R.id.btn_shoppingCart).performClick();
        confirm();
        Taps.next(details, LoginActivity.class);
        details.findViewById(R.id.btn_buy).performClick();
        confirm();
        Taps.next(details, LoginActivity.class);
    }

    @Test
    public void signedInTheChosenSpecGoesToTheCartOrToTheOrder() {
        // This phone is used only by this test, so its cart starts empty and ends holding exactly
        // the one row checked below.
        Robo.signIn("13900001212");
        GoodsDetailsCompatibleActivity.start(1001, 0, GoodsDetailsCompatibleActivity.GOODSTYPES.DT);
        GoodsDetailsCompatibleActivity details = open();

        details.findViewById(R.id.btn_shoppingCart).performClick();
        Robo.settle(200);
        Dialog dialog = Taps.dialog();
        // Tapping the spec by its label chooses it; btn_add then raises the count from 1 to 2,
        // while the unit price shown stays ¥1899.00.
        Taps.tap(dialog.getWindow().getDecorView(), "8GB+128GB 冰川蓝");
        dialog.findViewById(R.id.btn_add).performClick(); // two of them
        assertEquals("¥1899.00", ((TextView) dialog.findViewById(R.id.current_price)).getText().toString());
        dialog.findViewById(R.id.buy_btn).performClick();
        assertTrue(Robo.waitUntil(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast())));
        // The badge reads 2, which is the item count, even though the cart has a single row.
        assertTrue(Robo.waitUntil(() -> "2".equals(text(details, R.id.tv_shopping)))); // the cart badge
        // The cart is read back from the backend as this phone's user: one row with goods 1001,
        // norm 1001002 and amount 2.
        JsonArray cart = Robo.backend("13900001212", "/shoppingCartController/getCart", "{}").getAsJsonObject().getAsJsonArray("shoppingCartItemDtos");
        assertEquals(1, cart.size());
        JsonObject row = cart.get(0).getAsJsonObject();
        assertEquals(Arrays.asList(1001L, 1001002L, 2L), Arrays.asList(row.get("goodsId").getAsLong(), row.get("normId").getAsLong(), row.get("amount").getAsLong()));

        details.findViewById(R.id.btn_buy).performClick(); // the dialog remembers the spec and the count
        confirm();
        Intent order = Taps.next(details, ConfirmOrderActivity.class);
        // The order screen receives the spec as a serialized GoodsSpecificationsBean, plus the
        // count 2, goods type SELF and isVip false for a non-member.
        GoodsSpecificationsBean spec = (GoodsSpecificationsBean) order.getSerializableExtra("GoodsSpecificationsBean");
        assertEquals(1001002L, spec.getNormId());
        assertEquals(2, order.getIntExtra("number", 0));
        assertEquals("SELF", order.getStringExtra("goodsTyps"));
        assertFalse(order.getBooleanExtra("isVip", true));

        details.findViewById(R.id.lt_shopping).performClick(); // the cart icon: the main screen on its cart tab
        Taps.next(details, MainActivity.class);
    }

    @Test
    public void aGroupPurchaseIsForMembersOnly() {
        // A signed-in non-member who confirms a group purchase gets a prompt instead of the order
        // screen, and its 立即开通 button opens TakeCardActivity.
        Robo.signIn("13900001213");
        GoodsDetailsCompatibleActivity.start(1024, 9002, GoodsDetailsCompatibleActivity.GOODSTYPES.AT);
        GoodsDetailsCompatibleActivity details = open();
        details.findViewById(R.id.btn_buy).performClick();
        confirm();
        Robo.settle(200);
        View prompt = Taps.dialog().getWindow().getDecorView();
        assertTrue(Taps.text(prompt, "您还不是样例会员,无法购买团购商品") != null);
        Taps.tap(prompt, "立即开通");
        Taps.next(details, TakeCardActivity.class);

        Store.byPhone("13900001213").vip = true; // once a member (the card bought), the same goods can be bought
        GoodsDetailsCompatibleActivity.start(1024, 9002, GoodsDetailsCompatibleActivity.GOODSTYPES.AT);
        // The goods is opened again so that the screen reads the member flag anew. The non-member
        // row vip_no is then hidden, and the order carries type GROUP_PURCHASE and isVip true.
        GoodsDetailsCompatibleActivity again = open();
        assertFalse(again.findViewById(R.id.vip_no).isShown());
        again.findViewById(R.id.btn_buy).performClick();
        confirm();
        Intent order = Taps.next(again, ConfirmOrderActivity.class);
        assertEquals("GROUP_PURCHASE", ((GoodsSpecificationsBean) order.getSerializableExtra("GoodsSpecificationsBean")).getGoodsActiveType());
        assertTrue(order.getBooleanExtra("isVip", false));
    }

    /** Builds the details screen that the current screen started, once its goods has loaded. */
    private GoodsDetailsCompatibleActivity open() {
        // The intent is taken from whatever screen is current, so this works both right after the
        // main screen and after an earlier details screen was built.
        Intent intent = Taps.next(Taps.current(), GoodsDetailsCompatibleActivity.class);
        GoodsDetailsCompatibleActivity details = Robolectric.buildActivity(GoodsDetailsCompatibleActivity.class, intent).setup().get();
        // An empty goods name means the response has not been shown yet; the message names the
        // failure if it never arrives.
        assertTrue("the goods did not load", Robo.waitUntil(() -> !text(details, R.id.goods_name_text).isEmpty()));
        // A further settle before returning gives the rest of the screen time before a test reads
        // it.
        Robo.settle(300);
        return details;
    }

    /** Presses 确定 in the spec dialog. */
    private static void confirm() {
        // Settling before matters because the dialog must be showing when it is looked up.
        // Settling after matters because the click's effect must have run before the caller checks
        // for a started screen.
        Robo.settle(200);
        Taps.dialog().findViewById(R.id.buy_btn).performClick();
        Robo.settle(200);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
