/*
 * Receives the camera permission result for TakePhotoAction: a grant starts the camera with the
 * action's photoUri, read when the grant arrives, so that field must already be set; a denial
 * replies -1.
 */
package com.minofen.finance.web.bridge;

import android.support.annotation.NonNull;

import com.github.dfqin.grantor.PermissionListener;

class TakePhotoPermissionCallback implements PermissionListener {
    final TakePhotoAction outer;

    TakePhotoPermissionCallback(TakePhotoAction outer) {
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
