package com.minofen.finance.web.bridge;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.github.dfqin.grantor.PermissionListener;

class AddressBookAction$1 implements PermissionListener {
    final AddressBookAction outer;
    final Activity activity;

    AddressBookAction$1(AddressBookAction outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void permissionGranted(@NonNull String[] permissions) {// 获得用户授权后
        outer.readAddressBook(this.activity);
    }

    @Override
    public void permissionDenied(@NonNull String[] permissions) {//用户拒绝授权
        outer.sendResult(activity, -1);
    }
}
