package com.galrelio.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.g_2;
import com.bumptech.glide.l;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.f;
import com.bumptech.glide.o;
import com.galrelio.R;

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
        applyOptions(glideWith(imageView.getContext()).a(file), imageView, options);
    }

    @Override
    public void display(ImageView imageView, String imgUrl) {
        // Goes through applyOptions with the defaults, so no placeholder or error image is set.
        displayWithOptions(imageView, imgUrl, ImageOptions.defaultOptions());
    }

    @Override
    public void displayWithOptions(ImageView imageView, String imgUrl, ImageOptions options) {
        applyOptions(glideWith(imageView.getContext()).a(imgUrl), imageView, options);
    }

    @Override
    public void displayWithPlaceholder(ImageView imageView, String imgUrl, int placeHolderRes) {
        //设置占位图
        glideWith(imageView.getContext()).a(imgUrl)
                .c(placeHolderRes)
                .c()
                .d()
                .a(imageView);
    }

    @Override
    public void displayResized(ImageView imageView, String imgUrl, int width, int height) {
        glideWith(imageView.getContext()).a(imgUrl)
                .e(width, height)
                .c()
                .d()
                .a(imageView);
    }

    @Override
    public void displayObject(Object imgUrl, ImageView imageView) {
        // Always crops to a circle with a new CircleCrop. No ImageOptions are involved.
        glideWith(imageView.getContext()).a(imgUrl)
                .a(new com.bumptech.glide.load.resource.bitmap.e[]{new CircleCrop(imageView.getContext())}).e()
                .a(imageView);
    }

    @Override
    public void displayRounded(Object source, ImageView target, int radius, ImageOptions options) {
        // options is read directly, so a null value throws here, unlike in applyOptions. radius is
        // in dp and is converted inside RoundedCornersTransform.
        glideWith(target.getContext()).a(source)
                .c(options.placeholderRes)
                .e(options.errorRes)
                .a(new com.bumptech.glide.load.resource.bitmap.e[]{new RoundedCornersTransform(target.getContext(), radius)})
                .a(target);
    }

    @Override
    public void displayTransformed(Object source, ImageView target, ImageOptions options, f<Bitmap>... transformations) {
        // Also reads options directly, so null options throw.
        glideWith(target.getContext()).a(source)
                .c(options.placeholderRes)
                .e(options.errorRes)
                .a(transformations)
                .a(DiskCacheStrategy.ALL)
                .a(target);
    }

    @Override
    public void displayResource(ImageView imageView, int resId, ImageOptions options) {
        applyOptions(glideWith(imageView.getContext()).a(resId), imageView, options);
    }

    @Override
    public void displayAsset(ImageView imageView, String assetName, ImageOptions options) {
        applyOptions(glideWith(imageView.getContext()).a("file:///android_asset/" + assetName), imageView, options);
    }

    @Override
    public void resume(Context ctx) {
        l.b(ctx).k();
    }

    @Override
    public void pause(Context ctx) {
        l.b(ctx).l();
    }

    /**
     * 获取与当前 Context 关联的 Glide 请求构建器
     */
    private o glideWith(Context context) {
        return l.c(context);
    }

    /**
     * 将 ImageOptions 中的占位图/错误图配置应用到请求，然后加载到 ImageView
     * 跳过默认占位图资源值
     */
    private void applyOptions(g_2 request, ImageView target, ImageOptions options) {
        // Null falls back to the defaults, which the checks below then skip entirely.
        if (options == null) options = ImageOptions.defaultOptions();
        // The default resource is never set on the request, so it acts as "no placeholder" rather
        // than as an image.
        if (options.placeholderRes != R.mipmap.ic_fullscreen_figure) {
            request.c(options.placeholderRes);
        }
        if (options.errorRes != R.mipmap.ic_fullscreen_figure) {
            request.e(options.errorRes);
        }
        request.e().a(target);
    }
}
