package com.minofen.finance.config;

import android.content.Context;

/**
 * SDK 的应用 Context 与交给 H5 的业务数据（BuildEnv.setConfig 设置的配置串）
 */
public class BusinessData {

    static Context context;
    static String data;

    public static Context getContext() {
        return context;
    }

    public static String getData() {
        return data;
    }
}
