/*
 * Drives one Android WebView for hybrid pages and links the custom scheme in schemePrefix to
 * native screens. openUrl stores the context and view, appends the user's token to the URL,
 * applies settings and cookies, and loads the page. Later handlers read the stored webView and
 * context, so openUrl must run first. shouldOverrideUrl sends custom-scheme links to
 * handleHuabanUrl, which picks an action from the path and may open activities, start a share or
 * call JavaScript functions in the page. Actions that need login record pendingAction and
 * pendingIntent, and onEventMessage uses these when events arrive after login and other flows;
 * handleBackKey and goBack walk page history before finishing the activity, and release destroys
 * the view.
 */
package com.galrelio.base.hybrid.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.vise.log.ViseLog;
import com.alibaba.fastjson.JSONObject;
import com.galrelio.MainActivity;
import com.galrelio.application.MainApplication;
import com.galrelio.base.BaseActivity;
import com.galrelio.base.dialog.DialogBuilder;
import com.galrelio.bean.CmbcPayBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.userinfo.VipUserInfo;
import com.galrelio.comm.config.G;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.share.ShareUtil;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.coupons.CouponsActivity;
import com.galrelio.ui.activity.mgm.LnviteFriendsActivity;
import com.galrelio.ui.activity.order.MyOrderActivity;
import com.galrelio.ui.activity.order.OrderDetailActivity;
import com.galrelio.ui.activity.pay.GoodsDetailsCompatibleActivity;
import com.galrelio.ui.activity.pay.TakeCardPayActivity;
import com.galrelio.ui.activity.shelf.NewPreferredShelfActivity;
import com.galrelio.ui.activity.shelf.OverseasShoppingRackActivity;
import com.galrelio.ui.activity.shelf.PreferredShelfActivity;
import com.galrelio.ui.activity.shelf.PreferredSpecialShelvesActivity;
import com.galrelio.ui.activity.vip.TakeCardActivity;
import com.galrelio.ui.activity.zamsh.manage.CreditAuthResult;
import com.galrelio.ui.activity.zamsh.manage.CreditFlowManager;
import com.galrelio.util.format.MoneyFormatter;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DialogHelper;
import com.galrelio.util.app.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 当前Hybrid项目的工具类
 */
public class HybridWebController {

    /**
     * handleHuabanUrl reads mode on each socialShare action: MODE_ALTERNATE checks VIP status
     * before sharing, and any other value shares directly.
     */
    public static final int MODE_DEFAULT = 1; //普通webView
    public static final int MODE_ALTERNATE = 2; //邀请好友
    /**
     * Filled in openUrl as the version code followed by channelCode, so 42 and "05" give "4205".
     * configureWebView then sets it as the whole user-agent string, not as an addition to the
     * default one.
     */
    private String userAgentSuffix = "";
    private String channelCode = "05";//渠道号
    /**
     * handleHuabanUrl finds this prefix and skips its length, 9 characters, to reach the action
     * name.
     */
    private String schemePrefix = "huaban://";
    /**
     * Holds the token-suffixed URL built in openUrl; the WebView's own navigation does not update
     * it.
     */
    private String currentUrl = "";
    private WebView webView;
    private WebSettings webSettings;
    private String token;
    /**
     * Must be set with setIntent before an openHuaka action, which reads its pageType extra. With
     * no intent set, that call throws and the catch in handleHuabanUrl drops the action.
     */
    private Intent intent;
    private Context context;
    /**
     * 保存临时的intent，登录成功后收到event消息时再重新打开
     */
    private Intent pendingIntent = null;
    /**
     * Read only by the back action in handleHuabanUrl; the hardware back key path through goBack
     * ignores it.
     */
    private boolean finishOnBack = false;
    /**
     * Names the last gated action; onEventMessage only compares it with "applyCredit", and only
     * when event 898 arrives.
     */
    private String pendingAction = null;

    private int mode = MODE_DEFAULT;

