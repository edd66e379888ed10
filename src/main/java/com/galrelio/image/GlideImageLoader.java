/*
 * Implements ImageLoader on Glide: each display method starts a request from Glide.with on the
 * view's context and loads a file, URL, resource id, asset path or any object. It then either
 * hands the request to applyOptions or chains its own crop, size, transform and cache settings
 * before into(). pause, resume and clear act on Glide's request queue and memory cache rather than
 * on single views.
 */
package com.galrelio.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.galrelio.R;
import com.galrelio.application.MainApplication;

import java.io.File;

/**
 * Glide 图片加载实现
 * 支持磁盘缓存、占位图/错误图配置、圆形/圆角裁剪
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void init(Context context) {
        // 无需初始化
    }

    @Override
    public void displayFile(ImageView imageView, File file, ImageOptions options) {
        applyOptions(glideWith(imageView.getContext()).load(file), imageView, options);
    }

    @Override
    public void display(ImageView imageView, String imgUrl) {
        // Default options hold the default drawable in both slots, which applyOptions skips, so
        // this call sets neither a placeholder nor an error image.
        displayWithOptions(imageView, imgUrl, ImageOptions.defaultOptions());
    }

    @Override
    public void displayWithOptions(ImageView imageView, String imgUrl, ImageOptions options) {
        applyOptions(glideWith(imageView.getContext()).load(imgUrl), imageView, options);
    }

    @Override
    public void displayWithPlaceholder(ImageView imageView, String imgUrl, int placeHolderRes) {
        //设置占位图
        glideWith(imageView.getContext()).load(imgUrl)
                .placeholder(placeHolderRes)
                .centerCrop()
                .crossFade()
                .into(imageView);
    }

    @Override
    public void displayResized(ImageView imageView, String imgUrl, int width, int height) {
        // override asks Glide for that pixel size before centerCrop fills it, e.g. 200 by 100
        // yields a 200x100 crop of the image.
        glideWith(imageView.getContext()).load(imgUrl)
                .override(width, height)
                .centerCrop()
                .crossFade()
                .into(imageView);
    }

    @Override
    public void displayObject(Object imgUrl, ImageView imageView) {
        glideWith(imageView.getContext()).load(imgUrl)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCrop(imageView.getContext())}).dontAnimate()
                .into(imageView);
    }

    @Override
    public void displayRounded(Object source, ImageView target, int radius, ImageOptions options) {
        // radius is in dp, converted to pixels by RoundedCornersTransform; options must not be
        // null because its fields are read directly.
        glideWith(target.getContext()).load(source)
                .placeholder(options.placeholderRes)
                .error(options.errorRes)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransform(target.getContext(), radius)})
                .into(target);
    }

    @Override
    public void displayTransformed(Object source, ImageView target, ImageOptions options, Transformation<Bitmap>... transformations) {
        glideWith(target.getContext()).load(source)
                .placeholder(options.placeholderRes)
                .error(options.errorRes)
                .bitmapTransform(transformations)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(target);
    }

    @Override
    public void displayResource(ImageView imageView, int resId, ImageOptions options) {
        applyOptions(glideWith(imageView.getContext()).load(resId), imageView, options);
    }

    @Override
    public void displayAsset(ImageView imageView, String assetName, ImageOptions options) {
        applyOptions(glideWith(imageView.getContext()).load("file:///android_asset/" + assetName), imageView, options);
    }

    @Override
    public void resume(Context ctx) {
        Glide.with(ctx).resumeRequests();
    }

    @Override
    public void pause(Context ctx) {
        Glide.with(ctx).pauseRequests();
    }

    @Override
    public void clear(Context ctx) {
        // Glide.get works on the application context, so a destroyed activity (or a fragment's
        // null one before it is attached) is safe here.
        Glide.get(MainApplication.getApplication()).clearMemory();
    }

    /**
     * 获取与当前 Context 关联的 Glide 请求构建器
     */
    private RequestManager glideWith(Context context) {
        return Glide.with(context);
    }

    /**
     * 将 ImageOptions 中的占位图/错误图配置应用到请求，然后加载到 ImageView
     * 跳过默认占位图资源值
     */
    private void applyOptions(DrawableRequestBuilder<?> request, ImageView target, ImageOptions options) {
        // A null options falls back to the defaults, so every method routed here accepts null.
        if (options == null) options = ImageOptions.defaultOptions();
        // The default drawable works as a "not set" marker: only other ids are applied, e.g.
        // of(myPlaceholder, DEFAULT_RES) sets the placeholder but no error image.
        if (options.placeholderRes != R.mipmap.ic_fullscreen_figure) {
            request.placeholder(options.placeholderRes);
        }
        if (options.errorRes != R.mipmap.ic_fullscreen_figure) {
            request.error(options.errorRes);
        }
        // dontAnimate turns off Glide's default cross-fade for every request routed through here.
        request.dontAnimate().into(target);
    }
}
