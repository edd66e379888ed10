/*
 * Serves as Tinker's ApplicationLike wrapper. When the base context is attached, it installs
 * MultiDex and then Tinker through Bugly's Beta. In onCreate it starts Bugly with the debug flag
 * on. Callers can register lifecycle callbacks on the wrapped Application through
 * registerActivityLifecycleCallback.
 */
package com.galrelio.application;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

public class SampleApplicationLike extends DefaultApplicationLike {
    public SampleApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime,
                                 long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Unlike MainApplication, this passes true for the debug flag regardless of Config.isPrd.
        Bugly.init(this.getApplication(), "YOUR_BUGLY_APP_ID", true);
    }

    /**
     * 安装 MultiDex 与 Tinker 热更新
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        MultiDex.install(base);
        // MultiDex is installed before Tinker, the same order used in
        // MainApplication.attachBaseContext.
        Beta.installTinker(this);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callback) {
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

}
