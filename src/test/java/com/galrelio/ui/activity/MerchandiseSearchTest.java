/*
 * Searches goods through MerchandiseSearchActivity against a local backend with fixed goods, from
 * a fresh MainActivity in each test. A keyword search types into the query box and fires the
 * keyboard's search action, and each keyword is saved in the History preference as a JSON list,
 * newest first. Category and coupon searches come in through their intents and start on their own
 * after a short delay, which open waits out. Result order is checked through Taps.firstAfter, with
 * the sort bar's 销量 label as the anchor.
 */
package com.galrelio.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.Taps;
import com.galrelio.ui.activity.pay.GoodsDetailsCompatibleActivity;
import com.galrelio.comm.GsonUtil;
import com.galrelio.util.app.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching goods by keyword, by category and by coupon (MerchandiseSearchActivity). */
@RunWith(RobolectricTestRunner.class)
public class MerchandiseSearchTest {

    /**
     * Rebuilt before each test, so every screen is opened from a new main activity.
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
        EventBus.getDefault().removeAllStickyEvents(); // a fresh process has no last search
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void aKeywordListsTheMatchingGoodsAndIsKeptInTheHistoryNewestFirst() {
        MerchandiseSearchActivity screen = open(MerchandiseSearchActivity.createIntent(main));
        search(screen, "耳机");
        assertTrue(Robo.waitUntil(() -> Taps.shown(screen, "Air 降噪蓝牙耳机", "H7 头戴式降噪耳机")));
        // Only matching goods are listed; a phone is not among the earphone results.
        assertFalse(Robo.texts(screen).contains("星河 X1 智能手机"));
        search(screen, "手表");
        // A new search replaces the old results instead of adding to them.
        assertTrue(Robo.waitUntil(() -> Taps.shown(screen, "S2 运动智能手表") && !Robo.texts(screen).contains("Air 降噪蓝牙耳机")));
        // History holds both keywords as a JSON string list with the latest first.
        assertEquals(Arrays.asList("手表", "耳机"), GsonUtil.jsonToList((String) SpUtil.get(screen, "History", ""), String.class));

        screen.findViewById(R.id.edit_query).requestFocus(); // the box in focus shows the history
        Robo.settle(300);
        List<String> texts = Robo.texts(screen);
        // The shown history keeps the same order, 手表 before 耳机.
        assertTrue(texts.indexOf("手表") >= 0 && texts.indexOf("手表") < texts.indexOf("耳机"));
        // Tapping a history entry runs that search again.
        Taps.tap(screen, "耳机");
        assertTrue(Robo.waitUntil(() -> Taps.shown(screen, "Air 降噪蓝牙耳机")));

        screen.findViewById(R.id.edit_query).requestFocus();
        Robo.settle(300);
        // Clearing leaves the stored history as an empty string and removes the entries from the
        // screen.
        Taps.tap(screen, "清空");
        Robo.settle(300);
        assertEquals("", SpUtil.get(screen, "History", ""));
        assertFalse(Robo.texts(screen).contains("手表"));
    }

    @Test
    public void anEmptyKeywordAsksForOne() {
        MerchandiseSearchActivity screen = open(MerchandiseSearchActivity.createIntent(main));
        search(screen, "");
        // An empty keyword is stopped before any search, so nothing enters the history.
        assertEquals("请输入搜索关键字！", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpUtil.get(screen, "History", ""));
    }

    @Test
    public void theSortButtonsReorderTheResultsAndAResultOpensItsDetails() {
        MerchandiseSearchActivity screen = open(MerchandiseSearchActivity.createIntent(main));
        search(screen, "手机");
        // The default order puts 星河 X1 first; each price tap flips the direction, as the next two
        // checks show.
        assertTrue(Robo.waitUntil(() -> Taps.firstAfter(screen, "销量", "星河 X1 智能手机")));
        screen.findViewById(R.id.lt_price).performClick(); // high to low
        assertTrue(Robo.waitUntil(() -> Taps.firstAfter(screen, "销量", "星河 X1 Pro 智能手机")));
        screen.findViewById(R.id.lt_price).performClick(); // low to high
        assertTrue(Robo.waitUntil(() -> Taps.firstAfter(screen, "销量", "三合一快充数据线")));
        screen.findViewById(R.id.lt_newGoods).performClick(); // newest first
        assertTrue(Robo.waitUntil(() -> Taps.firstAfter(screen, "销量", "星河 X1 Pro 智能手机")));

        Taps.tap(screen, "星河 X1 Pro 智能手机");
        Intent details = Taps.next(screen, GoodsDetailsCompatibleActivity.class);
        // The tapped result passes its goods id and norm id, along with its source and the
        // keyword.
        assertEquals(1002L, details.getLongExtra("goods_id", 0));
        assertEquals(1002001L, details.getLongExtra("normId", 0));
        assertEquals("搜索", details.getStringExtra("ModuleSource"));
        assertEquals("手机", details.getStringExtra("SearchKeyWord"));
    }

    @Test
    public void aCategoryOrACouponListsItsGoods() {
        MerchandiseSearchActivity category = open(MerchandiseSearchActivity.createSearchIntent(main, "电饭煲", 311));
        // A category search shows its name as the box's hint rather than as typed text.
        assertEquals("电饭煲", ((EditText) category.findViewById(R.id.edit_query)).getHint().toString());
        assertTrue(Robo.waitUntil(() -> Taps.shown(category, "IH 电饭煲 4L", "家用空气炸锅 5.5L")));
        assertFalse(Robo.texts(category).contains("星河 X1 智能手机"));
        Taps.tap(category, "IH 电饭煲 4L");
        // A category result marks its source as a category search, not a keyword search.
        assertEquals("分类搜索", Taps.next(category, GoodsDetailsCompatibleActivity.class).getStringExtra("ModuleSource"));

        MerchandiseSearchActivity.start(main, 604); // 美妆满200减30: the beauty category
        MerchandiseSearchActivity coupon = open(Taps.next(main, MerchandiseSearchActivity.class));
        assertTrue(Robo.waitUntil(() -> Taps.shown(coupon, "保湿修护面霜 50ml", "小棕瓶修护精华")));
        assertFalse(Robo.texts(coupon).contains("IH 电饭煲 4L"));
    }

    private static MerchandiseSearchActivity open(Intent intent) {
        MerchandiseSearchActivity screen = Robolectric.buildActivity(MerchandiseSearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // a category or coupon search starts after 150 ms
        return screen;
    }

    /** Types the keyword and presses the keyboard's search key. */
    private static void search(MerchandiseSearchActivity screen, String keyword) {
        EditText box = screen.findViewById(R.id.edit_query);
        box.setText(keyword);
        // onEditorAction with IME_ACTION_SEARCH runs the handler the keyboard's search key would,
        // with no keyboard needed.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 200 ms lets the search request return and the list update.
        Robo.settle(200);
    }
}
