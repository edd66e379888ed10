/*
 * Shows one web page in a WebView inside a titled screen, with a progress bar and a back control.
 * Static factories pack the url and mode flags into an Intent. initViewAndData builds the WebView
 * in code, reads those extras, configures the HybridWebController held in bridge, installs the
 * clients and then opens the url. Link handling, event-bus messages, back keys and teardown go
 * through bridge, while page callbacks drive the progress bar and the title. When the isCmbc extra
 * is set, back presses report the payment result through jsInterface with orderId instead of
 * navigating.
 */
package com.galrelio.base.hybrid.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.vise.log.ViseLog;
import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.base.hybrid.api.HybridWebController;
import com.galrelio.base.hybrid.api.JSInterface;
import com.galrelio.base.hybrid.keyboard.SoftInputResizer;
import com.galrelio.bean.CmbcPayBean;
import com.galrelio.bean.EventMessage;
import com.galrelio.view.webView.SlidingMonitorWebView;

import java.io.Serializable;

/**
 * webview 界面activity
 */

public class BrowserActivity extends TitleActivity {

    /**
     * Shown when a page starts loading, and hidden when it finishes or progress reaches 100;
     * BrowserActivity_ViewBinding assigns it.
     */
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Container for the WebView, which initViewAndData adds at runtime, so the WebView itself is
     * never bound.
     */
    @BindView(R.id.web_view)
    LinearLayout webViewLayout;


    private static final String emptyString = "";

    /**
     * Default 1. initIntentData overwrites it from the "businessTypes" extra before bridge.setMode
     * reads it.
     */
    private int businessType = 1;

    /**
     * 页面
     */
    SlidingMonitorWebView webView;

    /**
     * Comes from the "title" extra and is applied only when non-empty; onReceivedTitle later
     * replaces it with each page's own title.
     */
    private String pageTitle;
    /**
     * Overwritten by the "url" extra in initIntentData, so it is null when the Intent carries no
     * url.
     */
    private String pageUrl = emptyString;

    /**
     * Created in initViewAndData and set to null in onDestroy, after it has destroyed the WebView.
     */
    private HybridWebController bridge;

    /**
     * True only when the "isCmbc" extra is set, which among the factories here only startCmbcPay
     * does; it changes back handling and adds an event after each page load.
     */
    private boolean isCmbc = false;
    /**
     * When true, SoftInputResizer is attached before any page loads; createAnwkIntent sets it from
     * its argument and startCmbcPay always sets it to true.
     */
    private boolean isAnwk = false;
    /**
     * Read from the "cmbcData" extra; it is null when the Intent lacks it, and then no event is
     * posted after page loads.
     */
    private CmbcPayBean cmbcPayBean;

    /**
     * Same key as the "url" literal that initIntentData reads and startCmbcPay writes.
     */
    private static final String KEY_URL = "url";
    private static final String KEY_TITLE = "title";
    private static final int REQUEST_CODE = 1001;
    /**
     * Read from the "pageType" extra, which only createTypedIntent writes; it is -1 when absent.
     */
    private int pageType = -1;

    /**
     * Uses the application's current activity as the Intent context, and the caller starts the
     * Intent. Only the url is set, so every mode flag keeps its default.
     */
    public static Intent createIntent(String url) {
        Intent intent = new Intent(MainApplication.getApplication().getActivity(), BrowserActivity.class);
        intent.putExtra(KEY_URL, url);
        return intent;
    }

