/*
 * Serves as the Android Application. In onCreate it records itself in a static field and runs
 * every AppDelegate init step through AppBootstrap. It then sets up swipe-back support, registers
 * lifecycle callbacks and starts Bugly crash reporting. It implements AppDelegate only by
 * forwarding each call to a lazily created DefaultAppDelegate. The lifecycle callback keeps the
 * last started Activity for getActivity and forces the default font scale.
 */
package com.galrelio.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.galrelio.bean.User;
import com.galrelio.comm.config.Config;

public class MainApplication extends Application implements AppDelegate {

    /**
     * Set in onCreate and null before that, so getApplication and getRelyApplication depend on
     * onCreate having begun.
     */
    private static MainApplication mApplication;
    private Activity mActivity;
    private AppDelegate relyApplication;

    public AppDelegate getRelyApplication() {
        // Created on first use from the static mApplication. It must not run before onCreate sets
        // that field, or DefaultAppDelegate would hold a null Application for every init step.
        if (relyApplication == null) {
            relyApplication = new DefaultAppDelegate(this.mApplication);
        }
        return relyApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before runInitSteps, whose first call goes through getRelyApplication and
        // needs mApplication set.
        mApplication = this;
        AppBootstrap appBootstrap = new AppBootstrap(this);
        appBootstrap.runInitSteps();

       cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper.init(this, null);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Records the most recently started Activity, which getActivity returns.
                mActivity = activity;
                // 字体缩放不为默认值时恢复默认配置
                Resources res=mActivity.getResources();
                // A fontScale other than 1 comes from the system font size setting. It is undone
                // by applying a default Configuration, whose fontScale is 1, so text sizes stay
                // fixed in every started activity.
                if (res.getConfiguration().fontScale!=1){
                    Configuration config=new Configuration();
                    config.setToDefaults();
                    res.updateConfiguration(config,res.getDisplayMetrics());
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        // 集成 bugly 上报
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", !Config.isPrd);
    }

    public static MainApplication getApplication() {
        return mApplication;
    }

    @Override
    public void initConfig() {
        getRelyApplication().initConfig();
    }

    @Override
    public void initLoaderManager() {
        getRelyApplication().initLoaderManager();
    }

    @Override
    public void initLog() {
        getRelyApplication().initLog();
    }

    @Override
    public void initNet() {
        getRelyApplication().initNet();
    }

    @Override
    public void initStatus() {
        getRelyApplication().initStatus();
    }

    @Override
    public void initSDK() {
        getRelyApplication().initSDK();
    }

    @Override
    public String getToken() {
        return getRelyApplication().getToken();
    }

    @Override
    public User getUser_2() {
        return getRelyApplication().getUser_2();
    }

    @Override
    public String getChannel() {
        return getRelyApplication().getChannel();
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * 安装 MultiDex 与 Tinker 热更新
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // during startup. Tinker is installed right after it.
        MultiDex.install(base);
        Beta.installTinker();
    }
}
