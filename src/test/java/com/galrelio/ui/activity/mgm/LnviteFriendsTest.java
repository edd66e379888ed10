/*
 * Drives the invitations screen under Robolectric against the in-process backend, which Server
 * starts once for the class and stops after the last test. Each test signs a user in and edits
 * that user's Store records on the server directly. It then reaches the screen the way a user
 * does: the Mine tab, the invite row, the browser page, and finally the page's custom-scheme link,
 * which the page's WebViewClient intercepts. The screen loads asynchronously, so assertions poll
 * with Robo.waitUntil. The tests cover claiming the earned reward, paging that must survive the
 * reload a claim triggers, and the empty list.
 */
package com.galrelio.ui.activity.mgm;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.Robo;
import com.galrelio.Taps;
import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.ui.fragment.MineFragment;
import com.galrelio.util.app.SpUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.Invites;
import server.Server;
import server.Store;
import server.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My invitations (the invite page's "my invite" link) and claiming the card rewards they earned. */
@RunWith(RobolectricTestRunner.class)
public class LnviteFriendsTest {

    /**
     * The backend and its Store are shared by every test in the class, so each test uses its own
     * phone numbers to keep its users and records apart.
     */
    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    /** From the Mine tab's invite row, the invite page's link to my invitations, as the page's tap sends it. */
    private static LnviteFriendsActivity openFromMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = Robo.tab(main, R.id.rb_profile);
        Robo.tap(mine.getView().findViewById(R.id.mgmView));
        Intent page = Robo.nextStarted(main);
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        // Robolectric only records a started activity, so the browser is built by hand from the
        // captured intent.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, page).setup().get();
        WebView web = Robo.find(browser.getWindow().getDecorView(), WebView.class);
        // Calling the client's shouldOverrideUrlLoading directly plays the page's tap. True means
        // the app handled the scheme itself and started the next screen instead of loading the
        // URL.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "huaban://myInvite"));
        Intent next = Robo.nextStarted(browser);
        assertEquals(LnviteFriendsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LnviteFriendsActivity.class, next).setup().get();
    }

    @Test
    public void theRewardOfAFriendWithTheCardIsClaimedIntoTheBalanceAndThenNothingIsLeftToClaim() {
        String phone = "13900000155", friendPhone = "13900000156";
        // The friend must exist on the server before the inviter link can be set, so it signs in
        // first. Removing the stored "User" entry then lets the inviter become the current user.
        Robo.signIn(friendPhone);
        SpUtil.remove(RuntimeEnvironment.getApplication(), "User");   // the friend signs out, as Mine's logout does
        Robo.signIn(phone);
        // The friend signed up through this user's invite link and bought the card.
        Store.User friend = Store.byPhone(friendPhone);
        // Setting the inviter id and the card flag on the server record makes the friend count
        // toward this user's reward without driving sign-up or a purchase.
        friend.inviterId = Store.byPhone(phone).id;
        friend.vip = true;

        LnviteFriendsActivity invites = openFromMine();
        BaseQuickAdapter<?, ?> friends = (BaseQuickAdapter<?, ?>) ((RecyclerView) invites.findViewById(R.id.recyclerView)).getAdapter();
        TextView reward = invites.findViewById(R.id.tv_pirce);
        // Waiting on both conditions together keeps the test from reading the total before the
        // list has loaded.
        assertTrue(Robo.waitUntil(() -> friends.getData().size() == 1 && "¥30.00".equals(reward.getText().toString())));
        // The friend's number is masked: only its first three and last four digits remain, so
        // 13900000156 shows as 139****0156.
        assertTrue(Robo.texts(invites).containsAll(Arrays.asList("139****0156", "¥30.00已到账")));

        Robo.tap(invites.findViewById(R.id.tv_open));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Robo.allTexts(confirm.getWindow().getDecorView()).contains("是否确认发起提现申请"));
        Taps.tap(confirm.getWindow().getDecorView(), "确定");
        assertTrue(Robo.waitUntil(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast())));
        // Wallet amounts are in cents, so the ¥30.00 claim becomes 3000.
        assertEquals(3000, Wallet.of(Store.byPhone(phone)).extract);
        // After the claim, the screen reloads: the claimable total drops to zero and the friend's
        // row moves to the under-review text.
        assertTrue(Robo.waitUntil(() -> "¥0.00".equals(reward.getText().toString()) && Robo.texts(invites).contains("¥30.00提现审核中")));

        Robo.tap(invites.findViewById(R.id.tv_open));
        // Nothing is left to claim, so the button refuses at once; the toast is read with no wait.
        assertEquals("暂无可提现金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReloadAfterTheLastPageStillLoadsTheNextPages() {
        String phone = "13900000158";
        Robo.signIn(phone);
        // Thirteen friends give one full page of ten and a second page of three.
        Invites.cardHolders(phone, 13900000160L, 13);
        LnviteFriendsActivity invites = openFromMine();
        RecyclerView list = invites.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> friends = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue(Robo.waitUntil(() -> friends.getData().size() == 10));
        // Only scrolling to the end of the first page brings in the last three.
        scrollToEnd(invites, list);
        assertTrue(Robo.waitUntil(() -> friends.getData().size() == 13));

        Robo.tap(invites.findViewById(R.id.tv_open));   // claiming reloads page one
        Taps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The claim reloads page one, so the list drops back to ten.
        assertTrue(Robo.waitUntil(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()) && friends.getData().size() == 10));
        // Scrolling again must still fetch the remaining three; this fails if the paging state
        // kept its end-of-list mark from before the reload.
        scrollToEnd(invites, list);
        assertTrue(Robo.waitUntil(() -> friends.getData().size() == 13));
    }

    private static void scrollToEnd(LnviteFriendsActivity invites, RecyclerView list) {
        // The scroll only takes effect when a frame lays the list out, and that layout is when the
        // adapter can ask for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Taps.frame(invites);
    }

    @Test
    public void withNoFriendInvitedThePageSaysSo() {
        Robo.signIn("13900000157");
        LnviteFriendsActivity invites = openFromMine();
        assertTrue(Robo.waitUntil(() -> Robo.texts(invites).contains("您还未邀请好友")));
        // With no friends the claim bar is gone, not merely disabled.
        assertEquals(View.GONE, invites.findViewById(R.id.buttonView).getVisibility());
    }
}
