/*
 * Keeps the Robolectric main looper running while the test backend answers on its own threads.
 * settle runs it for a set time and waitUntil runs it until a condition holds, and both sleep 20
 * ms between rounds so other threads can progress. The remaining helpers build on these: started
 * intents, view texts, views by type, and a main-screen tab. They also cover sign-in through the
 * real login screen using the code from Sms, and a direct JSON post to the backend for arranging
 * state.
 */
package com.galrelio;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.util.app.SpUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Server;
import server.Sms;
import server.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the main looper runs the app's callbacks while the backend stand-in answers on other threads.
 */
public final class Robo {

    private Robo() {
    }

    /** Runs the main looper for about this long. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // do-while runs the looper at least once, so settle(0) still drains whatever is queued
        // now.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the condition holds (true) or 10 s pass (false). */
    public static boolean waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The condition is checked after each idle, so it sees the effects of the
                // callbacks just run; an exception from it becomes an AssertionError at once
                // instead of being retried.
                if (condition.call()) return true;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            pause();
        }
        // A timeout returns false instead of failing, so callers must assert on the result
        // themselves.
        return false;
    }

    /** The next screen the activity started, waiting for it up to 10 s; null if none. */
    public static Intent nextStarted(final Activity activity) {
        final Intent[] next = new Intent[1];
        // The wait's result is ignored: after 10 s with no intent, next[0] is still null and null
        // is returned.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Signs in through the app's own login screen, with the code the backend's SMS stand-in sent. */
    public static void signIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_btnCode).performClick();
        // The code is read from Sms, so the test never needs to know which code was sent.
        assertTrue("no SMS code was sent", waitUntil(() -> Sms.lastCode(phone) != null));
        ((EditText) login.findViewById(R.id.et_code)).setText(Sms.lastCode(phone));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.tv_login).performClick();
        // Sign-in counts as done only when the login screen is finishing and the "User" preference
        // is no longer empty.
        assertTrue("sign-in did not finish", waitUntil(() -> login.isFinishing() && !"".equals(SpUtil.get(login, "User", ""))));
    }

    /** The texts the screen shows now. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Every text under the view, shown or not (e.g. a dialog's, or a list row's). */
    public static List<String> allTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Unlike texts, visibility is not checked, so hidden views and off-screen rows are
        // included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The first view of this type under the view (itself included), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown, or has no part on screen, ends the walk for its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** A tap, then the main looper runs once (ButterKnife's click debouncing re-arms there, so a next tap counts). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screens the activity started since the last call, by simple class name, in order. */
    public static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // getComponent() must be set, so only explicitly targeted intents can be listed; an
            // implicit one throws NullPointerException.
            String name = next.getComponent().getClassName();
            // If the activity started A and then B, the loop sees B first, and inserting each at
            // the front yields [A, B].
            names.add(0, name.substring(name.lastIndexOf('.') + 1)); // the shadow gives the latest first
        }
        return names;
    }

    /**
     * Arranges backend state the way another screen would, through the backend's own interface: posts the JSON
     * body to the path as the signed-in user of this phone and returns the answer's "data" (the code must be 200).
     */
    public static JsonElement backend(String phone, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Server.base() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            // The token is looked up in Store, so the phone must already belong to a user the
            // store knows; no app code takes part in this call.
            c.setRequestProperty("token", Store.byPhone(phone).token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // For an HTTP error status getInputStream throws IOException, which the catch turns
            // into an AssertionError like any other transport failure.
            JsonObject reply = new JsonParser().parse(
                    new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertTrue(reply.toString(), reply.get("code").getAsInt() == 200);
            return reply.get("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the main screen's bottom button and returns the fragment its page shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(MainActivity main, int button) {
        main.findViewById(button).performClick();
        settle(300);
        // The page showing after the settle decides which fragment is returned, not the button
        // itself; the cast to T is unchecked, so a wrong type fails only where the caller uses it.
        return (T) ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(main.viewPager.getCurrentItem());
    }

    private static void pause() {
        try {
            // The pause leaves 20 ms for the backend's threads; an interrupt cuts it short, and
            // the flag is set again instead of being lost.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
