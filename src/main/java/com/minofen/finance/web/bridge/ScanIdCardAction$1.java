package com.minofen.finance.web.bridge;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.github.dfqin.grantor.PermissionListener;
import com.minofen.finance.device.PermissionChecker;

class ScanIdCardAction$1 implements PermissionListener {
    final ScanIdCardAction outer;
    final Activity activity;

    ScanIdCardAction$1(ScanIdCardAction outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void permissionGranted(@NonNull String[] permissions) {
        if(PermissionChecker.isGranted()){
            outer.scanIdCard(this.activity);
        } else {
            outer.sendError(-1, "没有摄像头访问权限");
        }
    }

    @Override
    public void permissionDenied(@NonNull String[] permissions) {
        outer.sendError(-1, "没有摄像头访问权限");
    }
}
