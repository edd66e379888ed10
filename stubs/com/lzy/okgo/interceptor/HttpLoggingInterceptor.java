// Stand-in for OkGo 3.x (not served): logs requests and responses through android.util.Log under a tag.
// Text bodies are copied (request into a buffer, response by peekBody), so the caller still reads them.
package com.lzy.okgo.interceptor;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level { NONE, BASIC, HEADERS, BODY }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final String tag;
    private volatile Level printLevel = Level.NONE;
    private volatile int priority = Log.DEBUG;

    public HttpLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    /** Log priority: SEVERE and up → error, WARNING → warn, INFO → info, lower → debug. */
    public void setColorLevel(java.util.logging.Level level) {
        int v = level.intValue();
        // OkGo itself hands this level to a java.util.logging Logger and logs each message at it;
        // this stub only turns it into an android.util.Log priority, so output goes to logcat
        // under the tag and never through a Logger.
        priority = v >= java.util.logging.Level.SEVERE.intValue() ? Log.ERROR
                : v >= java.util.logging.Level.WARNING.intValue() ? Log.WARN
                : v >= java.util.logging.Level.INFO.intValue() ? Log.INFO : Log.DEBUG;
    }

    private static boolean isText(MediaType type) {
        if (type == null) return false;
        String s = type.toString().toLowerCase();
        return type.type().equals("text") || s.contains("json") || s.contains("xml") || s.contains("x-www-form-urlencoded");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = printLevel;
        if (level == Level.NONE) return chain.proceed(request);
        boolean headers = level.compareTo(Level.HEADERS) >= 0, body = level == Level.BODY;

        StringBuilder sb = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (headers) sb.append('\n').append(request.headers());
        RequestBody rb = request.body();
        if (body && rb != null) {
            if (isText(rb.contentType())) {
                Buffer buffer = new Buffer();
                rb.writeTo(buffer);
                sb.append('\n').append(buffer.readString(rb.contentType().charset(UTF8)));
            } else {
                sb.append("\n(").append(rb.contentType()).append(" body, ").append(rb.contentLength()).append(" bytes)");
            }
        }
        Log.println(priority, tag, sb.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.println(priority, tag, "<-- HTTP FAILED: " + e);
            throw e;
        }
        sb = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.message()).append(' ')
                .append(response.request().url()).append(" (")
                .append(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)).append("ms)");
        if (headers) sb.append('\n').append(response.headers());
        if (body && response.body() != null) {
            MediaType type = response.body().contentType();
            if (isText(type)) sb.append('\n').append(response.peekBody(Long.MAX_VALUE).string());
            else sb.append("\n(").append(type).append(" body, ").append(response.body().contentLength()).append(" bytes)");
        }
        Log.println(priority, tag, sb.toString());
        return response;
    }
}
