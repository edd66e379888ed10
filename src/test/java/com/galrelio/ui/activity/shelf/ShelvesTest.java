/*
 * Checks the shelf and list screens against the local backend shared across the class. Each screen
 * is opened through its static helper and then built from the intent main started. The tests wait
 * for loaded titles and goods names, tap a goods and check the extras of the
 * GoodsDetailsCompatibleActivity intent: its id, type, source and, from the flash-sale list, the
 * active and norm ids. One test covers ids of zero or less, which the helpers refuse. The
 * flash-sale list is also checked for a running countdown whose digits have a real text size.
 */
package com.galrelio.ui.activity.shelf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.Taps;
import com.galrelio.ui.activity.pay.GoodsDetailsCompatibleActivity;
import com.galrelio.view.countdownview.purchase.CountdownViews;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shelf and list pages the home and the links open, and the flash-sale list with its countdown. */
@RunWith(RobolectricTestRunner.class)
public class ShelvesTest {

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
    public void aHomeShelfTakesItsTitleFromItsFirstGroupAndOpensItsGoods() {
        NewPreferredShelfActivity.start(201); // 数码馆: its first group is 手机通讯
        NewPreferredShelfActivity shelf = open(NewPreferredShelfActivity.class);
        // The shelf's title comes from its first group, so the group name appears together with
        // that group's goods.
        assertTrue(Robo.waitUntil(() -> Taps.shown(shelf, "手机通讯", "星河 X1 智能手机", "星河 X1 Pro 智能手机")));
        Taps.tap(shelf, "星河 X1 Pro 智能手机");
        Intent details = Taps.next(shelf, GoodsDetailsCompatibleActivity.class);
        assertEquals(1002L, details.getLongExtra("goods_id", 0));
        assertEquals(GoodsDetailsCompatibleActivity.GOODSTYPES.DT, details.getSerializableExtra("goodsType"));
        // Goods opened from a shelf go out with type DT and a ModuleSource label naming the shelf
        // as their source.
        assertEquals("货架商品", details.getStringExtra("ModuleSource"));
    }

    @Test
    public void theOverseasShelfHasATabPerGroup() {
        OverseasShoppingRackActivity.start(203);
        OverseasShoppingRackActivity shelf = open(OverseasShoppingRackActivity.class);
        TabLayout tabs = shelf.findViewById(R.id.tabLayout);
        // Tabs are built from the shelf's groups after loading, so the test waits until there are
        // two; the first tab's goods then show without any tap.
        assertTrue(Robo.waitUntil(() -> tabs.getTabCount() == 2));
        assertEquals(Arrays.asList("海外精选", "美妆个护"), Arrays.asList(tabs.getTabAt(0).getText(), tabs.getTabAt(1).getText()));
        assertTrue(Robo.waitUntil(() -> Taps.shown(shelf, "海外精选", "H7 头戴式降噪耳机", "全自动意式咖啡机")));
        tabs.getTabAt(1).select();
        Taps.frame(shelf);
        // Selecting the second tab swaps the list: its goods appear, and the first tab's goods are
        // gone from the screen.
        assertTrue(Robo.waitUntil(() -> Taps.shown(shelf, "保湿修护面霜 50ml") && !Robo.texts(shelf).contains("H7 头戴式降噪耳机")));
    }

    @Test
    public void anIdOfZeroOrLessOpensNothingAndSaysTheDataIsWrong() {
        NewPreferredShelfActivity.start(0);
        // Each helper refuses the id itself with a toast; reset clears it, so the next assertion
        // sees only the next helper's toast.
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        OverseasShoppingRackActivity.start(-1);
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        GoodsDetailsCompatibleActivity.start(0, 0, GoodsDetailsCompatibleActivity.GOODSTYPES.DT);
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        Robo.settle(200);
        // Every intent main started is drained. Only the PermissionActivity that the home opens by
        // itself may appear, which shows that none of the three helpers started a screen.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertTrue(next.toString(), next.getComponent().getClassName().endsWith(".PermissionActivity")); // the home's own
        }
    }

    @Test
    public void theSelfRunShelvesListTheirPositionsGoods() {
        PreferredShelfActivity.open("311"); // zy_shelves:311, 手机专区: the goods of 手机数码
        PreferredShelfActivity shelf = open(PreferredShelfActivity.class);
        assertTrue(Robo.waitUntil(() -> Taps.shown(shelf, "手机专区", "星河 X1 智能手机")));
        Taps.tap(shelf, "星河 X1 智能手机");
        assertEquals(1001L, Taps.next(shelf, GoodsDetailsCompatibleActivity.class).getLongExtra("goods_id", 0));

        // This helper takes the starting screen as an argument. Position 313 lists only its own
        // goods, so the phone from position 311 must not appear.
        PreferredSpecialShelvesActivity.open(main, "313"); // a banner link to 家电专区
        PreferredSpecialShelvesActivity special = open(PreferredSpecialShelvesActivity.class);
        assertTrue(Robo.waitUntil(() -> Taps.shown(special, "家电专区", "IH 电饭煲 4L")));
        assertFalse(Robo.texts(special).contains("星河 X1 智能手机"));
    }

    @Test
    public void theFlashSaleListCountsDownAndOpensTheSalePriceOfAGoods() throws Exception {
        RushPurchaseListActivity.start(9001, "SNAPUP");
        RushPurchaseListActivity sale = open(RushPurchaseListActivity.class);
        assertTrue(Robo.waitUntil(() -> Taps.shown(sale, "商品列表", "Air 降噪蓝牙耳机", "¥399.00", "¥499.00", "去抢购")));
        CountdownViews countdown = sale.findViewById(R.id.countsLayouts);
        // The countdown must already be running as soon as the list has loaded, without any tap.
        assertTrue(countdown.isRunning());
        assertEquals("07", Taps.digits(countdown).get(1)); // the seeded sale ends in 8 hours
        // digitPaint is private, so reflection reads it to check that the countdown's digits were
        // given a real text size.
        java.lang.reflect.Field digitPaint = CountdownViews.class.getDeclaredField("digitPaint");
        digitPaint.setAccessible(true);
        assertTrue("the digits are drawn at no size", ((android.graphics.Paint) digitPaint.get(countdown)).getTextSize() > 0);

        Taps.tap(sale, "Air 降噪蓝牙耳机");
        Intent details = Taps.next(sale, GoodsDetailsCompatibleActivity.class);
        // A sale item opens details with type AT and carries the activity id 9001 and its sale
        // norm 1006001, which together select the sale price shown there.
        assertEquals(1006L, details.getLongExtra("goods_id", 0));
        assertEquals(9001L, details.getLongExtra("activeId", 0));
        assertEquals(1006001L, details.getLongExtra("normId", 0));
        assertEquals(GoodsDetailsCompatibleActivity.GOODSTYPES.AT, details.getSerializableExtra("goodsType"));
    }

    /** Builds the screen main started (the start helpers start from the current screen). */
    private <T extends Activity> T open(Class<T> screen) {
        Intent intent = Taps.next(main, screen);
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        // The settle gives the screen's first load a head start; each test still waits for the
        // texts it needs.
        Robo.settle(300);
        return opened;
    }
}
