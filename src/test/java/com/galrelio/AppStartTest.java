package com.galrelio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import java.util.ArrayList;
import java.util.List;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        show("splash", splash);

        Intent next = Ui.waitForStartedActivity(splash, 10000);
        assertNotNull("the splash opened no screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        int[] buttons = {R.id.rb_rebate, R.id.rb_optimization, R.id.rb_classification, R.id.rb_Take_card,
                R.id.rb_shopping_card, R.id.rb_profile};
        Class<?>[] fragments = {RebatesFragment.class, ZationFragment.class, GoodsClassificationFragment.class,
                TakeCardFragment.class, ShoppingCartFragment.class, MineFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Ui.settle(1500);
            assertEquals(i, main.viewPager.getCurrentItem());
            Fragment shown = ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(i);
            assertEquals(fragments[i], shown.getClass());
            assertTrue(shown.isVisible() && shown.getUserVisibleHint());
            show("main-" + i, main);
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        Ui.settle(500);
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        Ui.collectTexts(root, texts);
        System.out.println("[screen " + name + "] " + activity.getClass().getSimpleName() + ": " + texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Test helpers: the main looper runs the app's callbacks while the backend answers on other threads. */
    static final class Ui {
        static void settle(long millis) throws InterruptedException {
            long end = System.currentTimeMillis() + millis;
            do {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(20);
            } while (System.currentTimeMillis() < end);
        }

        static Intent waitForStartedActivity(Activity activity, long timeoutMillis) throws InterruptedException {
            long end = System.currentTimeMillis() + timeoutMillis;
            while (System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Intent intent = shadowOf(activity).getNextStartedActivity();
                if (intent != null) return intent;
                Thread.sleep(20);
            }
            return null;
        }

        static void collectTexts(View view, List<String> texts) {
            if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collectTexts(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
    }
}
