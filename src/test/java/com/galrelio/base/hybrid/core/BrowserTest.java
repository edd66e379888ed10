package com.galrelio.base.hybrid.core;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galrelio.Robo;
import com.galrelio.application.MainApplication;
import com.galrelio.base.hybrid.api.JSInterface;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.Server;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app browser: under Robolectric the WebView is a shadow, so the page's part is played by calling the
 * clients the browser installed (shouldOverrideUrlLoading with the huaban:// URLs a page loads, onReceivedTitle) and the
 * JS object "android" it exposes.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private static final String PHONE = "13900001801";

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    private static BrowserActivity browse(Intent intent) {
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    private static Intent page(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("url", url);
    }

    private static ShadowWebView web(BrowserActivity browser) {
        return shadowOf((WebView) browser.webView);
    }

    /** The page loads the URL; the screens it opened, by simple class name. */
    private static List<String> load(BrowserActivity browser, String url) {
        Robo.started(browser);
        assertTrue(url, web(browser).getWebViewClient().shouldOverrideUrlLoading(browser.webView, url));
        Robo.settle(100);
        return Robo.started(browser);
    }

    @Test
    public void thePageGetsTheUsersTokenAndShowsItsOwnTitle() {
        Robo.signIn(PHONE);
        String url = Server.base() + "/h5/vip.html";
        BrowserActivity browser = browse(BrowserActivity.createTitledIntent("花卡", url));
        String loaded = web(browser).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(url) && loaded.endsWith("token=" + MainApplication.getApplication().getToken()));
        assertEquals("2018071605", browser.webView.getSettings().getUserAgentString());
        assertEquals("no insecure scripts in a page with the token", WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE,
                browser.webView.getSettings().getMixedContentMode());
        assertTrue(Robo.texts(browser).contains("花卡"));

        web(browser).getWebChromeClient().onReceivedTitle(browser.webView, "花卡会员权益");
        assertTrue(Robo.texts(browser).contains("花卡会员权益"));
        assertFalse("an ordinary link is left to the WebView",
                web(browser).getWebViewClient().shouldOverrideUrlLoading(browser.webView, Server.base() + "/h5/next.html"));
    }

    @Test
    public void backClosesThePageAndContinueBrowseReturnsToTheMall() {
        BrowserActivity browser = browse(page(Server.base() + "/h5/result.html"));
        assertEquals(Collections.emptyList(), load(browser, "huaban://back"));
        assertTrue(browser.isFinishing());

        browser = browse(page(Server.base() + "/h5/result.html"));
        assertEquals(Collections.singletonList("MainActivity"), load(browser, "huaban://continueBrowse"));
        assertTrue("688 closes the browser", browser.isFinishing());
    }

    @Test
    public void loginSignsAGuestInAndCallsThePageBackWithTheToken() {
        BrowserActivity browser = browse(page(Server.base() + "/h5/vip.html"));
        assertTrue(web(browser).getLastLoadedUrl().endsWith("token="));
        assertEquals(Collections.singletonList("LoginActivity"), load(browser, "huaban://login"));

        Robo.signIn(PHONE);
        String callBack = "javascript:loginCallBack(\"" + MainApplication.getApplication().getToken() + "\")";
        assertTrue(Robo.waitUntil(() -> callBack.equals(web(browser).getLastLoadedUrl())));
        browser.webView.loadUrl("about:blank");
        assertEquals("a signed-in user is answered at once", Collections.emptyList(), load(browser, "huaban://login"));
        assertEquals(callBack, web(browser).getLastLoadedUrl());
    }

    @Test
    public void guardedActionsSendAGuestToLoginAndTheOrderListOpensAfterIt() {
        BrowserActivity browser = browse(page(Server.base() + "/h5/mall.html"));
        for (String action : new String[]{"openHuaka", "applyCredit", "showMyCoupon", "socialShare?type=2", "showOrderDetail?id=1",
                "showOrderList"}) {
            assertEquals(action, Collections.singletonList("LoginActivity"), load(browser, "huaban://" + action));
        }
        Robo.signIn(PHONE);
        assertTrue(Robo.waitUntil(() -> Robo.started(browser).contains("MyOrderActivity")));
    }

    @Test
    public void signedInActionsOpenTheirScreens() {
        Robo.signIn(PHONE);
        BrowserActivity browser = browse(page(Server.base() + "/h5/vip.html"));
        assertEquals(Collections.singletonList("TakeCardActivity"), load(browser, "huaban://openHuaka"));
        assertEquals(Collections.singletonList("LnviteFriendsActivity"), load(browser, "huaban://myInvite"));
        assertEquals(Collections.singletonList("CouponsActivity"), load(browser, "huaban://showMyCoupon"));
        assertEquals(Collections.singletonList("MyOrderActivity"), load(browser, "huaban://showOrderList"));
        assertEquals(Collections.singletonList("OrderDetailActivity"), load(browser, "huaban://showOrderDetail?id=1"));
        Robo.started(browser);
        web(browser).getWebViewClient().shouldOverrideUrlLoading(browser.webView, "huaban://applyCredit");
        assertTrue("a user without credit is sent to apply", Robo.waitUntil(() -> Robo.started(browser).contains("ApplyMainActivity")));

        BrowserActivity cardPage = browse(BrowserActivity.createTypedIntent(Server.base() + "/h5/vip.html", 1, null));
        assertEquals(Collections.singletonList("TakeCardPayActivity"), load(cardPage, "huaban://openHuaka"));
    }

    @Test
    public void shelfLinksOpenTheirShelves() {
        BrowserActivity browser = browse(page(Server.base() + "/h5/mall.html"));
        assertEquals(Collections.singletonList("NewPreferredShelfActivity"), load(browser, "huaban://showShelfWithType?type=SELF&shelfItemId=201"));
        assertEquals(Collections.singletonList("OverseasShoppingRackActivity"), load(browser, "huaban://showShelfWithType?type=OVERSEAS&shelfItemId=203"));
        assertEquals(Collections.singletonList("PreferredShelfActivity"), load(browser, "huaban://showShelf?id=311&isParent=0"));
        assertEquals(Collections.singletonList("PreferredSpecialShelvesActivity"), load(browser, "huaban://showShelf?id=311&isParent=1"));
    }

    @Test
    public void unknownActionsAndMissingParametersOpenNothing() {
        BrowserActivity browser = browse(page(Server.base() + "/h5/mall.html"));
        for (String url : Arrays.asList("huaban://noSuchAction?id=1", "huaban://showCommodityDetail", "huaban://showShelf?id=311",
                "huaban://showShelfWithType?type=JD&shelfItemId=201", "huaban://showRebateDetail?id=1")) {
            assertEquals(url, Collections.emptyList(), load(browser, url));
        }
        for (String url : Arrays.asList("huaban://showCommodityDetail?normId=2", "huaban://showActivityCommodityDetail?activityId=3&normId=4",
                "huaban://showShelfWithType?type=SELF")) {
            ShadowToast.reset();
            assertEquals(url, Collections.emptyList(), load(browser, url));
            assertEquals(url, "数据异常", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(browser.isFinishing());
    }

    @Test
    public void socialShareGoesToTheShareServiceAndInvitesNeedACard() {
        String phone = "13900001803";
        Robo.signIn(phone);
        BrowserActivity browser = browse(page(Server.base() + "/h5/goods.html"));
        load(browser, "huaban://socialShare?type=2&url=http%3A%2F%2Fh5.example%2Fg&image=" + Server.base() + "/img/g.png&title=好物");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("share unavailable"));

        Intent invite = page(Server.base() + "/h5/mgm.html").putExtra("businessTypes", 2);
        BrowserActivity invitePage = browse(invite);
        load(invitePage, "huaban://socialShare?type=2&url=x&image=y&title=z");
        assertTrue(Robo.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog notVip = ShadowDialog.getLatestDialog();
        assertTrue(textsOf(notVip).contains("您还不是花卡会员，不能邀请好友。"));

        Store.byPhone(phone).vip = true;
        int asked = Server.hits("/user/getVipUserInfo");
        load(invitePage, "huaban://socialShare");   // a member's share without a type shares nothing, and the app stays up
        assertTrue(Robo.waitUntil(() -> Server.hits("/user/getVipUserInfo") > asked));
        Robo.settle(300);
        assertFalse(invitePage.isFinishing());
    }

    @Test
    public void theJsObjectAndroidAnswersUnknownCallsWith400() {
        BrowserActivity browser = browse(page(Server.base() + "/h5/mall.html"));
        JSInterface android = (JSInterface) web(browser).getJavascriptInterface("android");
        android.call("{\"callname\":\"pay\",\"callid\":\"7\",\"calldata\":\"{}\"}");
        Robo.settle(100);
        String answer = web(browser).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:rrh.callbacks[\"7\"](") && answer.replaceAll("\\s", "").contains("\"code\":400"));

        android.call("{\"callname\":\"share\",\"callid\":\"8\",\"calldata\":\"{\\\"link\\\":\\\"l\\\",\\\"imgUrl\\\":\\\"i\\\",\\\"title\\\":\\\"t\\\",\\\"desc\\\":\\\"d\\\"}\"}");
        Robo.settle(100);
        assertEquals("share is taken without an answer", answer, web(browser).getLastLoadedUrl());
    }

    private static List<String> textsOf(Dialog dialog) {
        List<String> texts = new java.util.ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(android.view.View view, List<String> texts) {
        if (view instanceof android.widget.TextView && view.isShown()) texts.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), texts);
        }
    }
}
