package com.minofen.finance.web.bridge;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.github.dfqin.grantor.PermissionListener;
import com.minofen.finance.device.PermissionChecker;

class FaceDetectAction$1 implements PermissionListener {
    final FaceDetectAction outer;
    final Activity activity;

    FaceDetectAction$1(FaceDetectAction outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void permissionGranted(@NonNull String[] permissions) {
        if(PermissionChecker.isGranted()){
            outer.startFaceDetect(this.activity);
        } else {
            outer.sendCallback(outer.failCallback(), -6);
        }
    }

    @Override
    public void permissionDenied(@NonNull String[] permissions) {
        outer.sendCallback(outer.failCallback(), -1);
    }
}