    /**
     * Stores the view and context before anything else, because the action and event handlers use
     * these fields. configureWebView runs before loadUrl so that the first load already uses the
     * settings, user agent and cookie policy.
     */
    public void openUrl(Context context, String url, WebView webView) {
        this.webView = webView;
        this.context = context;
        // UserAgent带上版本号和渠道号
        userAgentSuffix = AppUtils.getVersionCode() + channelCode;

        // The value taken from the application here is overwritten inside appendTokenParam
        // whenever a user object exists.
        token = MainApplication.getApplication().getToken();


        currentUrl = appendTokenParam(url);

        configureWebView(context, this.webView);

        this.webView.loadUrl(currentUrl);


    }

    /**
     * Returns "" for a null or empty url; otherwise it returns url followed by "token=" and a
     * token.
     */
    public String appendTokenParam(String url) {
        String urlwithtoken = "";
        if (!TextUtils.isEmpty(url)) {
            String params = "";
            if (url.indexOf("?") == -1) {
                params = "";
            } else {
                params = "";
            }

            // With a user object, the field token becomes that user's token, and that value
            // follows "token=" whether it is empty or not. With no user, the result ends in
            // "token=" with no value.
            if (MainApplication.getApplication().getUser_2() != null) {
                token = MainApplication.getApplication().getUser_2().getToken();
                if (!TextUtils.isEmpty(token)) {
                    urlwithtoken = url + params + "token=" + token;
                } else {
                    urlwithtoken = url + params + "token=" + token;
                }
            } else {
                urlwithtoken = url + params + "token=";
            }
            ViseLog.d(url);
        }
        return urlwithtoken;

    }

