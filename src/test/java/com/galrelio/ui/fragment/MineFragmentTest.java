/*
 * Drives the Mine tab of a freshly set-up MainActivity against an in-process backend that Server
 * starts once for the class. It checks which screens each row starts for a guest and for a user
 * signed in through Robo.signIn. Every test builds its own activity, reaches the fragment through
 * Robo.tab, taps rows and reads back the names of the started screens through open. The log-out
 * test ties the UI to the backend's Store: the stored token must survive a cancelled dialog and be
 * gone after a confirmed one.
 */
package com.galrelio.ui.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.util.app.SpUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.Server;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Mine tab (MainActivity's profile tab): what each row opens for a guest and a signed-in user; job 6, log out. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * One phone number is shared by the signed-in and log-out tests, so both act on the same Store
     * user.
     */
    private static final String PHONE = "13900000012";

    /**
     * The backend starts before the first test and stops after the last, so all three tests share
     * its state.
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
    public void aGuestsRowsOpenLoginExceptTheTestRows() {
        // setup() takes the activity through create, start and resume, so the tab's views exist
        // before Robo.tab looks them up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = Robo.tab(main, R.id.rb_profile);
        // These three checks pin the guest state that the log-out test later expects the tab to
        // return to.
        assertEquals("未登陆", text(mine, R.id.phone));
        assertEquals("登录", title(mine, R.id.loginView));
        assertEquals(View.GONE, mine.getView().findViewById(R.id.lt_Installment_payment).getVisibility());

        for (int row : new int[]{R.id.mineLayout, R.id.lt_mine_order, R.id.lt_coupons, R.id.lt_Shipping_address, R.id.mgmView,
                R.id.lt_nvitation, R.id.lt_feedback, R.id.loginView, R.id.lt_accout, R.id.withdrawal}) {
            // Each of these rows must start exactly LoginActivity and nothing more; a row that
            // also opened its own screen would give a two-element list and fail.
            assertEquals(Collections.singletonList("LoginActivity"), open(main, mine, row));
        }
        // 关于我们 needs no login; 我要借款 is also bound to a second handler that has no login check.
        assertEquals(Collections.singletonList("AboutUsActivity"), open(main, mine, R.id.lt_aboutUs));
        assertEquals(Arrays.asList("LoginActivity", "BrowserActivity"), open(main, mine, R.id.borrowMoney));
        // The two test rows start the same single screen for a guest as for a signed-in user, so
        // they never pass through the login check.
        assertEquals(Collections.singletonList("CardPackageActivity"), open(main, mine, R.id.lt_test));
        assertEquals(Collections.singletonList("ApplyAfterSaleActivity"), open(main, mine, R.id.lt_test1));
    }

    @Test
    public void aSignedInUsersRowsOpenTheirScreens() {
        // The user is signed in before the activity is built, so the tab is created already in its
        // signed-in state.
        Robo.signIn(PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = Robo.tab(main, R.id.rb_profile);

        assertEquals(Collections.singletonList("MyOrderActivity"), open(main, mine, R.id.lt_mine_order));
        assertEquals(Collections.singletonList("CouponsActivity"), open(main, mine, R.id.lt_coupons));
        assertEquals(Collections.singletonList("AddressManageActivity"), open(main, mine, R.id.lt_Shipping_address));
        assertEquals(Collections.singletonList("BrowserActivity"), open(main, mine, R.id.mgmView));
        assertEquals(Collections.singletonList("FeedbackActivity"), open(main, mine, R.id.lt_feedback));
        assertEquals(Collections.singletonList("AboutUsActivity"), open(main, mine, R.id.lt_aboutUs));
        assertEquals(Arrays.asList("BorrowMoneyActivity", "BrowserActivity"), open(main, mine, R.id.borrowMoney));
        assertEquals(Collections.singletonList("CardPackageActivity"), open(main, mine, R.id.lt_test));
        assertEquals(Collections.singletonList("ApplyAfterSaleActivity"), open(main, mine, R.id.lt_test1));
        assertEquals(Collections.singletonList("AccountBalanceActivity"), open(main, mine, R.id.lt_accout));
        // For a signed-in user the header row and the invitation row start nothing, so open
        // returns an empty list.
        assertEquals(Collections.emptyList(), open(main, mine, R.id.mineLayout));
        assertEquals(Collections.emptyList(), open(main, mine, R.id.lt_nvitation));
    }

    @Test
    public void loggingOutAsksFirstThenClearsTheUserAndEndsTheSession() {
        Robo.signIn(PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = Robo.tab(main, R.id.rb_profile);
        // With a user signed in, the loginView row's title becomes the log-out label, and tapping
        // it asks for confirmation.
        assertEquals("退出登录", title(mine, R.id.loginView));

        Robo.tap(mine.getView().findViewById(R.id.loginView));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("花伴提示", ((TextView) ask.findViewById(R.id.title)).getText().toString());
        assertEquals("确定退出登陆吗？", ((TextView) ask.findViewById(R.id.text)).getText().toString());
        // Cancelling must leave the session alone: after 300 ms are let run, the server still
        // holds the user's token.
        Robo.tap(ask.findViewById(R.id.no));
        Robo.settle(300);
        assertNotNull(Store.byPhone(PHONE).token);

        Robo.tap(mine.getView().findViewById(R.id.loginView));
        Robo.tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        // waitUntil polls until the saved "User" entry is the empty string, and assertTrue fails
        // if it never gets there.
        assertTrue(Robo.waitUntil(() -> "".equals(SpUtil.get(main, "User", ""))));
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("未登陆", text(mine, R.id.phone));
        assertEquals("登录", title(mine, R.id.loginView));
        assertEquals(View.GONE, mine.getView().findViewById(R.id.lt_Installment_payment).getVisibility());
        // The token is null on the server too, so the session ended on the backend and not only on
        // the device.
        assertNull(Store.byPhone(PHONE).token);
    }

    /**
     * The first call's result is dropped, and the second is what the tests compare with exact
     * lists, so each row is judged only by the screens that its own tap started.
     */
    private static List<String> open(MainActivity main, MineFragment mine, int row) {
        Robo.started(main);
        Robo.tap(mine.getView().findViewById(row));
        return Robo.started(main);
    }

    private static String text(MineFragment mine, int id) {
        return ((TextView) mine.getView().findViewById(id)).getText().toString();
    }

    /**
     * Reads the title view nested inside the given row, so rows that reuse the same title id are
     * told apart by their parent.
     */
    private static String title(MineFragment mine, int row) {
        return ((TextView) mine.getView().findViewById(row).findViewById(R.id.title)).getText().toString();
    }
}
