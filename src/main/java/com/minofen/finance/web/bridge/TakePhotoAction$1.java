package com.minofen.finance.web.bridge;

import android.support.annotation.NonNull;

import com.github.dfqin.grantor.b;

class TakePhotoAction$1 implements b {
    final TakePhotoAction outer;

    TakePhotoAction$1(TakePhotoAction outer) {
        this.outer = outer;
    }

    @Override
    public void a(@NonNull String[] permissions) {
        outer.startCamera(outer.photoUri);
    }

    @Override
    public void b(@NonNull String[] permissions) {//用户拒绝授权
        outer.sendResult(-1);
    }
}
