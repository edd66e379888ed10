package com.minofen.finance.web.bridge;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.github.dfqin.grantor.PermissionListener;
import com.minofen.finance.device.PermissionChecker;

class ScanBankCardAction$1 implements PermissionListener {
    final ScanBankCardAction outer;
    final Activity activity;

    ScanBankCardAction$1(ScanBankCardAction outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void permissionGranted(@NonNull String[] permissions) {
        if(PermissionChecker.isGranted()){
            outer.scanBankCard(this.activity);
        } else {
            outer.sendResult(-1);
        }
    }

    @Override
    public void permissionDenied(@NonNull String[] permissions) {
        outer.sendResult(-1);
    }
}
