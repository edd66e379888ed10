/*
 * Permission groups and request codes for the photo picker: the camera group pairs CAMERA with
 * WRITE_EXTERNAL_STORAGE, and the codes 1, 2 and 3 are distinct.
 */
package com.galrelio.view.photopicker.utils;

import android.Manifest;
import android.os.Build;
import android.support.annotation.RequiresApi;

/**
 * @description：权限管理类
 */
public class Permissions {

    //照相所需权限
    public static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    //写SD卡所需权限
    public static final String[] WRITE_STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    //读SD卡所需权限
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static final String[] READ_STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE};

    //请求码常数
    public static final int REQUEST_CODE_CAMERA = 1;
    /**
     * Each request code must differ from the others so a result callback can tell which request
     * returned.
     */
    public static final int REQUEST_CODE_PREVIEW = 2;
    public static final int REQUEST_CODE_CROP = 3;
}
