package com.galrelio.gilde;

import android.content.Context;

import com.bumptech.glide.l;
import com.bumptech.glide.m;

import java.io.InputStream;

public class SimpleGlideModule implements com.bumptech.glide.d.a {


    @Override
    public void a(Context context, m builder) {

    }

    @Override
    public void a(Context context, l registry) {
        registry.a(com.bumptech.glide.load.b.d.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
