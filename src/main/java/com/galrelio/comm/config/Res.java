/*
 * Reads typed resource values and manifest meta-data through the context stored by iniRes. Every
 * method dereferences mContext, so iniRes must be called before any read, including the reads in
 * Config.init.
 */
package com.galrelio.comm.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Res {

    public static void iniRes(Context context){
        mContext = context;
    }

    public static Context mContext;

    /**
     * 获取Boolean
     */
    public static boolean getBoolean(int resId) {
        // Android throws Resources.NotFoundException if resId names no boolean resource; the same
        // holds for the string and integer readers below.
        return mContext.getResources().getBoolean(resId);
    }

    /**
     * 获取String
     */
    public static String getString(int resId) {
        return mContext.getResources().getString(resId);
    }

    /**
     * 获取Integer
     */
    public static int getInteger(int resId) {
        return mContext.getResources().getInteger(resId);
    }


    /**
     * 获取manifest参数
     */
    public static String metaGetString(String key) {
        String values = "";

        PackageManager pm = mContext.getPackageManager();
        ApplicationInfo appInfo;
        try {
            // GET_META_DATA is required for metaData to be filled. On NameNotFoundException the
            // trace is printed and the initial empty string is returned. A key missing from the
            // bundle makes getString return null instead.
            appInfo = pm.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);

            Bundle bundle = appInfo.metaData;
            values = bundle.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return values;
    }

}
