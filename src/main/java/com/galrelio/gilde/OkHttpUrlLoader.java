/*
 * Plugs OkHttp into Glide's loading of GlideUrl models as InputStreams. A Factory holds one
 * OkHttpClient and passes it to every OkHttpUrlLoader it builds, and each loader creates a new
 * OkHttpStreamFetcher per request. The no-argument Factory uses a single default client that is
 * built lazily and shared by every factory made that way.
 */
package com.galrelio.gilde;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    private final OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        return new OkHttpStreamFetcher(client, model);
    }

    /** The default factory for {@link OkHttpUrlLoader}s. */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        private static volatile OkHttpClient defaultClient;
        private OkHttpClient client;

        /**
         * Double-checked locking: the outer check skips the lock once the client exists, the inner
         * check stops two racing threads from each building a client, and volatile makes a fully
         * built client visible to other threads.
         */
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
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
