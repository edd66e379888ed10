/*
 * Receives the camera permission result for ScanQrCodeAction: a grant starts its QR scan on the
 * activity captured at request time, and a denial makes the action reply with code -1.
 */
package com.minofen.finance.web.bridge;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.github.dfqin.grantor.PermissionListener;

class ScanQrCodePermissionCallback implements PermissionListener {
    final ScanQrCodeAction outer;
    final Activity activity;

    ScanQrCodePermissionCallback(ScanQrCodeAction outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void permissionGranted(@NonNull String[] permissions) {
        outer.scanQrCode(this.activity);
    }

    @Override
    public void permissionDenied(@NonNull String[] permissions) {
        outer.sendResult(-1);
    }
}
