/*
 * Drives the app's start-up under Robolectric against the test backend, which is started once for
 * the class. The test checks the Application type, builds the splash screen, follows the intent it
 * starts to MainActivity, then taps each bottom button in turn. After every tap it checks the
 * pager page, the fragment class behind it and that this fragment is visible. It then records the
 * screen through show, which prints the on-screen texts and saves a PNG.
 */
package com.galrelio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.galrelio.application.MainApplication;
import com.galrelio.ui.activity.boot.StartPageActivity;
import com.galrelio.ui.fragment.GoodsClassificationFragment;
import com.galrelio.ui.fragment.MineFragment;
import com.galrelio.ui.fragment.RebatesFragment;
import com.galrelio.ui.fragment.ShoppingCartFragment;
import com.galrelio.ui.fragment.TakeCardFragment;
import com.galrelio.ui.fragment.ZationFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start as Android runs it: the Application from the manifest, the launcher, then MainActivity and its six
 * tabs. It prints what each screen shows and writes target/screens/*.png; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void splashLeadsToMainActivityWhoseButtonsShowTheirFragments() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        // setup() takes the splash through create, start and resume, so whatever it starts along
        // the way is already queued for nextStarted.
        StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        show("splash", splash);

        Intent next = Robo.nextStarted(splash);
        assertNotNull("the splash opened no screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // buttons and fragments pair by index, and the index is also the page the pager must show:
        // tapping rb_Take_card, the fourth button, must land on page 3 with a TakeCardFragment.
        int[] buttons = {R.id.rb_rebate, R.id.rb_optimization, R.id.rb_classification, R.id.rb_Take_card,
                R.id.rb_shopping_card, R.id.rb_profile};
        Class<?>[] fragments = {RebatesFragment.class, ZationFragment.class, GoodsClassificationFragment.class,
                TakeCardFragment.class, ShoppingCartFragment.class, MineFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // The long settle gives the page change and the fragment's own start-up time to run on
            // the main looper before the checks.
            Robo.settle(1500);
            assertEquals(i, main.viewPager.getCurrentItem());
            Fragment shown = ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(i);
            assertEquals(fragments[i], shown.getClass());
            assertTrue(shown.isVisible() && shown.getUserVisibleHint());
            show("main-" + i, main);
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        Robo.settle(500);
        View root = activity.getWindow().getDecorView();
        System.out.println("[screen " + name + "] " + activity.getClass().getSimpleName() + ": " + Robo.texts(activity));
        File dir = new File("target/screens");
        dir.mkdirs();
        // createBitmap rejects a zero width or height, so a window that is not yet laid out still
        // yields a 1x1 image instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
