/*
 * Robolectric tests of the feedback form, opened through the Mine tab against a local backend that
 * starts once for the class; both tests sign in the same phone. One test follows the submit path
 * end to end: the chosen type, the character counter, the success toast, the reset and close, and
 * the entry the backend stored. The other test checks that text shorter than the minimum is
 * refused and that emoji input is dropped.
 */
package com.galrelio.ui.activity.feedback;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.ui.fragment.MineFragment;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Server;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback, from the Mine tab's 意见反馈 row. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private static final String PHONE = "13900000037";

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void feedbackOfTheChosenTypeIsSentThenTheFormResetsAndCloses() {
        Robo.signIn(PHONE);
        FeedbackActivity feedback = open();
        EditText text = feedback.findViewById(R.id.edit_text);
        Robo.tap(feedback.findViewById(R.id.radio_03));
        text.setText("结算页希望能显示运费明细");
        // The counter shows the typed length out of a 500 limit, and this twelve-character text
        // counts as 12.
        assertEquals("12/500", ((TextView) feedback.findViewById(R.id.text_length)).getText().toString());

        Robo.tap(feedback.findViewById(R.id.submit));
        // The toast is polled for because the submission goes through the backend asynchronously.
        assertTrue(Robo.waitUntil(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", text.getText().toString());
        assertEquals("0/500", ((TextView) feedback.findViewById(R.id.text_length)).getText().toString());
        assertTrue(Robo.waitUntil(feedback::isFinishing));
        // Store.global gives the backend's stored feedback list, or creates an empty one if there
        // is none. The newest entry is the last one.
        List<Object> sent = Store.global("feedback", java.util.ArrayList::new);
        JsonObject last = (JsonObject) sent.get(sent.size() - 1);
        assertEquals("结算页希望能显示运费明细", last.get("content").getAsString());
        // The radio_03 choice is sent to the backend as NEWFUN.
        assertEquals("NEWFUN", last.get("ideaEnum").getAsString());
    }

    @Test
    public void shortTextIsRefusedAndEmojiAreNotTyped() {
        Robo.signIn(PHONE);
        FeedbackActivity feedback = open();
        EditText text = feedback.findViewById(R.id.edit_text);
        // Three characters is below the ten-character minimum, so the form refuses the text and
        // stays open.
        text.setText("太慢了");
        Robo.tap(feedback.findViewById(R.id.submit));
        assertEquals("请输入不少于十个字符", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        // With an emoji surrogate pair in the input, the whole text comes out empty, including the
        // plain characters in front of it.
        text.setText("好用\uD83D\uDE00");
        assertEquals("", text.getText().toString());
    }

    /** Mine tab → 意见反馈, as a signed-in user taps it. */
    private static FeedbackActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = Robo.tab(main, R.id.rb_profile);
        Robo.tap(mine.getView().findViewById(R.id.lt_feedback));
        // The started intent is checked and then built into a fresh FeedbackActivity, because
        // Robolectric does not launch it.
        Intent next = Robo.nextStarted(main);
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
    }
}
