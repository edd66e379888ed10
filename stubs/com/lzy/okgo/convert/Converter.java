// Stand-in for OkGo 3.x (not served): turns an okhttp3 response into the callback's value (runs on a worker thread).
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
