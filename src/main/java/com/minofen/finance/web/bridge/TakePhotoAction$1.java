package com.minofen.finance.web.bridge;

import android.support.annotation.NonNull;

import com.github.dfqin.grantor.PermissionListener;

class TakePhotoAction$1 implements PermissionListener {
    final TakePhotoAction outer;

    TakePhotoAction$1(TakePhotoAction outer) {
        this.outer = outer;
    }

    @Override
    public void permissionGranted(@NonNull String[] permissions) {
        outer.startCamera(outer.photoUri);
    }

    @Override
    public void permissionDenied(@NonNull String[] permissions) {//用户拒绝授权
        outer.sendResult(-1);
    }
}
