/*
 * Checks MainActivity's update flow against the test backend. With the version the backend already
 * publishes, nothing is shown. Once the seeded appVersion names a newer package, a non-cancelable
 * progress dialog with the release notes appears, the package is downloaded and an install intent
 * follows. A second test points the package link at a closed port and expects the dialog to close
 * and a network-error toast to appear.
 */
package com.galrelio;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.galrelio.base.dialog.UpdateProgressDialog;
import com.galrelio.util.app.AppUtils;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.Catalogue;
import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity asks the backend for a newer version, downloads it behind a progress dialog and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    private static UpdateProgressDialog progress() {
        // Returns the first UpdateProgressDialog ever shown, whether or not it is still showing,
        // so callers can still inspect it after it closes.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof UpdateProgressDialog) return (UpdateProgressDialog) d;
        return null;
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstallerTheSameVersionAsksNothing() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Robo.waitUntil(() -> Server.hits("/appVersionController/getNewVersion") > 0));
        // Waiting for the request alone is not enough: the extra half second lets the answer reach
        // the main looper, so an absent dialog really means no update was offered.
        Robo.settle(500);
        assertNull("the backend has this version: no update", progress());

        // The backend publishes 3.2.0.
        JsonObject published = Catalogue.seed().getAsJsonObject("appVersion");
        // The test relies on the backend answering getNewVersion from this seed object, so the
        // next MainActivity's check sees the newer version.
        published.addProperty("versionName", "3.2.0");
        published.addProperty("versionCode", 20180801);
        published.addProperty("apk", Server.base() + "/apk/app-3.2.0.apk");
        published.addProperty("content", "新增分期账单提醒");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Robo.waitUntil(() -> progress() != null));
        UpdateProgressDialog dialog = progress();
        assertEquals("新增分期账单提醒", ((TextView) dialog.findViewById(R.id.describe)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        // Each getNextStartedActivity call removes the intent it returns, so screens started
        // before the installer are skipped; the one-element array carries the matching intent out
        // of the lambda.
        Intent[] install = new Intent[1];
        // other screens may be started first (e.g. the home tab's location permission): look for the installer
        assertTrue(Robo.waitUntil(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction())));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("content://com.galrelio.fileprovider/updata/app-3.2.0.apk", install[0].getData().toString());
        File apk = new File(AppUtils.getExternalStoragePath() + "/Android/data/com.galrelio/updata/app-3.2.0.apk");
        assertTrue(apk.length() > 0);
        // The check expects no .temp file to remain next to the package once the installer has
        // been called.
        assertFalse(new File(apk.getPath().replace(".apk", ".temp")).exists());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPackageThatCannotBeFetchedClosesTheDialogAndSaysSo() throws Exception {
        int closedPort;
        // Binding port 0 takes a free port and try-with-resources closes it at once, so the
        // package URL points at a port with nothing listening and the download fails.
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        JsonObject published = Catalogue.seed().getAsJsonObject("appVersion");
        published.addProperty("versionName", "3.3.0");
        published.addProperty("versionCode", 20180901);
        published.addProperty("apk", "http://localhost:" + closedPort + "/apk/app-3.3.0.apk");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Robo.waitUntil(() -> progress() != null));
        UpdateProgressDialog dialog = progress();
        assertTrue(Robo.waitUntil(() -> !dialog.isShowing()));
        assertEquals("网络异常", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
