/*
 * Collects picker options on a fresh instance and starts PhotoPickerActivity for a result. The
 * package-private extra keys and default count are the contract the activity reads back in
 * onCreate, and the public key and request code let the caller find the selected paths in
 * onActivityResult.
 */
package com.galrelio.view.photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * 打开图片选择页；结果在调用方的 onActivityResult(REQUEST_CODE) 中以
 * KEY_SELECTED_PHOTOS 为键的 ArrayList&lt;String&gt;（文件路径）返回。
 */
public class PhotoPicker {
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    /**
     * The caller's onActivityResult must compare against this value to recognise the picker's
     * result.
     */
    public static final int REQUEST_CODE = 233;
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    /**
     * Used both here and by the activity when the extra is missing.
     */
    static final int DEFAULT_MAX_COUNT = 9;

    private int maxCount = DEFAULT_MAX_COUNT;
    private boolean showCamera;

    /**
     * A new object on each call, so options never carry over from an earlier picker.
     */
    public static PhotoPicker getInstance() {
        return new PhotoPicker();
    }

    public PhotoPicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    /**
     * The value is passed through unchecked; the activity compares the selection size against it.
     */
    public PhotoPicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /**
     * Must be given an Activity because the result comes back through its onActivityResult.
     */
    public void start(Activity activity) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
