/*
 * Builds the app's requests on OkGo against one base URL picked from Config when the singleton is
 * created. Most get and post overloads are thin wrappers that fill in defaults and funnel into the
 * nine-argument get, the nine-argument postJson or postMultipart, while get2, get3, getAbsolute
 * and the five-argument upload call OkGo directly. postJson and upload add the token and app
 * headers from MainApplication, and post2 also sends the device, IP and location headers built by
 * getCommonHeaders from static coordinates that callers set beforehand. Requests carry a tag,
 * often the singleton itself, so cancel can drop them as a group.
 */
package com.galrelio.http;

import android.content.Context;
import android.text.TextUtils;

import com.vise.log.ViseLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.galrelio.application.MainApplication;
import com.galrelio.comm.GsonUtil;
import com.galrelio.comm.config.Config;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.NetworkUtils;

import java.io.File;
import java.util.List;

/**
 * 网络请求基类
 */
public class HttpClient {
    /**
     * Created lazily by getInstance with double-checked locking.
     */
    private static HttpClient instance = null;
    /**
     * Shared across calls; getCommonHeaders refills its entries each time, and postJson writes its
     * auth headers into this same object when post2 passes it.
     */
    private static HttpHeaders commonHeaders = null;
    private static final String CACHE_KEY = "cachekey";
    /**
     * A value of 0 means no position yet; getCommonHeaders then sends an empty header rather than
     * "0.0".
     */
    private static double longitude = 0;
    private static double latitude = 0;
    /**
     * Prefix for every relative url; getAbsolute alone uses its url as given.
     */
    private String baseUrl = "";

    private HttpClient() {
        // Chosen once in the constructor, so a change to Config after the first getInstance call
        // does not affect baseUrl.
        if (Config.isPrd) {
            baseUrl = "https://prod.shop.example";
        } else {
            if (TextUtils.isEmpty(Config.debugIpRes.trim())) {
                baseUrl = "http://test.shop.example";
            } else {
                baseUrl = Config.debugIP;
            }
        }
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;

    }

    public static HttpHeaders getCommonHeaders(Context context) {
        if (commonHeaders == null) {
            commonHeaders = new HttpHeaders();
        }
        // Each call overwrites the previous values, so the returned object reflects the latest
        // device id, IP and coordinates.
        commonHeaders.put("deviceId", AppUtils.getAndroidId(context));
        commonHeaders.put("ip", NetworkUtils.getIPAddress(true));
        // A coordinate of exactly 0 counts as unknown; latitude 31.2 is sent as "31.2", latitude 0
        // as "".
        if (getLongitude() != 0) {
            commonHeaders.put("longitude", getLongitude() + "");
        } else {
            commonHeaders.put("longitude", "");
        }
        if (getLatitude() != 0) {
            commonHeaders.put("latitude", getLatitude() + "");
        } else {
            commonHeaders.put("latitude", "");
        }

        return commonHeaders;
    }


    public void get(String url, Callback callback) {
        get(this, url, (HttpParams) null, callback);
    }

    public void get(Object tag, String url, Callback callback) {
        get(tag, url, (HttpParams) null, callback);
    }

    public void get(String url, HttpParams params, Callback callback) {
        get(this, url, params, callback);
    }

    public void get(Object tag, String url, HttpParams params, Callback callback) {
        get(tag, url, params, null, callback);
    }

    /**
     * Every request sent through these overloads is cached under CACHE_KEY plus its url and retries 3 times.
     * REQUEST_FAILED_READ_CACHE answers from that cache when the network request fails.
     */
    public void get(Object tag, String url, HttpParams params, HttpHeaders headers, Callback callback) {
        // Null headers and params are replaced by empty ones before reaching OkGo.
        if (headers == null) {
            headers = new HttpHeaders();
        }
        get(tag, url, params == null ? new HttpParams() : params, CACHE_KEY + url, 3000, 3, CacheMode.REQUEST_FAILED_READ_CACHE, headers, callback);
    }

