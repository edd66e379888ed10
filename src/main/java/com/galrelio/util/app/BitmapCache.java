/*
 * One enum instance holds a map from key to soft-referenced bitmap that callers read and write
 * directly.
 */
package com.galrelio.util.app;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 进程内共享的位图缓存（软引用，内存紧张时可被回收）
 */
public enum BitmapCache {
    INSTANCE;

    public final Map<String, SoftReference<Bitmap>> cache = new HashMap<>();
}
