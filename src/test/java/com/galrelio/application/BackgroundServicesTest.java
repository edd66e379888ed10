/*
 * Checks two services that run outside the screens, against the local test backend that the class
 * starts once before its tests and stops after them. The Glide test checks that the model loader
 * for GlideUrl is OkHttpUrlLoader and that loading one image makes exactly one backend request.
 * The analytics test signs a user in, checks that the analytics login id equals the user's id,
 * then drives a shelf screen through pause and resume.
 */
package com.galrelio.application;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.galrelio.Robo;
import com.galrelio.gilde.OkHttpUrlLoader;
import com.galrelio.ui.activity.shelf.PreferredShelfActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The services the app starts besides its screens (Glide's OkHttp loader from the manifest, analytics on every screen). */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {
    private static final String PHONE = "13900001802";

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void theManifestsGlideModuleLoadsBackendImagesThroughOkHttp() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(Glide.buildModelLoader(GlideUrl.class, InputStream.class, app) instanceof OkHttpUrlLoader);
        // Hits are counted before the load because earlier tests may already have fetched the same
        // path.
        int before = Server.hits("/img/goods-1001.png");
        ImageView image = new ImageView(app);
        // override fixes the target size, since a new ImageView has no measured size to load
        // against.
        Glide.with(app).load(Server.base() + "/img/goods-1001.png").override(120, 120).into(image);
        assertTrue("the image never arrived", Robo.waitUntil(() -> image.getDrawable() != null));
        assertEquals(before + 1, Server.hits("/img/goods-1001.png"));
    }

    @Test
    public void aSignedInUserIsKnownToAnalyticsAndTrackedScreensRun() {
        Robo.signIn(PHONE);
        // The id is turned into a string because the analytics login id is compared as a string.
        String userId = String.valueOf(MainApplication.getApplication().getUser_2().getUser().getId());
        assertEquals(userId, SensorsDataAPI.sharedInstance().getLoginId());
        // The shelf tracks its visit with the user's phone; every screen reports resume and pause to Umeng.
        PreferredShelfActivity shelf = Robolectric.buildActivity(PreferredShelfActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreferredShelfActivity.class).putExtra("positionId", "311"))
                .setup().pause().resume().get();
        // The check is that setup, pause and resume pass with tracking on, with no exception and
        // without the screen finishing.
        assertFalse(shelf.isFinishing());
    }
}