    public static Intent createAnwkIntent(String url, boolean isAnwk) {
        Intent intent = new Intent(MainApplication.getApplication().getActivity(), BrowserActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra("isAnwk", isAnwk);
        return intent;
    }

    /**
     * This class reads pageType back; the "value" object reaches bridge only as part of the whole
     * Intent passed to setIntent.
     */
    public static Intent createTypedIntent(String url, int pageType, Serializable evaluationListBean) {
        Intent intent = new Intent(MainApplication.getApplication().getActivity(), BrowserActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra("pageType", pageType);
        intent.putExtra("value", evaluationListBean);
        return intent;
    }

    /**
     * The title shows in the title bar until the loaded page reports its own title.
     */
    public static Intent createTitledIntent(String title, String url) {
        Intent intent = new Intent(MainApplication.getApplication().getActivity(), BrowserActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        return intent;
    }

    /**
     * Exposed to page scripts under the name "android"; in isCmbc mode it also receives
     * onPaymentResult(orderId) on back.
     */
    private JSInterface jsInterface;

    /**
     * Unlike the factories, this starts the activity itself from the given activity. It always
     * sets isAnwk, so the keyboard resizer is attached.
     */
    public static void startCmbcPay(Activity activity, CmbcPayBean cmbcPayBean, long orderId, String payUrlStr, boolean isCmbc) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("isCmbc", isCmbc);
        intent.putExtra("cmbcData", cmbcPayBean);
        intent.putExtra("url", payUrlStr);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isAnwk", true);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    /**
     * It is -1 when the "orderId" extra is absent, and it is passed to jsInterface.onPaymentResult
     * on back in isCmbc mode.
     */
    private long orderId;

    /**
     * Order matters here: intent data is read before bridge is configured, and the clients are
     * installed before openUrl starts the first load.
     */
    @Override
    protected void initViewAndData(Bundle savedInstanceState) {

        // Created with MATCH_PARENT in both directions, so it fills the bound container it is
        // added to.
        webView = new SlidingMonitorWebView(getActivity2());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        webViewLayout.addView(webView);

        webViewLayout.setLayoutParams(params);

        // Read on its own, apart from initIntentData; when true, the content view is resized to
        // the space the soft keyboard leaves.
        isAnwk = getIntent().getBooleanExtra("isAnwk", false);
        if (isAnwk) {
            SoftInputResizer.assist(this);
        }
        initIntentData();
        bridge = new HybridWebController();
        // bridge receives the whole Intent, so extras this class does not read stay available to
        // it.
        bridge.setIntent(getIntent());
        bridge.setMode(businessType);
        bridge.setFinishOnBack(true);
        // The left text closes the screen through finish() directly, so unlike the system back key
        // it never reaches onBackPressed or the isCmbc payment report.
        getTitleBar().setLeftText("返回");
        getTitleBar().setLeftTextColor(R.color.color_there);
        getTitleBar().setLeftTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Forces hardware acceleration only for one device brand at API 21 or above; other devices
        // keep their default.
        if ("samsung".equalsIgnoreCase(Build.BRAND) && Build.VERSION.SDK_INT >= 21) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        // The keyboard starts hidden, and the window resizes instead of panning when it appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // jsInterface must exist before initWebView registers it with the WebView.
        jsInterface = new JSInterface(this, webView);
        // The clients and the "android" interface are installed before openUrl, so the first load
        // already uses them.
        initWebView();
        bridge.openUrl(getActivity2(), pageUrl, webView);
    }

    /**
     * 读取启动参数
     */
    private void initIntentData() {
        Intent intent = getIntent();
        pageTitle = intent.getStringExtra("title");
        pageUrl = intent.getStringExtra("url");


        // An empty or missing title leaves the current title unchanged.
        if (!TextUtils.isEmpty(pageTitle)) {
            setTitle(pageTitle);
        }

        isCmbc = intent.getBooleanExtra("isCmbc", false);
        cmbcPayBean = (CmbcPayBean) intent.getSerializableExtra("cmbcData");
        orderId = intent.getLongExtra("orderId", -1L);


        // Defaults to 1 when the "businessTypes" extra is absent; none of the factories here sets
        // it.
        businessType = getIntent().getIntExtra("businessTypes", 1);

        pageType = getIntent().getIntExtra("pageType", -1);
    }

    /**
     * 设置 WebView 的客户端和 JS 接口
     */
    private void initWebView() {
        webView.setWebViewClient(new android.webkit.WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // bridge gets the first say; when it returns false, the default client also
                // returns false and the WebView loads the url itself.
                return bridge.shouldOverrideUrl(view, url, getActivity2())
                        || super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                // Any exception in this callback is passed to ViseLog.d instead of escaping the
                // WebView callback.
                try {
                    super.onPageFinished(view, url);
                    // The layer type is reset to none once loading ends.
                    webView.setLayerType(View.LAYER_TYPE_NONE, null);
                    mProgressBar.setVisibility(View.GONE);
                    // If image loading was turned off, it is switched on after the page finishes,
                    // which makes the WebView fetch the page's images at that point.
                    if (!bridge.getWebSettings().getLoadsImagesAutomatically()) {
                        bridge.getWebSettings().setLoadsImagesAutomatically(true);
                    }
                    // The left "返回" text shows only when the WebView has history, e.g. hidden on
                    // the first page and shown after following one link.
                    getTitleBar().setLeftTextVisible(view.canGoBack());
                    getTitleBar().setLeftText("返回");
                    // Runs on every finished load, so a page that redirects twice posts the 7654
                    // event twice.
                    if (isCmbc && (null != cmbcPayBean)) {
                        postEvent(new EventMessage(7654, cmbcPayBean));
                    }
                } catch (Exception ex) {
                    ViseLog.d(ex);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Cancels the request on any SSL error, so such a page does not load.
                handler.cancel();
            }

        });

        // Page scripts reach jsInterface as window.android.
        webView.addJavascriptInterface(jsInterface, "android");


        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                chooseFile();
                return true;

            }

            public void openFileChooser(ValueCallback uploadFile) {
                chooseFile();
            }

            private void chooseFile() {

            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Example: a progress of 30 shows the bar if it was hidden and sets it to 30,
                // while 100 hides it without updating the value.
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each received page title replaces the one from the "title" extra.
                setTitle(title);
            }
        });
    }


    @Override
    protected void onPause() {
        // The WebView pauses before the activity does, and onResume resumes it first as well.
        webView.onPause();
        super.onPause();
    }

    /**
     * Turns on delivery to EventMessage, which forwards each message to bridge along with this
     * activity.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }


    @Override
    public void EventMessage(EventMessage message) {
        bridge.onEventMessage(message, getActivity2());
    }

    @Override
    protected void onResume() {
        webView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // bridge destroys the WebView and is then dropped; both happen only when webView exists.
        if (webView != null) {
            bridge.destroyWebView(webView);
            bridge = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In CMBC pay mode only back reports the payment result, once per press, and is consumed.
        // Other keys fall through to default handling.
        if (isCmbc) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // A held back key repeats with a count above zero, and those repeats are consumed
                // without another report.
                if (event.getRepeatCount() == 0) {
                    jsInterface.onPaymentResult(orderId);
                }
                return true;
            }
        } else if (bridge.handleBackKey(keyCode, event, getActivity2())) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * super.onBackPressed is never called, so the activity does not finish here by itself. In
     * isCmbc mode jsInterface gets the payment report; otherwise bridge.goBack handles the press.
     */
    @Override
    public void onBackPressed() {
        if (isCmbc) {
            jsInterface.onPaymentResult(orderId);
        } else {
            bridge.goBack(getActivity2());
        }
    }
}
