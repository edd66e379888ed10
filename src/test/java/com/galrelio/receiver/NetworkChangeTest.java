/*
 * Checks that the connectivity broadcast reaches the app as EventMessage 204, and that the home
 * tab reloads only after the network comes back. network sets the active NetworkInfo on the shadow
 * ConnectivityManager, sends CONNECTIVITY_ACTION and lets work settle. Probe, registered on the
 * default EventBus, records the arg1 of each 204 message. Reloads are counted as backend hits on
 * /home/queryHome, compared with the count taken once the home tab has finished its first load.
 */
package com.galrelio.receiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The system's connectivity broadcast becomes EventMessage 204 (the network type, -1 offline); the home tab reloads once per reconnect. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    public static class Probe {
        /**
         * One broadcast may produce several messages, so the test checks that every recorded type
         * matches rather than counting them.
         */
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            if (message.what == 204) types.add(message.arg1);
        }
    }

    private static void network(NetworkInfo info) {
        Application app = RuntimeEnvironment.getApplication();
        // Passing null means there is no active network, which getNetworkType reports as -1.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Robo.settle(200);
    }

    @Test
    public void goingOfflinePostsMinusOneAndTheHomeReloadsOncePerReconnect() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robo.tab(main, R.id.rb_optimization);
        assertTrue(Robo.waitUntil(() -> Server.hits("/home/queryHome") > 0));
        // Waiting after the first load keeps late requests from changing the base count.
        Robo.settle(500);
        int loads = Server.hits("/home/queryHome");
        Probe probe = new Probe();
        // Registered after the first load, so only messages caused by the broadcasts below are
        // recorded.
        EventBus.getDefault().register(probe);
        try {
            network(null);
            assertEquals(-1, NetWorkChangReceiver.getNetworkType(main));
            assertTrue(probe.types.toString(), !probe.types.isEmpty() && probe.types.stream().allMatch(t -> t == -1));
            // Losing the network causes no reload.
            assertEquals(loads, Server.hits("/home/queryHome"));

            probe.types.clear();
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            network(wifi);
            assertTrue(probe.types.toString(), !probe.types.isEmpty() && probe.types.stream().allMatch(t -> t == ConnectivityManager.TYPE_WIFI));
            // Coming back after a loss reloads exactly once.
            assertTrue(Robo.waitUntil(() -> Server.hits("/home/queryHome") == loads + 1));

            // A second connected broadcast with no loss in between must not reload again.
            network(wifi);
            Robo.settle(500);
            assertEquals("no reload without a loss in between", loads + 1, Server.hits("/home/queryHome"));
        } finally {
            // Unregistered in finally, so a failed assertion does not leave the probe on the
            // shared bus for later tests.
            EventBus.getDefault().unregister(probe);
        }
    }
}
