package com.minofen.finance.web.bridge;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.github.dfqin.grantor.b;

class AddressBookAction$1 implements b {
    final AddressBookAction outer;
    final Activity activity;

    AddressBookAction$1(AddressBookAction outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void a(@NonNull String[] permissions) {// 获得用户授权后
        outer.readAddressBook(this.activity);
    }

    @Override
    public void b(@NonNull String[] permissions) {//用户拒绝授权
        outer.sendResult(activity, -1);
    }
}
