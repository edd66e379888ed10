/*
 * Builds MainActivity against the test backend and waits for the promotion dialog to show with its
 * image loaded. It then taps the image and checks that a BrowserActivity opens on the promotion's
 * URL and that the dialog closes.
 */
package com.galrelio;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.ui.dialog.MainActivityDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** MainActivity shows the home page's promotion (/home/getActivePush "home") once its image is loaded; a tap opens its link. */
@RunWith(RobolectricTestRunner.class)
public class PromotionPopupTest {

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    private static MainActivityDialog popup() {
        // Only a MainActivityDialog that is still showing counts, so a closed one is treated as no
        // popup.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof MainActivityDialog && d.isShowing()) return (MainActivityDialog) d;
        return null;
    }

    @Test
    public void thePopupShowsWithItsImageAndATapOpensItsLinkInTheBrowser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("the popup never showed", Robo.waitUntil(() -> popup() != null));
        MainActivityDialog dialog = popup();
        ImageView image = (ImageView) dialog.findViewById(R.id.iv_activity);
        assertNotNull(image.getDrawable());

        // Drains the screens MainActivity has started so far, so the nextStarted call below
        // returns the one the tap opens and not an earlier screen.
        Robo.started(main);
        // Robo.tap idles the looper once after the click, so the browser start is already queued
        // when nextStarted looks.
        Robo.tap(image);
        Intent browser = Robo.nextStarted(main);
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(Server.base() + "/h5/promo.html", browser.getStringExtra("url"));
        assertFalse(dialog.isShowing());
    }
}
