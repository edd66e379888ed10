// Stand-in for OkGo 3.x (not served): fluent request on okhttp3 with retries, a failed-request cache kept in
// memory per cacheKey, and callbacks delivered on the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    /** cacheKey -> {last good body, time stored in ms}. */
    private static final Map<String, Object[]> CACHE = new ConcurrentHashMap<String, Object[]>();

    protected final String url;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();
    protected Object tag;
    protected String cacheKey;
    protected long cacheTime;
    protected int retryCount;
    /**
     * The constructor does not read a global cache mode, unlike OkGo, which starts from OkGo's
     * configured mode, so here it stays null, and nothing is cached, until cacheMode(...) is
     * called.
     */
    protected CacheMode cacheMode;

    public Request(String url) {
        this.url = url;
        retryCount = OkGo.getInstance().getRetryCount();
        cacheTime = OkGo.getInstance().getCacheTime();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        this.retryCount = Math.max(0, retryCount);
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    /** URL and method (with body) of the okhttp3 request. */
    protected abstract okhttp3.Request.Builder generateRequest();

    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = generateRequest().tag(tag);
            for (Map.Entry<String, String> h : headers.headersMap.entrySet()) builder.header(h.getKey(), h.getValue());
            request = builder.build();
        } catch (RuntimeException e) {
            fail(callback, e);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            private int retried;

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && retried++ < retryCount) call.clone().enqueue(this);
                else fail(callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + response.message());
                    final T body = callback.convertResponse(response);
                    // Nothing is cached when cacheKey is null, whereas OkGo falls back to a key
                    // built from the URL and its query parameters.
                    if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && cacheKey != null) {
                        CACHE.put(cacheKey, new Object[]{body, System.currentTimeMillis()});
                    }
                    OkGo.getInstance().getDelivery().post(() -> {
                        callback.onSuccess(Response.success(body));
                        callback.onFinish();
                    });
                } catch (Throwable t) {
                    fail(callback, t);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final Callback<T> callback, final Throwable e) {
        Object[] entry = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && cacheKey != null ? CACHE.get(cacheKey) : null;
        final boolean fromCache = entry != null && (cacheTime < 0 || System.currentTimeMillis() - (Long) entry[1] <= cacheTime);
        final T cached = fromCache ? (T) entry[0] : null;
        OkGo.getInstance().getDelivery().post(() -> {
            if (fromCache) callback.onCacheSuccess(Response.success(cached));
            else callback.onError(Response.<T>error(e));
            callback.onFinish();
        });
    }
}
