/*
 * Checks for a network connection, then posts the given params as a JSON string to the given URL,
 * or to a built-in endpoint. The reply goes to a VerifyResponseHandler built with this instance
 * and the callback.
 */
package com.quanotor.author.net.request;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.quanotor.author.Constants;
import com.quanotor.author.R;
import com.quanotor.author.net.HttpHelper;
import com.quanotor.author.net.callback.ResultCallback;
import com.quanotor.author.util.NetworkUtils;

import okhttp3.MediaType;

/**
 * appkey验证请求
 */
public class AppKeyVerifier {

    Activity activity;

    private void sendRequest(String url, String params, final ResultCallback callback) {
        // The request body is logged only in debug builds.
        if (Constants.ISDEBUG) {
            Log.e("request", params);
        }
        // A null or empty URL falls back to the built-in endpoint.
        if (TextUtils.isEmpty(url)) {
            url = "https://jdpaycert.jd.com/service/verifyAppKey";
        }
        HttpHelper.postString().url(url).mediaType(MediaType.parse("application/json; charset=utf-8")).content(params)
                .build().execute(new VerifyResponseHandler(this, callback));
    }


    public void verify(final Activity activity, String url, String params, final ResultCallback callback) {
        this.activity = activity;
        // With no network, no request is sent, and the callback gets onFinish first, then
        // onFailure with code "1009".
        if (!NetworkUtils.isNetworkAvailable(this.activity)) {
            callback.onFinish();
            callback.onFailure("1009", activity.getString(R.string.net_no_connect));
        } else {
            sendRequest(url, params, callback);
        }
    }

}
