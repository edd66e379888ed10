/*
 * Performs the actual startup work against one Application: resources and config, the image
 * loader, logging, the OkGo HTTP client, default texts and images for LoadingLayout, and
 * third-party SDKs for sharing, analytics and push. Several steps branch on Config.isPrd, so
 * AppBootstrap's order matters: initConfig runs first and calls Config.init before the later steps
 * read that flag. The accessors read the "User" entry from SpUtil storage and parse it with
 * GsonUtil, or read the channel through AppUtils.
 */
package com.galrelio.application;

import android.app.Application;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.vise.log.ViseLog;
import com.vise.log.inner.LogcatTree;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.galrelio.R;
import com.galrelio.bean.User;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.comm.GsonUtil;
import com.galrelio.comm.config.Config;
import com.galrelio.comm.config.Res;
import com.galrelio.statistics.EventTracker;
import com.galrelio.statistics.sensors.SensorsTracker;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.SpUtil;
import com.galrelio.view.status.LoadingLayout;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

/**
 * Does the real setup on the held Application. getToken and getUser_2 re-read the stored "User" JSON
 * on every call.
 */
public class DefaultAppDelegate implements AppDelegate {
    private Application application;

    public DefaultAppDelegate(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * 初始化配置文件
     */
    @Override
    public void initConfig() {
        Res.iniRes(application);
        Config.init(application);
    }

    /**
     * 初始化加载管理器
     */
    @Override
    public void initLoaderManager() {
        ImageLoaderHolder.getInstance().init(getApplication());
    }

    /**
     * 初始化log设置
     */
    @Override
    public void initLog() {
        // Logging and log borders are on only outside production, that is when Config.isPrd is
        // false.
        ViseLog.getLogConfig()
                .configAllowLog(!Config.isPrd)
                .configShowBorders(!Config.isPrd);
        ViseLog.plant(new LogcatTree());
    }

    @Override
    public void initNet() {
        // One OkHttpClient is built from this builder and handed to OkGo, so every OkGo request
        // shares these settings.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //log管理器
        if (!Config.isPrd) {
            // Request and response bodies are logged only outside production, under the tag
            // "rely".
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("rely");      //自定义Log输出Tag
            loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
            loggingInterceptor.setColorLevel(Level.INFO);
            builder.addInterceptor(loggingInterceptor);
        }

        //超时时间设置为60秒
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);   //全局的连接超时时间

        //cookie持久化
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(getApplication())));

        // Cookies are kept in the Application's shared preferences through SPCookieStore, so they
        // outlast process restarts. OkGo then retries failed requests up to 3 times and uses a
        // global cache time of 3000 ms.
        OkGo.getInstance().init(getApplication())
                .setOkHttpClient(builder.build())
                .setRetryCount(3)                                      //全局重试次数
                .setCacheTime(3000);

    }

    /**
     * 初始化状态
     */
    @Override
    public void initStatus() {
        // Sets global defaults for every LoadingLayout. The error and empty states share the same
        // text, while the no-network state asks the user to tap the screen to retry.
        LoadingLayout.getConfig()
                .setErrorText("暂无记录")
                .setEmptyText("暂无记录")
                .setNoNetworkText("网络连接失败,点击屏幕重试")
                .setErrorImage(R.mipmap.error)
                .setEmptyImage(R.mipmap.ic_bill_empty)
                .setNoNetworkImage(R.mipmap.no_network)
                .setAllTipTextColor(R.color.color_888888)
                .setAllTipTextSize((int) 14)
                .setWidthAndHeight(1, 1);
    }

    /**
     * 初始化各种sdk
     */
    @Override
    public void initSDK() {
        com.fintech.sdk.FinSdk.setAppInfo("YOUR_FINTECH_CLIENT_ID",
                "YOUR_FINTECH_CLIENT_SECRET",
                "client_credentials");

        // 按是否为PROD环境初始化
        if (Config.isPrd) {
            com.minofen.finance.config.FinanceSdk.init(getApplication(), false, 0);
        } else {
            com.minofen.finance.config.FinanceSdk.init(getApplication(), false, 2);
        }

        //设置分享
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        UMShareAPI.get(this.getApplication());

        //初始化友盟统计
        MobclickAgent.setScenarioType(this.getApplication(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Reads the channel under the key "UMENG_CHANNEL". A null or empty result falls back to
        // "Android", so UMConfigure always receives a non-empty channel.
        String channel = AppUtils.getChannel(this.getApplication(), "UMENG_CHANNEL");
        if (TextUtils.isEmpty(channel)) {
            channel = "Android";
        }
        if (Config.isPrd) {
            UMConfigure.init(this.getApplication(), "YOUR_UMENG_APP_KEY_PRD", channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        } else {
            UMConfigure.init(this.getApplication(), "YOUR_UMENG_APP_KEY_TEST", channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        }
        EventTracker.setContext(this.getApplication());
        //初始化神策
        SensorsTracker.init(this.getApplication());

        //开启极光推送
        JPushInterface.setDebugMode(true);
        // Debug mode is switched on in every environment, unlike the log and network settings
        // above, which follow Config.isPrd.
        JPushInterface.init(this.getApplication());
    }

    @Override
    public String getToken() {
        // SpUtil.get defaults to "", so an absent entry gives an empty string and the method
        // returns null. A stored JSON string is parsed into a User on each call, and only its
        // token is returned.
        String data = SpUtil.get(this.getApplication(), "User", "").toString();
        if (!TextUtils.isEmpty(data))
            return GsonUtil.fromJson(data, User.class).getToken();
        else
            return null;
    }

    @Override
    public User getUser_2() {
        // Does the same lookup as getToken but returns the whole parsed User, or null when nothing
        // is stored under "User".
        String data = SpUtil.get(this.getApplication(), "User", "").toString();
        if (!TextUtils.isEmpty(data)) {
            return GsonUtil.fromJson(data, User.class);
        } else {
            return null;
        }
    }

    @Override
    public String getChannel() {
        // Returns the raw value without the "Android" fallback that initSDK applies, so callers
        // may get an empty channel.
        return AppUtils.getChannel(this.getApplication(), "UMENG_CHANNEL");
    }
}