    /**
     * These settings favour pages that run scripts and keep state. JavaScript is on, which the
     * javascript: calls in handleHuabanUrl and onEventMessage rely on, and DOM storage, database
     * storage, saved form data and file access are enabled.
     */
    public void configureWebView(Context context, final WebView webView) {
        webSettings = webView.getSettings();

        webSettings.setUserAgentString("" + userAgentSuffix);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setSaveFormData(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(context.getCacheDir().getPath());

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDefaultTextEncodingName("UTF-8");

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Online, the normal cache rules apply. Offline, the WebView serves cached copies even
        // when they have expired and only uses the network when nothing is cached.
        if (AppUtils.isNetworkConnected(context)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Insecure scripts are kept out of https pages; images from the http image host still load.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // With this setting, images are not fetched automatically. This class never turns it back
        // on, though callers can through getWebSettings.
        webSettings.setLoadsImagesAutomatically(false);

        // Takes away JavaScript interfaces registered under these names, so page scripts cannot
        // call into objects exposed through them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        if (Build.VERSION.SDK_INT >= 19) {
        }

        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setVerticalFadingEdgeEnabled(false);
        webView.setHorizontalScrollbarOverlay(true);

        //关闭横向滚动条
        webView.setHorizontalScrollBarEnabled(false);

        //关闭竖向滚动条
        webView.setVerticalScrollBarEnabled(false);

        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.requestFocus();
        // Each touch asks for focus again so the WebView keeps input focus. Returning false leaves
        // the touch to the WebView's own handling, so scrolling and taps still work.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (webView != null) {
                        webView.requestFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }
        });

        configureCookies(webView);
    }

    /**
     * From Lollipop on, third-party cookies are allowed for this WebView; older versions only get
     * the global cookie switch turned on.
     */
    private void configureCookies(WebView webView) {
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }
    }

    /**
     * 邀请好友分享，先查询会员状态
     *
     * @param activity
     * @param map      url中的参数
     */
    public void shareForVip(final Activity activity, final Map<String, String> map) {
        // Shows loading, then asks the server for the user's VipUserInfo and proceeds to
        // inviteIfVip only when the reply has code 200 and data. Any other reply, or an API error,
        // hides loading and shows a toast instead.
        setLoadingVisible(activity, true);
        HttpClient.getInstance().get(this, "/user/getVipUserInfo", new JsonParams().toJson2(), new DataMessageCallback<DataMessage<VipUserInfo>>() {
            @Override
            public void onData(DataMessage<VipUserInfo> dataMessage) {
                setLoadingVisible(activity, false);
                if (dataMessage.getCode() == 200 && dataMessage.getData() != null) {
                    VipUserInfo vipUserInfo = dataMessage.getData();
                    boolean isVip = vipUserInfo.isVip();
                    inviteIfVip(isVip, activity, map);
                } else {
                    ToastUtils.show(activity, "");
                }
            }

            @Override
            public void onApiError(ApiException e) {
                setLoadingVisible(activity, false);
                if (AppUtils.isNetworkConnected(activity)) {
                    ToastUtils.show(activity, "");
                } else {
                    ToastUtils.show(activity, "");
                }
            }
        });
    }

    /**
     * Only activities extending BaseActivity get the loading view; a null or other activity makes
     * this a no-op.
     */
    private void setLoadingVisible(Activity activity, boolean visible) {
        if (activity != null && activity instanceof BaseActivity) {
            if (visible) {
                ((BaseActivity) activity).showLoading();
            } else {
                ((BaseActivity) activity).hideLoading();
            }
        }
    }

    /**
     * VIP users go straight to handleShare. Others get a dialog whose button dismisses it and
     * opens TakeCardPayActivity, so no share happens.
     */
    public void inviteIfVip(boolean isVip, Activity activity, Map<String, String> map) {
        if (isVip) {
            handleShare(activity, map);
        } else {
            DialogHelper.showCustomButtonCancelDialog(activity, "", "您还不是花卡会员，不能邀请好友。",
                    "",
                    new DialogBuilder.DialogButtonListener() {
                        @Override
                        public void onClick(Dialog dialog, int i) {
                            dialog.dismiss();
                            TakeCardPayActivity.start();
                        }
                    });
        }
    }

    /**
     * Returns false only when Build.BRAND equals the brand literal below, compared without regard
     * to case.
     */
    public boolean isNotSamsungDevice() {
        if ("samsung".equalsIgnoreCase(android.os.Build.BRAND)) {
            return false;
        } else {
            return true;
        }
    }


    // 处理当前自定义的url协议
    public boolean handleHuabanUrl(final Activity activity, String huabanUrl) {
        ViseLog.d(huabanUrl + "       ////");
        if (TextUtils.isEmpty(huabanUrl)) {
            return false;
        }
        ViseLog.d(huabanUrl);
        StringBuffer buffer = new StringBuffer();
        Map<String, String> params = null;
        // indexOf is case-sensitive and matches the prefix at any position, but the action is
        // always cut from just after the first 9 characters. The prefix is therefore expected, in
        // lower case, at the very start; other URLs match nothing and produce no action.
        int loc = huabanUrl.indexOf(schemePrefix); // 从H5调起原生
        if (loc != -1) {
            int length = schemePrefix.length();
            CharSequence scheme = huabanUrl.subSequence(0, length);
            int mark = huabanUrl.indexOf("?");
            // Without "?", everything after the prefix is the action and params stays null, so the
            // actions that read params do nothing.
            if (mark == -1) {
                buffer.append(huabanUrl.substring(length, huabanUrl.length()));
            } else {
                buffer.append(huabanUrl.substring(length, mark));
                params = AppUtils.parseUrlParams(huabanUrl);
            }

            // Any exception inside an action is caught and discarded, so that action just does
            // nothing. Examples are a NumberFormatException from Long.valueOf on a non-numeric id,
            // or a NullPointerException from missing data.
            try {
                switch (buffer.toString()) {
                    case "back":
                        // The page's back request closes the activity only when
                        // setFinishOnBack(true) was called; otherwise it is ignored.
                        if (this.finishOnBack == true) {
                            activity.finish();
                        }
                        break;
                    case "continueBrowse": // 继续浏览 切页
                        // When onEventMessage receives event 688 with arg1 688, it finishes its
                        // stored context; MainActivity is then started here.
                        EventBus.getDefault().post(new EventMessage(688, 688));
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        break;
                    case "login":

                        // When logged out, pendingIntent is cleared right after LoginActivity
                        // starts. The later login event 666 then takes the loginCallBack branch in
                        // onEventMessage instead of reopening the login screen. When logged in,
                        // the page gets the token through loginCallBack at once.
                        if (MainApplication.getApplication().getUser_2() == null) {
                            pendingAction = "login";
                            pendingIntent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(pendingIntent);
                            pendingIntent = null;
                        } else {
                            webView.loadUrl("javascript:loginCallBack(\"" + MainApplication.getApplication().getUser_2().getToken() + "\")");
                        }

                        break;
                    case "openHuaka": // 请求开通会员卡
                        // pageType is -1 when the intent has no such extra, which chooses
                        // TakeCardActivity; any other value opens TakeCardPayActivity.
                        int pageType = getIntent().getIntExtra("pageType", -1);
                        if (G.isLogin()) {
                            if (pageType == -1) {
                                TakeCardActivity.start();
                            } else {
                                TakeCardPayActivity.start();
                            }
                        } else {
                            pendingAction = "login";
                            pendingIntent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(pendingIntent);
                            pendingIntent = null;
                        }


                        break;
                    case "applyCredit":
                        if (G.isLogin()) {
                            // pendingAction is set so that event 898 also calls creditApplied().
                            // The callback calls creditApplied() directly on success; otherwise it
                            // reopens the apply flow without a callback.
                            pendingAction = "applyCredit";
                            CreditFlowManager.openApplyMain(activity, new CreditFlowManager.ResultCallback() {
                                @Override
                                public void onResult(CreditAuthResult result) {
                                    if (result.getSuccess()) {
                                        webView.loadUrl("javascript:creditApplied()");
                                    } else {
                                        CreditFlowManager.openApplyMain(activity);
                                    }
                                }
                            });
                        } else {
                            pendingAction = "login";
                            pendingIntent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(pendingIntent);
                            pendingIntent = null;
                        }


                        break;
                    case "showCommodityDetail": // 商品详情  //params可能为空
                        // Empty or missing ids become 0, so normId "15" gives 15L and no normId
                        // gives 0. The detail screen is opened as type DT.
                        if (params != null) {
                            String idstr = (String) params.get("");
                            String normId = (String) params.get("normId");
                            GoodsDetailsCompatibleActivity.startWithKeywords(TextUtils.isEmpty(idstr) ? 0 : Long.valueOf(idstr), TextUtils.isEmpty(normId) ? 0 : Long.valueOf(normId), GoodsDetailsCompatibleActivity.GOODSTYPES.DT, "", "", "");
                        }

                        break;
                    case "showActivityCommodityDetail": // 营销活动商品详情
                        // Uses the same id handling as above, plus activityId, and opens the
                        // screen as type AT.
                        if (params != null) {
                            String idstr = (String) params.get("");
                            String activityId = (String) params.get("activityId");
                            String normId = (String) params.get("normId");
                            GoodsDetailsCompatibleActivity.startWithNormId(TextUtils.isEmpty(idstr) ? 0 : Long.valueOf(idstr), TextUtils.isEmpty(activityId) ? 0 : Long.valueOf(activityId), TextUtils.isEmpty(normId) ? 0 : Long.valueOf(normId), GoodsDetailsCompatibleActivity.GOODSTYPES.AT, "", "", "");
                        }
                        break;
                    case "showRebateDetail":
                        break;
                    case "myInvite":
                        LnviteFriendsActivity.start();
                        break;
                    case "showRebateShelf":
                        if (params != null) {
                            String idstr = (String) params.get("");
                        }
                        break;
                    case "showShelfWithType": // 自营和海淘切换
                        // Type "SELF" or an empty string opens NewPreferredShelfActivity, and
                        // "OVERSEAS" opens OverseasShoppingRackActivity. A missing or other type
                        // opens nothing, since "".equals(null) is false.
                        if (params != null) {
                            String type = params.get("type");
                            String shelfItemId = params.get("shelfItemId");
                            if ("SELF".equals(type) || "".equals(type)) {
                                NewPreferredShelfActivity.start(TextUtils.isEmpty(shelfItemId) ? 0 : Long.valueOf(shelfItemId));
                            } else if ("OVERSEAS".equals(type)) {
                                OverseasShoppingRackActivity.start(TextUtils.isEmpty(shelfItemId) ? 0 : Long.valueOf(shelfItemId));
                            }
                        }
                        break;
                    case "showOrderDetail": // 订单详情
                        // pendingIntent is built before the login check and kept, so when logged
                        // out, onEventMessage starts the order detail after event 666.
                        if (params != null) {
                            String idstr = (String) params.get("");
                            pendingIntent = new Intent(activity, OrderDetailActivity.class);
                            pendingIntent.putExtra("goodsId",TextUtils.isEmpty(idstr) ? 0 : Long.valueOf(idstr));
                            if (ensureLoggedIn(activity)) {
                                activity.startActivity(pendingIntent);
                            }
                        }
                        break;
                    case "showMyCoupon": // 请求我的卡券列表
                        // Here the intent is only built once logged in. A logged-out request
                        // leaves pendingIntent as it was, and nothing of this action is replayed
                        // after login.
                        if (ensureLoggedIn(activity)) {
                            pendingIntent = new Intent(activity, CouponsActivity.class);
                            activity.startActivity(pendingIntent);
                        }
                        break;
                    case "showOrderList": // 显示我的订单
                        // Built before the login check, as in showOrderDetail, so the order list
                        // opens on event 666 after login.
                        pendingIntent = new Intent(activity, MyOrderActivity.class);
                        if (ensureLoggedIn(activity)) {
                            activity.startActivity(pendingIntent);
                        }
                        break;
                    case "showShelf": // 显示货架
                        // isParent "0" opens PreferredShelfActivity and "1" opens
                        // PreferredSpecialShelvesActivity, both with the id, or "0" when it is
                        // empty. Any other isParent opens nothing.
                        if (params != null) {
                            String idstr = (String) params.get("");
                            String isParent = (String) params.get("isParent");
                            if ("0".equals(isParent)) {
                                PreferredShelfActivity.open(TextUtils.isEmpty(idstr) ? "0" : idstr);
                            } else if ("1".equals(isParent)) {
                                PreferredSpecialShelvesActivity.open(activity, TextUtils.isEmpty(idstr) ? "0" : idstr);
                            }
                        }
                        break;
                    case "socialShare": // 请求社交分享
                        // params is null here when the URL has no query; for a logged-in user,
                        // handleShare then returns without sharing.
                        if (mode == MODE_ALTERNATE) {
                            //邀请好友
                            shareForVip(activity, params);
                        } else {
                            //普通分享
                            handleShare(activity, params);
                        }
                        break;
                }
            } catch (Exception ex) {
            }
        }
        return false;
    }

    /**
     * Logged-out users go to login with pendingIntent cleared, so event 666 afterwards calls
     * loginCallBack rather than resuming the share. Logged in, type "1" shares an image and title,
     * "2" a web page from url, image and title, and "3" a detailed page from descr, image, title,
     * pagePath, userName and url. Unknown types do nothing.
     */
    private void handleShare(Activity activity, Map<String, String> params) {
        ViseLog.d(params);
        if (!G.isLogin()) {
            pendingAction = "login";
            pendingIntent = new Intent(activity, LoginActivity.class);
            activity.startActivity(pendingIntent);
            pendingIntent = null;
        } else {
            pendingAction = "socialShare";
            // A share without a type (or with no query at all) is not one of the kinds below.
            String key = params == null ? null : params.get("type");
            if (key == null) {
                return;
            }

            switch (key) {
                case "1":
                    // Types 1 and 2 call toString on each value, so a missing key throws
                    // NullPointerException. Type 3 passes values, null included, straight to
                    // MoneyFormatter.format.
                    String img = MoneyFormatter.format(params.get("image").toString());
                    String descr = MoneyFormatter.format(params.get("title").toString());
                    ShareUtil.shareImage(activity, img, descr, null);
                    break;
                case "2":
                    String url = MoneyFormatter.format(params.get("url").toString());
                    String image = MoneyFormatter.format(params.get("image").toString());
                    descr = MoneyFormatter.format(params.get("title").toString());
                    ShareUtil.shareWebPage(activity, descr, image, url, null);
                    break;
                case "3":
                    descr = MoneyFormatter.format(params.get("descr"));
                    String imgUrl = MoneyFormatter.format(params.get("image"));
                    String title = MoneyFormatter.format(params.get("title"));
                    String webpageUrl = MoneyFormatter.format(params.get("pagePath"));
                    String userName = MoneyFormatter.format(params.get("userName"));
                    url = MoneyFormatter.format(params.get("url"));
                    ShareUtil.shareWebPageDetailed(activity, url, title, imgUrl, descr, webpageUrl, userName, null);
                    break;

            }

        }
    }


    /**
     * Uses a fresh intent so that a pendingIntent prepared by the caller survives for
     * onEventMessage. Returns true only when a user object exists.
     */
    private boolean ensureLoggedIn(Context context) {
        if (MainApplication.getApplication().getUser_2() == null) {
            Intent tempIntent = new Intent(context, LoginActivity.class);
            context.startActivity(tempIntent);
            return false;
        }
        return true;
    }

    /**
     * 用来处理登陆后，继续之前页面的请求，声明在Activity里接受
     *
     * @param eventMessage
     */
    public void onEventMessage(EventMessage eventMessage, Context context) {
        // Event 666 starts pendingIntent when one is set; otherwise it hands the token to the page
        // through loginCallBack if a user exists. pendingIntent is not reset here, so it starts
        // again on each later 666 until an action replaces or clears it.
        if (eventMessage.what == 666) {
            if (pendingIntent != null) {
                context.startActivity(pendingIntent);
            } else {
                if (MainApplication.getApplication().getUser_2() != null) {
                    webView.loadUrl("javascript:loginCallBack(\"" + MainApplication.getApplication().getUser_2().getToken() + "\")");
                }
            }
        } else if (eventMessage.what == 898) {
            if ("applyCredit".equals(pendingAction)) {
                webView.loadUrl("javascript:creditApplied()");
            }
        } else if (eventMessage.what == 7654) {
            // A null bean only shows a toast. Otherwise the page's post() gets single-quoted JSON
            // text holding url, type "post" and params, where params is the bean's param string
            // parsed by fastjson.
            CmbcPayBean cmbcBean = (CmbcPayBean) eventMessage.getObj();
            if(cmbcBean == null){
                ToastUtils.show(context,"提交参数有误");
            }else{
                JSONObject obj = new JSONObject();
                obj.put("url", cmbcBean.getUrl());
                obj.put("type", "post");
                obj.put("params", JSONObject.parse(cmbcBean.getParam()));
                webView.loadUrl("javascript:post('" + obj + "')");
            }
        } else if (eventMessage.what == 688) {
            if (eventMessage.arg1 == 688) {
                // The context given to openUrl is cast to Activity here, so this event needs
                // openUrl to have been called with an Activity.
                if (this.context != null)
                    ((Activity) this.context).finish();
            }
        } else if (eventMessage.what == 288) {
            if (eventMessage.arg1 == 288) {
                webView.loadUrl("javascript:huakaOpened()");
            }
        }
    }


    /**
     * Returns true for URLs whose scheme is "huaban" in any letter case, so the WebView does not
     * try to load them. Any other URL, or one without a scheme, returns false and loads normally.
     */
    public boolean shouldOverrideUrl(WebView webView, String url, Activity activity) {
        if (!TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null) {
            String scheme = Uri.parse(url).getScheme().trim();
            if (scheme.equalsIgnoreCase("huaban") || scheme.equalsIgnoreCase("huaban")) {
                handleHuabanUrl(activity, url);
                return true;
            }
        }
        return false;
    }

    /**
     * Every back key is consumed, even when goBack then finishes the activity; other keys return
     * false.
     */
    public boolean handleBackKey(int keycode, KeyEvent event, Activity context) {
        if (keycode == KeyEvent.KEYCODE_BACK) {
            goBack(context);
            return true;
        }
        return false;
    }

    public void goBack(Activity activity) {
        // Without a view, the activity just finishes.
        if (webView == null) {
            activity.finish();
            return;
        }

        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        // Checks the entry being shown. An empty URL makes the back press do nothing, and the
        // asset error page closes the activity instead of going back to the page that failed.
        if (webBackForwardList != null && webBackForwardList.getSize() != 0) {
            WebHistoryItem item = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex());
            if (item != null) {
                String url = item.getUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (url.contains("android_asset/webkit/error.html")) {
                    activity.finish();
                    return;
                }
            }
        }

        // Otherwise it goes one page back in history, or finishes when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }

    /**
     * The webView field keeps pointing at the destroyed view, so the controller should not be used
     * after this.
     */
    public void release() {
        destroyWebView(webView);
    }

    public void destroyWebView(WebView webView) {
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public boolean isFinishOnBack() {
        return finishOnBack;
    }

    public void setFinishOnBack(boolean finishOnBack) {
        this.finishOnBack = finishOnBack;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public WebSettings getWebSettings() {
        return webSettings;
    }

    public void setWebSettings(WebSettings webSettings) {
        this.webSettings = webSettings;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
