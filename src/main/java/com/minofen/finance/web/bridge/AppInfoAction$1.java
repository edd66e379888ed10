package com.minofen.finance.web.bridge;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.github.dfqin.grantor.PermissionListener;

class AppInfoAction$1 implements PermissionListener {
    final AppInfoAction outer;
    final Activity activity;

    AppInfoAction$1(AppInfoAction outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void permissionGranted(@NonNull String[] permissions) {// 获得用户授权后
        outer.readAppInfo(this.activity);
    }

    @Override
    public void permissionDenied(@NonNull String[] permissions) {//用户拒绝授权
        outer.sendAppInfo(null);
    }
}
