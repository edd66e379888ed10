/*
 * Keeps one process-wide ImageLoader, created lazily on the first getInstance call: the loader
 * passed to registerLoader if there is one, otherwise a GlideImageLoader.
 */
package com.galrelio.image;

/**
 * 图片加载引擎持有器，基于双重检查锁定（DCL）的单例模式
 * 支持注册自定义 ImageLoader 替换默认的 Glide 实现
 */
public class ImageLoaderHolder {
    private static ImageLoader customLoader;
    private static ImageLoader instance;

    /**
     * 注册自定义图片加载引擎
     * 必须在首次调用 getInstance() 之前注册，否则无效
     */
    public static void registerLoader(ImageLoader loader) {
        // Only the first non-null loader is kept; later registrations and null are ignored.
        if (customLoader == null && loader != null) {
            customLoader = loader;
        }
    }

    /**
     * 获取图片加载引擎实例
     * 优先返回自定义加载器；未注册时使用默认 GlideImageLoader
     */
    public static ImageLoader getInstance() {
        // The outer check skips locking once the loader exists; the inner check stops two threads
        // that both passed it from each choosing a loader.
        if (instance == null) {
            synchronized (ImageLoaderHolder.class) {
                if (instance == null) {
                    if (customLoader != null) {
                        instance = customLoader;
                    } else {
                        instance = new GlideImageLoader();
                    }
                }
            }
        }
        return instance;
    }
}