    public void get(Object tag, String url, HttpParams params, String cacheKey, long cacheTime, int retryCount, CacheMode cacheMode, HttpHeaders headers, Callback callback) {
        // The url is appended to baseUrl, so "/goods/list" becomes baseUrl + "/goods/list", and
        // params go into the query string.
        OkGo.get(baseUrl + url)
                .tag(tag)
                .cacheKey(cacheKey)
                .cacheTime(cacheTime)
                .retryCount(retryCount)
                .cacheMode(cacheMode)
                .headers(headers)
                .params(params)
                .execute(callback);
    }

    /**
     * Sends json as the body with the singleton as tag.
     */
    public void post(String url, String json, Callback callback) {
        post(this, url, json, callback);
    }

    /**
     * get, getWithoutTag, request and the four-argument postJson take a JSON string, which is sent
     * as the body exactly as post sends it. getWithoutTag, like post(url, json, cb), uses the
     * singleton as the tag.
     */
    public void get(String url, String json, Callback callback) {
        post(this, url, json, callback);
    }

    public void get(Object tag, String url, String json, Callback callback) {
        post(tag, url, json, callback);
    }

    public void getWithoutTag(String url, String json, Callback callback) {
        post(this, url, json, callback);
    }

    public void request(Object tag, String url, String json, Callback callback) {
        post(tag, url, json, callback);
    }

    public void postJson(Object tag, String url, String json, Callback callback) {
        post(tag, url, json, callback);
    }

    public void post(Object tag, String url, String json, Callback callback) {
        post(tag, url, json, null, callback);
    }

    /**
     * Uses the same defaults as the get overloads: cache key CACHE_KEY + url, cacheTime 3000, 3
     * retries and REQUEST_FAILED_READ_CACHE.
     */
    public void post(Object tag, String url, String json, HttpHeaders headers, Callback callback) {
        if (headers == null) {
            headers = new HttpHeaders();
        }
        postJson(tag, url, json, CACHE_KEY + url, 3000, 3, CacheMode.REQUEST_FAILED_READ_CACHE, headers, callback);
    }

    public void post2(Object tag, String url, String json, Callback callback) {
        // Unlike post, it starts from the shared common headers, so the request also carries
        // deviceId, ip, longitude and latitude.
        postJson(tag, url, json, CACHE_KEY + url, 3000, 3, CacheMode.REQUEST_FAILED_READ_CACHE, getCommonHeaders(MainApplication.getApplication()), callback);
    }

    public void postJson(Object tag, String url, String json, String cacheKey, long cacheTime, int retryCount, CacheMode cacheMode, HttpHeaders headers, Callback callback) {
        // Only /login/getAuthCode and /login/login skip the src, token, version and screen
        // headers; any other url gets them, with a null headers argument replaced first.
        if (!"/login/getAuthCode".equals(url)) {
            if (!"/login/login".equals(url)) {
                if (headers == null) {
                    headers = new HttpHeaders();
                }
                headers.put("src", "ANDROID");
                headers.put("token", MainApplication.getApplication().getToken());
                headers.put("version", AppUtils.getVersionName());
                headers.put("screen", AppUtils.getScreenWidth(MainApplication.getApplication())+"");
            }
        }
        // 日志中不输出token
        HttpHeaders loggedHeaders = new HttpHeaders();
        if (headers != null) {
            loggedHeaders.put(headers);
            loggedHeaders.remove("token");
        }
        ViseLog.d(GsonUtil.toJson(loggedHeaders));
        ViseLog.d(json);

        // upJson sends json as the request body rather than as form fields.
        OkGo.post(baseUrl + url)
                .tag(tag)
                .cacheKey(cacheKey)
                .cacheTime(cacheTime)
                .retryCount(retryCount)
                .cacheMode(cacheMode)
                .headers(headers)
                .upJson(json)
                .execute(callback);
    }


    /**
     * Sends no cache settings, retries or extra headers, unlike the get overloads above; get3 does
     * the same.
     */
    public void get2(Object tag, String url, com.lzy.okgo.callback.Callback callback) {
        OkGo.get(baseUrl + url)
                .tag(tag)
                .execute(callback);

    }

