package com.galrelio.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.Taps;
import com.galrelio.adapter.zation.MainActivityDigitalAdapter;
import com.galrelio.adapter.zation.MainGoodsBottomAdapter;
import com.galrelio.adapter.zation.MainGranViewAdapter;
import com.galrelio.adapter.zation.MainInstallmentAdapter;
import com.galrelio.adapter.zation.MainSpecialPreferentialAdapter;
import com.galrelio.adapter.zation.MainTopTitleBarAdapter;
import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.MerchandiseSearchActivity;
import com.galrelio.ui.activity.MineActivity;
import com.galrelio.ui.activity.message.MessageCenterActivity;
import com.galrelio.ui.activity.pay.GoodsDetailsCompatibleActivity;
import com.galrelio.ui.activity.shelf.NewPreferredShelfActivity;
import com.galrelio.ui.activity.shelf.OverseasShoppingRackActivity;
import com.galrelio.ui.activity.shelf.RushPurchaseListActivity;
import com.galrelio.ui.activity.vip.TakeCardActivity;
import com.galrelio.view.countdownview.purchase.CountdownViews;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import server.Server;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (ZationFragment) on the backend stand-in's seeded home. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** Title bar, lines header, banner, promotion, flash sale, 8 entries, specials, picks, banner, title, 10 goods. */
    private static final int FIRST_PAGE = 27;

    private MainActivity main;
    private ZationFragment home;
    private RecyclerView list;

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void guestSeesTheSectionsAndTheTopEntriesOpenSearchSignInAndTheCard() {
        openHome();
        assertTrue(Robo.texts(main).containsAll(Arrays.asList("搜索商品", "开通花卡享成本价购物", "立即开通", "限时活动")));
        list.scrollBy(0, 80); // a little down, the lines bar shows and leads to the lines screen
        assertTrue(home.getView().findViewById(R.id.rt_msh_lines_context).isShown());
        home.getView().findViewById(R.id.llt_open_lines).performClick();
        next(MineActivity.class);

        View flashSale = item(MainActivityDigitalAdapter.class, 0);
        assertEquals("限时秒杀", ((TextView) flashSale.findViewById(R.id.activity_title)).getText().toString());
        CountdownViews countdown = flashSale.findViewById(R.id.activity_countdown);
        assertTrue(countdown.isRunning());
        assertEquals("07", Taps.digits(countdown).get(1)); // the seeded sale ends in 8 hours
        flashSale.findViewById(R.id.lt_activity).performClick();
        Intent sale = next(RushPurchaseListActivity.class);
        assertEquals(9001L, sale.getLongExtra("activeId", 0));
        assertEquals("SNAPUP", sale.getStringExtra("activeType"));

        View titleBar = item(MainTopTitleBarAdapter.class, 0);
        assertFalse(titleBar.findViewById(R.id.messageText).isShown()); // a guest has no unread count
        titleBar.findViewById(R.id.topbar_edt_seek_layout).performClick();
        next(MerchandiseSearchActivity.class);
        titleBar.findViewById(R.id.messageLayout).performClick();
        next(LoginActivity.class);
        item(MainInstallmentAdapter.class, 0).findViewById(R.id.tv_open).performClick();
        next(TakeCardActivity.class);
    }

    @Test
    public void itemsOpenTheScreenOfTheirType() {
        openHome();
        item(MainGranViewAdapter.class, 0).performClick(); // 手机: a SELF shelf
        assertEquals(201L, next(NewPreferredShelfActivity.class).getLongExtra("itemId", 0));
        item(MainGranViewAdapter.class, 2).performClick(); // 家电: a JD shelf
        assertEquals(202L, next(NewPreferredShelfActivity.class).getLongExtra("itemId", 0));
        item(MainGranViewAdapter.class, 3).performClick(); // 海外: an OVERSEAS shelf
        assertEquals(203L, next(OverseasShoppingRackActivity.class).getLongExtra("itemId", 0));
        item(MainGranViewAdapter.class, 7).performClick(); // 会员: a link
        assertEquals(Server.base() + "/h5/vip.html", next(BrowserActivity.class).getStringExtra("url"));

        item(MainSpecialPreferentialAdapter.class, 0).findViewById(R.id.iv_img).performClick(); // a single product
        Intent single = next(GoodsDetailsCompatibleActivity.class);
        assertEquals(1006L, single.getLongExtra("goods_id", 0));
        assertEquals(GoodsDetailsCompatibleActivity.GOODSTYPES.HT, single.getSerializableExtra("goodsType"));

        View goods = item(MainGoodsBottomAdapter.class, 0); // 为你推荐 lists every goods of the seed
        assertEquals("星河 X1 智能手机", ((TextView) goods.findViewById(R.id.tv_Trade_name)).getText().toString());
        goods.performClick();
        Intent details = next(GoodsDetailsCompatibleActivity.class);
        assertEquals(1001L, details.getLongExtra("goods_id", 0));
        assertEquals(1001001L, details.getLongExtra("normId", 0));
        assertEquals(GoodsDetailsCompatibleActivity.GOODSTYPES.DT, details.getSerializableExtra("goodsType"));
    }

    @Test
    public void loadMoreAppendsPagesBackToTopReturnsAndPullRefreshesOnlyAtTheTop() throws Exception {
        openHome();
        SwipeRefreshLayout swipe = home.getView().findViewById(R.id.swipeLayout);
        View backToTop = home.getView().findViewById(R.id.iv_bank_top);

        list.scrollBy(0, 1500); // past two screens
        assertTrue(backToTop.isShown());
        pull(swipe);
        assertFalse("a pull away from the top refreshed the home", swipe.isRefreshing());

        Server.stop(); // the first try at page 2 fails, so the next load-more asks for page 2 again
        Taps.forgetKeptAnswers(); // kept for 3 s only
        try {
            assertTrue(Robo.waitUntil(() -> {
                list.scrollBy(0, 3000);
                return "网络异常，请检查网络".equals(ShadowToast.getTextOfLatestToast());
            }));
        } finally {
            Server.start();
        }
        Robo.settle(600);
        list.scrollBy(0, -1000); // up a little, so that coming back to the end asks again
        for (int page = 2; page <= 3; page++) { // 30 goods in pages of 10
            final int count = FIRST_PAGE + (page - 1) * 10;
            assertTrue("page " + page + " was not appended", Robo.waitUntil(() -> {
                list.scrollBy(0, 3000);
                return list.getAdapter().getItemCount() == count;
            }));
        }
        Robo.settle(2000);
        list.scrollBy(0, 3000);
        Robo.settle(500);
        assertEquals(FIRST_PAGE + 20, list.getAdapter().getItemCount());

        backToTop.performClick();
        frame();
        assertFalse(list.canScrollVertically(-1));
        assertFalse(backToTop.isShown());

        pull(swipe);
        assertTrue("a pull at the top did not refresh", swipe.isRefreshing());
        endSpinnerAnimation(swipe);
        assertTrue(Robo.waitUntil(() -> !swipe.isRefreshing()));
        assertTrue(Robo.waitUntil(() -> list.getAdapter().getItemCount() == FIRST_PAGE));
    }

    @Test
    public void aMemberIsWelcomedAndTheMessageEntryOpensTheMessages() {
        Robo.signIn("13900001201");
        Store.byPhone("13900001201").vip = true;
        openHome();
        View header = item(MainInstallmentAdapter.class, 0);
        assertTrue(Robo.waitUntil(() -> "欢迎您，尊敬的花卡会员".equals(((TextView) header.findViewById(R.id.tv_msh_name)).getText().toString())));
        assertFalse(header.findViewById(R.id.tv_open).isShown());
        assertEquals("欢迎您，尊敬的花卡会员", ((TextView) home.getView().findViewById(R.id.tv_left_text)).getText().toString());

        item(MainTopTitleBarAdapter.class, 0).findViewById(R.id.messageLayout).performClick();
        next(MessageCenterActivity.class);
    }

    @Test
    public void withoutAnAnswerTheEmptyViewShowsAndATapLoadsTheHome() {
        Server.stop();
        Robo.settle(300);
        Taps.forgetKeptAnswers();
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            home = Robo.tab(main, R.id.rb_optimization);
            View empty = home.getView().findViewById(R.id.view_empty);
            assertTrue(Robo.waitUntil(empty::isShown));
            assertTrue(Robo.texts(main).contains("暂无记录"));
        } finally {
            Server.start();
        }
        View empty = home.getView().findViewById(R.id.view_empty);
        empty.performClick();
        list = home.getView().findViewById(R.id.recyclerView);
        assertTrue(Robo.waitUntil(() -> list.getAdapter().getItemCount() == FIRST_PAGE));
        assertFalse(empty.isShown());
    }

    // ---- helpers ----

    private void openHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = Robo.tab(main, R.id.rb_optimization);
        list = home.getView().findViewById(R.id.recyclerView);
        assertTrue("the home did not load", Robo.waitUntil(() -> list.getAdapter().getItemCount() == FIRST_PAGE));
        Robo.settle(300);
    }

    /** The index-th row of a home section, scrolled into view. */
    private View item(Class<?> section, int index) {
        DelegateAdapter adapter = (DelegateAdapter) list.getAdapter();
        for (int p = 0, n = 0; p < adapter.getItemCount(); p++) {
            if (section.isInstance(adapter.findAdapterByPosition(p).second) && n++ == index) {
                list.scrollToPosition(p);
                frame();
                return list.findViewHolderForAdapterPosition(p).itemView;
            }
        }
        throw new AssertionError("no row " + index + " of " + section.getSimpleName());
    }

    /** The screen the home started, which must be of this class. */
    private Intent next(Class<?> screen) {
        return Taps.next(main, screen);
    }

    /** Lets a frame pass (layout after a scroll). */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A finger pulling down 300 px from the upper part of the view. */
    private static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 4f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + 30 * i, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + 300, 0));
        frame();
    }

    /**
     * SwipeRefreshLayout calls its listener when its spinner's animation ends, which Android reports while drawing
     * the spinner; Robolectric draws nothing, so the end is reported here.
     */
    private static void endSpinnerAnimation(SwipeRefreshLayout swipe) throws Exception {
        for (int i = 0; i < swipe.getChildCount(); i++) {
            View child = swipe.getChildAt(i);
            if (child.getClass().getSimpleName().equals("CircleImageView")) {
                java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(child);
                return;
            }
        }
        throw new AssertionError("no spinner");
    }
}
