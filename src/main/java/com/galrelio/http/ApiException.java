/*
 * Wraps any request failure in one exception type whose message the UI shows, keeping the original
 * throwable as the cause.
 */
package com.galrelio.http;

import com.google.gson.JsonParseException;

import org.json.JSONException;

/**
 * 网络请求失败：界面只读取 getMessage()
 */
public class ApiException extends Exception {

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 解析失败为"数据异常"，其余（超时、无网络、HTTP 错误）为"网络异常"
     */
    public static ApiException handleException(Throwable e) {
        // An existing ApiException passes through unchanged, so handling it twice never nests it
        // or replaces its message.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        boolean parse = e instanceof JSONException || e instanceof JsonParseException;
        return new ApiException(parse ? "数据异常" : Messages.MESSAGE_3, e);
    }
}
