/*
 * Fetches the bytes of a Glide URL over OkHttp. loadData delegates to fetchStream, which copies
 * the GlideUrl's address and headers into a blocking OkHttp call and wraps the response body's
 * byte stream with the body's declared length. The stream and body stay in fields so that cleanup
 * can close both once Glide is done with the data. getId hands Glide the URL's cache key.
 */
package com.galrelio.gilde;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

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
public class OkHttpStreamFetcher implements DataFetcher<InputStream> {
    private final OkHttpClient client;
    private final GlideUrl glideUrl;
    /**
     * Set by fetchStream and closed by cleanup; both stay null until a fetch has run.
     */
    private InputStream stream;
    private ResponseBody responseBody;

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        return fetchStream(priority);
    }

    public OkHttpStreamFetcher(OkHttpClient client, GlideUrl glideUrl) {
        this.client = client;
        this.glideUrl = glideUrl;
    }

    /**
     * Runs on the calling thread, because execute() blocks until the response headers arrive.
     */
    public InputStream fetchStream(Priority priority) throws Exception {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        Response response = client.newCall(request).execute();
        // Stored before the status check so that cleanup can still close the body when a failed
        // status throws below.
        responseBody = response.body();
        if (!response.isSuccessful()) {
            // Any non-2xx status ends the load here; a 404, for example, gives "Request failed
            // with code: 404".
            throw new IOException("Request failed with code: " + response.code());
        }

        // OkHttp reports -1 here when the response gives no length.
        long contentLength = responseBody.contentLength();
        stream = com.bumptech.glide.util.ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
        return stream;
    }

    @Override
    public void cleanup() {
        // Errors while closing the stream are ignored so that the body below is still closed.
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
    public String getId() {
        return glideUrl.getCacheKey();
    }

    @Override
    public void cancel() {
        // Do nothing
    }
}
