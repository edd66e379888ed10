package com.galrelio.gilde;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.a.c;
import com.bumptech.glide.load.b.d;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A data fetcher that retrieves an {@link java.io.InputStream} for a url using OkHttp.
 */
public class OkHttpStreamFetcher implements c<InputStream> {
    private final OkHttpClient client;
    private final d glideUrl;
    private InputStream stream;
    private ResponseBody responseBody;

    @Override
    public InputStream a(Priority priority) throws Exception {
        return fetchStream(priority);
    }

    public OkHttpStreamFetcher(OkHttpClient client, d glideUrl) {
        this.client = client;
        this.glideUrl = glideUrl;
    }

    public InputStream fetchStream(Priority priority) throws Exception {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.b());
        for (Map.Entry<String, String> headerEntry : glideUrl.c().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        Response response = client.newCall(request).execute();
        responseBody = response.body();
        if (!response.isSuccessful()) {
            throw new IOException("Request failed with code: " + response.code());
        }

        long contentLength = responseBody.contentLength();
        stream = com.bumptech.glide.g.b.a(responseBody.byteStream(), contentLength);
        return stream;
    }

    @Override
    public void a() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Do nothing
        }
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public String b() {
        return glideUrl.d();
    }

    @Override
    public void c() {
        // Do nothing
    }
}
