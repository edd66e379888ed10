/*
 * Drives the category tab of the main screen against a backend started once for the class. It
 * covers the seeded tree, switching top categories, opening a search, and the offline state with
 * its retry. The tab is reached through the main activity's tab button, and its views are looked
 * up on the fragment's root. Lists fill only after their requests answer, so counts and texts are
 * waited for. The offline test stops the backend and removes the active network, then restores
 * both.
 */
package com.galrelio.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.Taps;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.MerchandiseSearchActivity;
import com.galrelio.ui.activity.message.MessageCenterActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category tab (GoodsClassificationFragment) on the seeded category tree. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void aTopCategoryShowsItsSubCategoriesAndOneOpensItsSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = Robo.<GoodsClassificationFragment>tab(main, R.id.rb_classification).getView();
        RecyclerView primary = tab.findViewById(R.id.primary_categories);
        // The seed has six top categories.
        assertTrue(Robo.waitUntil(() -> primary.getAdapter().getItemCount() == 6));
        Robo.settle(300);
        // The top categories and the subcategories of the first one are shown before any tap.
        assertTrue(Robo.texts(main).containsAll(Arrays.asList("手机数码", "箱包运动", "手机通讯", "手机", "手机配件", "数码影音")));

        Taps.tap(main, "家用电器");
        // 家用电器 is the third top category and opens page 2 of the pager; its subcategories replace
        // those of the first.
        assertEquals(2, ((ViewPager) tab.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(Robo.waitUntil(() -> Robo.texts(main).containsAll(Arrays.asList("厨房电器", "电饭煲", "咖啡机"))));
        assertFalse(Robo.texts(main).contains("手机配件"));

        Taps.tap(main, "电饭煲");
        Intent search = Taps.next(main, MerchandiseSearchActivity.class);
        assertEquals("电饭煲", search.getStringExtra("name"));
        // A subcategory opens the search with its name and id; the 0 is only the default returned
        // when the extra is absent.
        assertEquals(311L, search.getLongExtra("catId", 0));

        tab.findViewById(R.id.topbar_edt_seek_layout).performClick();
        Taps.next(main, MerchandiseSearchActivity.class);
        // With no one signed in, the message entry leads to sign-in; the second test signs in to
        // reach the messages.
        tab.findViewById(R.id.messageLayout).performClick();
        Taps.next(main, LoginActivity.class);
    }

    @Test
    public void offlineThePageSaysSoAndATapReloadsOnceOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back once the offline state has been
        // shown.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Server.stop();
        Robo.settle(300);
        Taps.forgetKeptAnswers();
        MainActivity main;
        // The backend is restarted in finally, so a failed check here does not leave the rest of
        // the class without it.
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Robo.tab(main, R.id.rb_classification);
            assertTrue(Robo.waitUntil(() -> Robo.texts(main).contains("网络不给力，点击屏幕重试")));
        } finally {
            Server.start();
        }
        View tab = Robo.<GoodsClassificationFragment>tab(main, R.id.rb_classification).getView();
        RecyclerView primary = tab.findViewById(R.id.primary_categories);
        Taps.tap(main, "网络不给力，点击屏幕重试"); // still offline: nothing happens
        Robo.settle(500);
        // The backend is back but the device still reports no network, so the tap loaded nothing
        // and the list stays empty.
        assertEquals(0, primary.getAdapter().getItemCount());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With the network restored, the same tap reloads the six categories and the subcategories
        // of the first.
        Taps.tap(main, "网络不给力，点击屏幕重试");
        assertTrue(Robo.waitUntil(() -> primary.getAdapter().getItemCount() == 6));
        assertTrue(Robo.waitUntil(() -> Robo.texts(main).contains("手机通讯")));

        Robo.signIn("13900001209"); // signed in, the message entry opens the messages
        tab.findViewById(R.id.messageLayout).performClick();
        Taps.next(main, MessageCenterActivity.class);
    }
}
