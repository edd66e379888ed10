/*
 * Declares the image loading contract the app reaches through ImageLoaderHolder, covering network,
 * file, resource, asset and arbitrary sources with optional crop, resize and transformations, plus
 * pause, resume and memory release. ImageOptions carries the placeholder and error drawable ids,
 * and its default drawable doubles as a marker that GlideImageLoader treats as "leave unset".
 */
package com.galrelio.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.galrelio.R;

import java.io.File;

/**
 * 图片加载引擎接口，定义所有图片加载操作的统一规范
 */
public interface ImageLoader {

    /**
     * 初始化加载引擎
     */
    void init(Context ctx);

    /**
     * 加载本地文件图片到 ImageView
     */
    void displayFile(ImageView imageView, File file, ImageOptions options);

    /**
     * 加载网络图片（使用默认占位图和错误图）
     */
    void display(ImageView imageView, String imgUrl);

    /**
     * 加载网络图片并指定自定义占位图资源
     */
    void displayWithPlaceholder(ImageView imageView, String imgUrl, @DrawableRes int placeholderResId);

    /**
     * 加载网络图片并指定目标尺寸（像素）
     */
    void displayResized(ImageView imageView, String imgUrl, int width, int height);

    /**
     * 使用自定义 ImageOptions 加载网络图片
     */
    void displayWithOptions(ImageView imageView, String imgUrl, ImageOptions options);

    /**
     * 加载对象图片并裁剪为圆形
     */
    void displayObject(Object imgUrl, ImageView imageView);

    /**
     * 加载圆角图片，radius 单位为 dp
     */
    void displayRounded(Object source, ImageView target, int radius, ImageOptions options);

    /**
     * 使用自定义 Glide Transformation 加载图片
     */
    void displayTransformed(Object source, ImageView target, ImageOptions options, Transformation<Bitmap>... transformations);

    /**
     * 加载本地资源图片（res/drawable）
     */
    void displayResource(ImageView imageView, int resourceId, ImageOptions options);

    /**
     * 加载 assets 目录下的图片
     */
    void displayAsset(ImageView imageView, String assetName, ImageOptions options);

    /**
     * 恢复图片加载
     */
    void resume(Context ctx);

    /**
     * 暂停图片加载
     */
    void pause(Context ctx);

    /**
     * 页面销毁/不可见时释放图片内存缓存
     */
    void clear(Context ctx);

    /**
     * 图片加载配置项（占位图/错误图资源）
     */
    class ImageOptions {
        /**
         * Both fields are public and mutable, so one shared instance changed by a caller affects
         * every later request that uses it.
         */
        public int placeholderRes;
        public int errorRes;

        // 默认占位图/错误图资源
        public static final int DEFAULT_RES = R.mipmap.ic_fullscreen_figure;

        public ImageOptions(int placeholderRes, int errorRes) {
            this.placeholderRes = placeholderRes;
            this.errorRes = errorRes;
        }

        /**
         * 获取默认配置（占位图和错误图均使用同一张图）
         */
        public static ImageOptions defaultOptions() {
            // A new object is returned on every call, so changing one does not alter later
            // defaults.
            return new ImageOptions(DEFAULT_RES, DEFAULT_RES);
        }

        /**
         * 快速构建自定义配置
         */
        public static ImageOptions of(int placeholderRes, int errorRes) {
            // Shorthand for the constructor, with the same argument order.
            return new ImageOptions(placeholderRes, errorRes);
        }
    }
}
