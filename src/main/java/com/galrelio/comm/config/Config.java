/*
 * Loads build flags and a debug host from Android resources into public static fields. init reads
 * them through Res, so Res.iniRes must run first, and until init runs each field keeps its
 * declared default.
 */
package com.galrelio.comm.config;

import android.content.Context;

import com.galrelio.R;

public class Config {
    public static Context mContext;

    public static void init(Context context) {

        mContext = context;

        isPrd = Res.getBoolean(R.bool.isPrd);
        debugIpRes = Res.getString(R.string.debugIP);
        debugIP = HTTP_DEAL + debugIpRes;
        isShowLog = Res.getBoolean(R.bool.isShowLog);
        is_strengthening = Res.getBoolean(R.bool.is_strengthening);
    }

    /**
     * true为正式服务器   false为测试服务器
     */
    public static boolean isPrd = false;
    /**
     * http
     **/
    public static String HTTP_DEAL = "http://";
    public static String debugIP = "";
    public static boolean isShowLog = false;
    public static boolean is_strengthening = false;
    public static String debugIpRes = "";
}
