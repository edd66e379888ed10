/*
 * Opens the about screen from the Mine tab's row and checks its version text and its service-phone
 * link. The activity is built from the intent the Mine tab started, and the dial intent is read
 * back from Robolectric's record of started activities rather than sent anywhere.
 */
package com.galrelio.ui.activity.mine;

import android.content.Intent;
import android.widget.TextView;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.ui.fragment.MineFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** About us, from the Mine tab's 关于我们 row. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    /**
     * The backend runs for the class even though this screen's checks are local, since the Mine
     * tab is built as for the other screens.
     */
    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void itShowsTheVersionAndDialsTheServicePhone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = Robo.tab(main, R.id.rb_profile);
        Robo.tap(mine.getView().findViewById(R.id.lt_aboutUs));
        Intent next = Robo.nextStarted(main);
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        assertTrue(Robo.texts(about).contains("关于我们"));
        // The version text is pinned exactly, so it changes with every release of the app.
        assertEquals("V3.1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        Robo.tap(about.findViewById(R.id.tv_service_phone));
        Intent dial = Robo.nextStarted(about);
        // A dial intent only prefills the number for the user; nothing is called.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0100", dial.getDataString());
    }
}
