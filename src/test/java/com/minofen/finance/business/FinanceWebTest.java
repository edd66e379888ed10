/*
 * Opens the finance page against the local Server and drives its JS bridge. A user signs in, the
 * config from PayModel2.applyCredit goes into BuildEnv, and the activity starts with business
 * mshua_credit. Each command is URL-encoded JSON with func and params, handed to the
 * WebViewClient. The reply is read as the last JavaScript the host evaluated, which calls the
 * success or fail callback named in params.
 */
package com.minofen.finance.business;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.galrelio.Robo;
import com.galrelio.bean.DataMessage;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.PayModel2;
import com.minofen.finance.config.BuildEnv;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The partner finance page and its JS bridge. The WebView is Robolectric's shadow, so the test loads the
 * command URLs a page would load through the page's WebViewClient and reads the replies the host sends into the page.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceWebTest {

    @BeforeClass
    public static void startBackend() {
        Server.start();
    }

    @AfterClass
    public static void stopBackend() {
        Server.stop();
    }

    @Test
    public void thePageCommandsReachTheHostAndItsRepliesReachThePage() throws Exception {
        // Signs in before creditConfig asks the backend for the config.
        Robo.signIn("13900000175");
        String config = creditConfig();
        BuildEnv.setConfig(config);   // as the instalment menu does before it opens the page
        FinanceWebMainActivity page = open();
        WebView web = Robo.find(page.getWindow().getDecorView(), WebView.class);
        // With business mshua_credit, the first URL loaded is the SDK message-login page with
        // msh=credit.
        assertEquals("https://one-uat.fin-platform.example/fcp/fcp-sdk/msglogin?msh=credit", shadowOf(web).getLastLoadedUrl());
        // false means the WebView loads the link itself; only bridge URLs, built as in command,
        // are taken by the host.
        assertFalse("a plain link is the page's own", shadowOf(web).getWebViewClient()
                .shouldOverrideUrlLoading(web, "https://one-uat.fin-platform.example/fcp/fcp-sdk/next"));

        command(web, "{\"func\":\"setTitle\",\"params\":{\"title\":\"马上花额度\"}}");
        assertTrue(Robo.texts(page).contains("马上花额度"));

        command(web, "{\"func\":\"getBusinessInfo\",\"params\":{\"success\":\"onInfo\",\"fail\":\"onFail\"}}");
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // The config comes back under data through window["onInfo"]. The expected text is built
        // with JSONObject so that the string value carries the same quoting and escapes.
        assertTrue(js, js.contains("window[\"onInfo\"]") && js.contains(new JSONObject().put("data", config).toString()));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        command(web, "{\"func\":\"getAppInfo\",\"params\":{\"success\":\"onApp\",\"fail\":\"onFail\"}}");
        js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("window[\"onApp\"]") && js.contains("\"packageName\":\"com.galrelio\""));

        command(web, "{\"func\":\"close\",\"params\":{}}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void anUnknownFunctionAndMissingBusinessDataAnswerTheFailCallback() throws Exception {
        // Clears the stored config so that getBusinessInfo finds no data, whichever test ran
        // before.
        BuildEnv.setConfig(null);
        WebView web = Robo.find(open().getWindow().getDecorView(), WebView.class);

        command(web, "{\"func\":\"payNow\",\"params\":{\"success\":\"onPaid\",\"fail\":\"onNoFunction\"}}");
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // payNow is not a bridge function, so the fail callback gets code 10000.
        assertTrue(js, js.contains("window[\"onNoFunction\"]") && js.contains("\"code\":\"10000\"") && js.contains("函数未定义"));

        command(web, "{\"func\":\"getBusinessInfo\",\"params\":{\"success\":\"onInfo\",\"fail\":\"onNoData\"}}");
        js = shadowOf(web).getLastEvaluatedJavascript();
        // With no config, getBusinessInfo answers its fail callback with code -1.
        assertTrue(js, js.contains("window[\"onNoData\"]") && js.contains("\"code\":\"-1\"") && js.contains("无法获取数据"));
    }

    /** The page as the instalment menu opens it for the credit application. */
    private static FinanceWebMainActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinanceWebMainActivity.class).putExtra("business", "mshua_credit");
        // setup() takes the activity through create, start, resume and visible, so the WebView
        // already has its client and its first URL when the activity is returned.
        return Robolectric.buildActivity(FinanceWebMainActivity.class, intent).setup().get();
    }

    /** The page loads a bridge URL carrying the command; the host acts on the main thread. */
    private static void command(WebView web, String json) throws Exception {
        // The JSON is URL-encoded as UTF-8 so that quotes, braces and Chinese text survive as one
        // query value.
        String url = "https://one-uat.fin-platform.example/fcp/fcp-sdk/bridge?command=" + URLEncoder.encode(json, "UTF-8");
        assertTrue("the host did not take the command", shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        // The reply is read only after this wait, which gives work the host posts to the main
        // thread time to run.
        Robo.settle(200);
    }

    /** The config string the backend gives for the credit application page (the menu's 去申请). */
    private static String creditConfig() {
        // A one-element array lets the anonymous callback hand the value out, since a captured
        // local must be effectively final.
        final String[] config = new String[1];
        new PayModel2().applyCredit(new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                config[0] = data.getData();
            }

            // An API error leaves config[0] null, so it shows up as the no-config failure once
            // waitUntil returns false.
            @Override
            public void onApiError(ApiException e) {
            }
        });
        assertTrue("no config", Robo.waitUntil(() -> config[0] != null));
        return config[0];
    }
}
