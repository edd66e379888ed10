/*
 * Convenience entry points for screens, loading a single image and wiring a BGABanner carousel,
 * both delegating to the loader that ImageLoaderHolder returns.
 */
package com.galrelio.image;

import android.content.Context;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import java.util.List;

/**
 * 图片加载辅助类，封装常用图片加载场景，供业务层直接调用
 */
public class ImageHelper {

    /**
     * 加载图片到 ImageView（基础版本）
     */
    public void loadImage(Context context, Object object, ImageView iv) {
        // The context argument is unused; a null object becomes an empty URL, anything else is
        // turned into text with toString.
        String url = object != null ? object.toString() : "";
        ImageLoaderHolder.getInstance().displayWithOptions(iv, url, ImageLoader.ImageOptions.defaultOptions());
    }

    /**
     * 为 BGABanner 轮播图统一设置加载器、轮播状态和监听器
     *
     * @param banner      目标轮播控件
     * @param urlList     图片 URL 列表
     * @param delegate    监听器，传 null 则不设置
     */
    public static void setupBanner(BGABanner banner, List<String> urlList, BGABanner.Delegate delegate) {
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Each banner page is loaded with default options, so it gets no explicit
                // placeholder or error image.
                ImageLoaderHolder.getInstance().display(itemView, model);
            }
        });
        // Autoplay is on only with two or more URLs, so a list of one or none stays still.
        banner.setAutoPlayAble(urlList.size() > 1);
        banner.setData(urlList, null);
        if (delegate != null) {
            banner.setDelegate(delegate);
        }
    }
}
