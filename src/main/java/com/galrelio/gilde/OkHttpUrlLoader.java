package com.galrelio.gilde;

import android.content.Context;

import com.bumptech.glide.load.a.c;
import com.bumptech.glide.load.b.d;
import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.b.m;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class OkHttpUrlLoader implements l<d, InputStream> {
    private final OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public c<InputStream> a(d model, int width, int height) {
        return new OkHttpStreamFetcher(client, model);
    }

    /** The default factory for {@link OkHttpUrlLoader}s. */
    public static class Factory implements m<d, InputStream> {

        private static volatile OkHttpClient defaultClient;
        private OkHttpClient client;

        private static OkHttpClient createDefaultClient() {
            if (defaultClient == null) {
                synchronized (Factory.class) {
                    if (defaultClient == null) {
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        defaultClient = builder.build();
                    }
                }
            }
            return defaultClient;
        }

        public Factory() {
            this(createDefaultClient());
        }

        /**
         * Creates a factory that builds {@link OkHttpUrlLoader}s with the given {@link OkHttpClient}.
         */
        public Factory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public l<d, InputStream> a(Context context, com.bumptech.glide.load.b.c multiFactory) {
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void a() {
            // Do nothing.
        }
    }
}
