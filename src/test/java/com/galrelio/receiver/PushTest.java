/*
 * Sends the push SDK's broadcasts through the app and checks which ones start a screen. push
 * builds each broadcast under the SDK's action prefix. It limits the broadcast to the app's
 * package and category, so only the app's own receivers get it, then idles the main looper so
 * those receivers have run before any check. Four kinds of push must start nothing, and then a
 * tapped notification must start the main screen in a new task.
 */
package com.galrelio.receiver;

import android.app.Application;
import android.content.Intent;

import com.galrelio.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The push SDK's broadcasts reach the manifest's receivers; only a tapped notification opens a screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Sends one broadcast whose action is the SDK prefix plus action, with at most one string
     * extra (none when extra is null); e.g. action REGISTRATION gives
     * cn.jpush.android.intent.REGISTRATION. Idling the main looper afterwards delivers it at once,
     * so callers can check started activities on the next line.
     */
    private static void push(String action, String extra, String value) {
        Intent intent = new Intent("cn.jpush.android.intent." + action).addCategory("com.galrelio").setPackage("com.galrelio");
        if (extra != null) intent.putExtra(extra, value);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aTappedNotificationOpensTheMallAndOtherPushesAreOnlyLogged() {
        Application app = RuntimeEnvironment.getApplication();
        push("REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "reg-1");
        push("MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", "{\"orderId\":1}");
        push("NOTIFICATION_RECEIVED", "cn.jpush.android.ALERT", "您的订单已发货");
        push("RECEIVE_MESSAGE", "cn.jpush.android.MESSAGE", "hello");
        // None of the four pushes above may have started an activity; an empty queue here also
        // means the next read sees only what the opened notification starts.
        assertNull(shadowOf(app).getNextStartedActivity());

        push("NOTIFICATION_OPENED", "cn.jpush.android.ALERT", "您的订单已发货");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // A receiver starts activities from a non-activity context, so the launch must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
