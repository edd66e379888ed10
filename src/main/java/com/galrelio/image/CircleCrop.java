/*
 * Glide bitmap transformation that center-crops an image to a square and draws it as an
 * anti-aliased circle onto a bitmap taken from Glide's pool when one is free.
 */
package com.galrelio.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆形裁剪
 */
public class CircleCrop extends BitmapTransformation {

    public CircleCrop(Context context) {
        super(context);
    }

    /**
     * 裁剪成圆形：将正方形图片按中心裁切后应用到圆形画布
     */
    @Override
    protected Bitmap transform(BitmapPool pool,
                       Bitmap toTransform,
                       int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the side of the result is always the shorter edge of
        // the source.
        return cropCircle(pool, toTransform);
    }

    /**
     * 核心裁剪逻辑：先按短边裁切为正方形，再用 BitmapShader 绘制到圆形画布
     */
    private static Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null)
            return null;

        // 取宽高较小值作为圆形直径
        int size = Math.min(source.getWidth(), source.getHeight());
        // 从原图中心裁剪出正方形区域
        int offsetX = (source.getWidth() - size) / 2;
        int offsetY = (source.getHeight() - size) / 2;
        // For a 300x200 source, size is 200, offsetX is 50 and offsetY is 0, so the middle 200x200
        // region is copied.
        Bitmap squared = Bitmap.createBitmap(source, offsetX, offsetY, size, size);

        // The pool returns null when it holds no matching bitmap, and a new ARGB_8888 bitmap of
        // the same size is created instead.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // With size 200 the circle is centered at (100, 100) with radius 100, touching all four
        // edges of the square.
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);

        return result;
    }

    @Override
    public String getId() {
        // 以类名作为缓存 key
        return getClass().getName();
    }
}
