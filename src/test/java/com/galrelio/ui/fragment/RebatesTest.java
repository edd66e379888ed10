/*
 * Checks the rebate tab of MainActivity, one rebate shelf screen and the classification screen
 * against the in-process backend started once for the class. Each test builds its screens with
 * Robolectric and polls with Robo.waitUntil until data that arrives after backend replies is
 * present. It then clicks views and uses Taps.next to get the Intent of the screen that was
 * started, checking its id extras. Text checks go through Robo.texts and Taps.shown after
 * Robo.settle or Taps.frame have let layout run.
 */
package com.galrelio.ui.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.Taps;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.MerchandiseSearchActivity;
import com.galrelio.ui.activity.classification.TaobaoClassificationActivity;
import com.galrelio.ui.activity.pay.GoodsDetailsActivity;
import com.galrelio.ui.activity.shelf.PreferredSpecialShelvesActivity;
import com.galrelio.ui.activity.shelf.TaobaoShelfActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.bingoogolapple.bgabanner.BGABanner;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rebate (Taobao-ke) tab, its shelves and its classification screen. */
@RunWith(RobolectricTestRunner.class)
public class RebatesTest {

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void theRebateTabListsItsShelvesInOrderAndOpensThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = Robo.<RebatesFragment>tab(main, R.id.rb_rebate).getView();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // The list is filled only after a backend reply, so the test polls until six items exist
        // before reading their view types.
        assertTrue(Robo.waitUntil(() -> list.getAdapter().getItemCount() == 6));
        int[] types = new int[6];
        // Collecting the view type of every position lets one string comparison check both the
        // kinds of row and their order.
        for (int i = 0; i < 6; i++) types[i] = list.getAdapter().getItemViewType(i);
        assertEquals("[2, 3, 4, 4, 4, 5]", Arrays.toString(types)); // BANNER, RECOMMAND, COMMON x3, LIST
        Robo.settle(300);
        // After the first rows bind, the category names and the "猜你喜欢" heading are among the
        // visible texts.
        assertTrue(Robo.texts(main).containsAll(Arrays.asList("女装", "数码", "美食家居", "猜你喜欢")));

        Taps.tap(main, "数码");
        // Tapping a category starts TaobaoShelfActivity with the shelf id as a string extra named
        // "id".
        assertEquals("504", Taps.next(main, TaobaoShelfActivity.class).getStringExtra("id"));

        list.scrollBy(0, 250); // the first common shelf: its picture and its top goods
        Robo.settle(300);
        assertTrue(Robo.texts(main).containsAll(Arrays.asList("法式碎花连衣裙", "高腰阔腿牛仔裤", "针织开衫外套")));
        // Adapter position 2 is the first COMMON shelf in the type list above (type 4), so
        // clicking its picture must open that shelf.
        list.getLayoutManager().findViewByPosition(2).findViewById(R.id.iv_image).performClick();
        assertEquals("503", Taps.next(main, TaobaoShelfActivity.class).getStringExtra("id"));

        // Each of the three header views starts one screen; the message view leads to
        // LoginActivity because no user is signed in here.
        tab.findViewById(R.id.iv_classification).performClick();
        Taps.next(main, TaobaoClassificationActivity.class);
        tab.findViewById(R.id.topbar_edt_seek_layout).performClick();
        Taps.next(main, MerchandiseSearchActivity.class);
        tab.findViewById(R.id.messageLayout).performClick();
        Taps.next(main, LoginActivity.class);
    }

    @Test
    public void aRebateShelfHasATabPerCategoryAndThePickerSwitchesThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent link = new Intent(main, TaobaoShelfActivity.class).putExtra("id", "503"); // tbk_shelves:503
        // The shelf is opened the way the tab opens it, with only the string id extra.
        TaobaoShelfActivity shelf = Robolectric.buildActivity(TaobaoShelfActivity.class, link).setup().get();
        TabLayout tabs = shelf.findViewById(R.id.tab_lelayout);
        // Tabs are added after the categories load, so the count is polled before the titles are
        // read.
        assertTrue(Robo.waitUntil(() -> tabs.getTabCount() == 3));
        assertEquals(Arrays.asList("全部", "推荐", "女装"), Arrays.asList(tabs.getTabAt(0).getText(), tabs.getTabAt(1).getText(), tabs.getTabAt(2).getText()));
        assertTrue(Robo.waitUntil(() -> Taps.shown(shelf, "针织开衫外套", "高腰阔腿牛仔裤"))); // all goods, newest first

        // fl_select opens a picker dialog; choosing "推荐" in it must move the TabLayout to position
        // 1 and reload the goods, and the following check also requires a good seen under 全部 to be
        // gone.
        shelf.findViewById(R.id.fl_select).performClick();
        Robo.settle(300);
        View picker = Taps.dialog().getWindow().getDecorView();
        Taps.tap(picker, "推荐");
        Taps.frame(shelf);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(Robo.waitUntil(() -> Taps.shown(shelf, "针织开衫外套", "法式碎花连衣裙") && !Robo.texts(shelf).contains("高腰阔腿牛仔裤")));
    }

    @Test
    public void theClassificationListsGoodsByCategorySortsThemAndOpensTheDetails() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TaobaoClassificationActivity screen = Robolectric.buildActivity(TaobaoClassificationActivity.class,
                new Intent(main, TaobaoClassificationActivity.class)).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tab_lelayout);
        assertTrue(Robo.waitUntil(() -> tabs.getTabCount() == 7)); // 全部 and the six top categories
        assertEquals("手机数码", tabs.getTabAt(1).getText());
        // The default order is checked by which good Taps.firstAfter finds after the "销量" text.
        assertTrue(Robo.waitUntil(() -> Taps.firstAfter(screen, "销量", "星河 X1 智能手机")));
        ((BGABanner) screen.findViewById(R.id.banner_guide_content)).getItemView(0).performClick(); // zy_shelves:310
        assertEquals("310", Taps.next(screen, PreferredSpecialShelvesActivity.class).getStringExtra("positionId"));

        screen.findViewById(R.id.lt_price).performClick(); // price, high to low
        assertTrue(Robo.waitUntil(() -> Taps.firstAfter(screen, "销量", "R7 游戏本")));
        screen.findViewById(R.id.lt_price).performClick(); // then low to high
        assertTrue(Robo.waitUntil(() -> Taps.firstAfter(screen, "销量", "三合一快充数据线")));

        // The check after the switch also requires a good from the previous category to be gone,
        // so rows left over from the old list would fail it.
        tabs.getTabAt(5).select(); // 食品饮料
        Taps.frame(screen);
        assertTrue(Robo.waitUntil(() -> Taps.shown(screen, "每日坚果 750g") && !Robo.texts(screen).contains("三合一快充数据线")));
        Taps.tap(screen, "每日坚果 750g");
        // Here goods_id travels as an int extra, read with 0 as its default, unlike the string ids
        // the shelves receive.
        assertEquals(1021, Taps.next(screen, GoodsDetailsActivity.class).getIntExtra("goods_id", 0));
    }
}
