/*
 * Helpers that tests share to find and tap shown texts, to read state that views keep hidden, and
 * to follow the screens an activity starts. text walks the view tree depth first, and tap climbs
 * from the found text to the nearest view with a click listener before clicking it. shown and
 * firstAfter work on the flat list of texts that Robo.texts returns. frame, forgetKeptAnswers,
 * digits, dialog and next reach state that tests cannot see through views: the main looper, a
 * static map on the request class, a private field of the countdown view, the latest shadow dialog
 * and the queue of started intents.
 */
package com.galrelio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers for the browse and goods screens: finding shown texts and tapping them as a finger would. */
public final class Taps {

    private Taps() {
    }

    /** The shown TextView with exactly this text under root, or null. */
    public static TextView text(View root, String text) {
        // A hidden view hides its whole subtree, so the search stops here, and tap can never reach
        // a text behind a hidden panel.
        if (!root.isShown()) return null;
        // The match is on the full text, so searching for "花卡" does not find a view showing
        // "花卡会员权益".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            // Children are searched in order, depth first, so when a text appears twice the first
            // one in layout order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** True when the screen shows all these texts. */
    public static boolean shown(Activity screen, String... texts) {
        // Order and repeats are ignored: each text only has to appear somewhere in the list.
        return Robo.texts(screen).containsAll(java.util.Arrays.asList(texts));
    }

    /** True when the first text the screen shows after the text {@code after} is {@code text} (e.g. a list's first row). */
    public static boolean firstAfter(Activity screen, String after, String text) {
        java.util.List<String> texts = Robo.texts(screen);
        // indexOf takes the first occurrence of after. If after is missing (-1) or is the last
        // text, there is nothing after it and the answer is false.
        int i = texts.indexOf(after);
        return i >= 0 && i + 1 < texts.size() && text.equals(texts.get(i + 1));
    }

    /** Taps the shown text: the click goes to the text or the nearest parent that listens for clicks. */
    public static void tap(View root, String text) {
        View v = text(root, text);
        // Failing here names the missing text instead of leaving a NullPointerException for later.
        if (v == null) throw new AssertionError("\"" + text + "\" is not shown");
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // When no view up the chain listens, the loop stops at the topmost view and the click
        // reaches no listener; nothing fails.
        v.performClick();
    }

    public static void tap(Activity activity, String text) {
        // Searches the whole window, so texts in the action bar count as well as the content.
        tap(activity.getWindow().getDecorView(), text);
    }

    /**
     * Lets a second pass and draws the screen once, as Android draws each frame: scrollers (a pager moving to its
     * new page) take their place while drawing, which Robolectric does not do by itself.
     */
    public static void frame(Activity activity) {
        // Advances the clock by a second and runs everything posted in that time, so layout and
        // short delayed posts finish before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero size, hence the minimum of one pixel for a view not yet
        // laid out. The bitmap is thrown away; only the draw pass matters.
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
        // Runs what the draw pass posted, such as a scroller's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Forgets the answers kept for failed requests (the OkGo stand-in keeps the last good answer in memory across
     * tests, and a request that fails is then answered from it silently): the state of a fresh install.
     */
    public static void forgetKeptAnswers() {
        try {
            // get(null) below only works because CACHE is static, and clearing that one map
            // affects every later request in this JVM.
            java.lang.reflect.Field cache = com.lzy.okgo.request.base.Request.class.getDeclaredField("CACHE");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    /** The screen in front (the one the app's start helpers start from). */
    public static Activity current() {
        // Read from the application object rather than from a Robolectric controller, so it
        // follows screens the app started itself.
        return com.galrelio.application.MainApplication.getApplication().getActivity();
    }

    /** The digits a countdown view draws (days, hours, minutes, seconds, ...); it keeps them for drawing only. */
    @SuppressWarnings("unchecked")
    public static java.util.List<String> digits(com.galrelio.view.countdownview.purchase.CountdownViews countdown) {
        try {
            // values is private to the countdown view, hence reflection. The list returned is the
            // view's own field, read at the moment of the call.
            java.lang.reflect.Field values = countdown.getClass().getDeclaredField("values");
            values.setAccessible(true);
            return (java.util.List<String>) values.get(countdown);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The dialog shown last (still showing). */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so it must also be showing to count.
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog is showing");
        return d;
    }

    /**
     * The screen the activity started next (waiting for it), which must be of this class. The permission screen
     * the home opens on its own (location) is passed over.
     */
    public static Intent next(Activity from, Class<?> screen) {
        // Skips any number of PermissionActivity starts in a row before the screen under test.
        Intent intent = Robo.nextStarted(from);
        while (intent != null && intent.getComponent().getClassName().endsWith(".PermissionActivity")) intent = Robo.nextStarted(from);
        // If nothing else was started, intent is null and this assertion fails with the expected
        // class name, so callers never get null back.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }
}
