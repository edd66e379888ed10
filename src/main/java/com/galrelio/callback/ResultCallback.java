package com.galrelio.callback;

/**
 * 通用接口回调
 */
public interface ResultCallback<T>{
    /**
     * 返回结果
     */
    void onResult(T result);
}