    /**
     * The url is used as given, without baseUrl, for full addresses.
     */
    public void getAbsolute(Object tag, String url, com.lzy.okgo.callback.Callback callback) {
        OkGo.get(url)
                .tag(tag)
                .execute(callback);
    }

    /**
     * Multipart stays off here; the next overload lets the caller choose. All files go under the
     * one fileKey.
     */
    public void upload(Object tag, String url, String fileKey, List<File> fileList, final com.lzy.okgo.callback.Callback callback) {
        postMultipart(tag, url, null, false, fileKey, fileList, callback);
    }


    public void upload(Object tag, String url, boolean isMultipart, String fileKey, List<File> fileList, final com.lzy.okgo.callback.Callback callback) {
        postMultipart(tag, url, null, isMultipart, fileKey, fileList, callback);
    }


    public void post(Object tag, String url, HttpParams params, final com.lzy.okgo.callback.Callback callback) {
        post(tag, url, false, params, callback);
    }

    public void post(Object tag, String url, boolean isMultipart, HttpParams params, final com.lzy.okgo.callback.Callback callback) {
        postMultipart(tag, url, params, isMultipart, null, null, callback);
    }

    public void postMultipart(Object tag, String url, HttpParams params, boolean isMultipart, String fileKey, List<File> fileList, final com.lzy.okgo.callback.Callback callback) {
        if (params == null) {
            params = new HttpParams();
        }
        // A null or empty fileKey sends params only, and fileList is ignored.
        if (fileKey == null || fileKey.length() == 0) {
            OkGo.post(baseUrl + url)
                    .tag(tag)
                    .isMultipart(isMultipart)
                    .params(params)
                    .execute(callback);
        } else {
            OkGo.post(baseUrl + url)
                    .tag(tag)
                    .isMultipart(isMultipart)
                    .params(params)
                    .addFileParams(fileKey, fileList)
                    .execute(callback);
        }
    }


    /**
     * Each file becomes its own param named by position, so three files are sent as index_0,
     * index_1 and index_2. fileList must be non-null, and an empty list sends only params. The
     * headers are built here, not through postJson.
     */
    public void upload(Object tag, String url, HttpParams params, final List<File> fileList, final com.lzy.okgo.callback.Callback callback) {
        if (params == null) {
            params = new HttpParams();
        }
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("src", "ANDROID");
        httpHeaders.put("token", MainApplication.getApplication().getToken());
        if (Config.isPrd) {
            httpHeaders.put("version", AppUtils.getVersionName());
        } else {
            if(AppUtils.getVersionName().indexOf("")!=-1){
                // In non-production builds "-debug" is removed, so "1.4.0-debug" is sent as
                // "1.4.0".
                httpHeaders.put("version", AppUtils.getVersionName().replace("-debug",""));
            }else{
                httpHeaders.put("version", AppUtils.getVersionName());
            }
        }
        httpHeaders.put("screen", AppUtils.getScreenWidth(MainApplication.getApplication())+"");
        PostRequest request = OkGo.<String>post(baseUrl + url)
                .tag(tag)
                .params(params);
        for (int i = 0; i < fileList.size(); i++) {
            request.params("index_" + i, fileList.get(i));
        }
        request.headers(httpHeaders)
                .execute(callback);

    }

    public void get3(String url, Callback callback) {
        get3(this, url, callback);
    }

    public void get3(Object tag, String url, Callback callback) {
        OkGo.get(baseUrl + url)
                .tag(tag)
                .execute(callback);
    }

    /**
     * Cancels requests with this tag; passing getInstance() cancels those sent through overloads
     * that tag with the singleton.
     */
    public void cancel(Object object) {
        OkGo.getInstance().cancelTag(object);
    }

    /**
     * Cancels every OkGo request, tagged or not.
     */
    public void cancelAll2() {
        OkGo.getInstance().cancelAll();
    }


    public static double getLongitude() {
        return longitude;
    }

    /**
     * Read by the next getCommonHeaders call; setting 0 empties the header.
     */
    public static void setLongitude(double longitude) {
        HttpClient.longitude = longitude;
    }

    public static double getLatitude() {
        return latitude;
    }

    public static void setLatitude(double latitude) {
        HttpClient.latitude = latitude;
    }


}
