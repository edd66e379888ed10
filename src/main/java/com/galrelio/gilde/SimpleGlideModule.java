/*
 * Glide module that leaves Glide's default options unchanged and registers OkHttpUrlLoader's
 * default factory, so GlideUrl models are loaded as InputStreams through the shared OkHttp client.
 */
package com.galrelio.gilde;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.InputStream;

public class SimpleGlideModule implements com.bumptech.glide.module.GlideModule {


    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }

    @Override
    public void registerComponents(Context context, Glide registry) {
        registry.register(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
