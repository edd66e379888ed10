package com.minofen.finance.web.bridge;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.github.dfqin.grantor.b;
import com.minofen.finance.device.PermissionChecker;

class ScanIdCardAction$1 implements b {
    final ScanIdCardAction outer;
    final Activity activity;

    ScanIdCardAction$1(ScanIdCardAction outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void a(@NonNull String[] permissions) {
        if(PermissionChecker.isGranted()){
            outer.scanIdCard(this.activity);
        } else {
            outer.sendError(-1, "没有摄像头访问权限");
        }
    }

    @Override
    public void b(@NonNull String[] permissions) {
        outer.sendError(-1, "没有摄像头访问权限");
    }
}
