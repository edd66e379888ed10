/*
 * Glide bitmap transformation that keeps the source's size and draws it inside an anti-aliased
 * rounded rectangle, with a corner radius converted from dp to pixels at construction and folded
 * into the cache key.
 */
package com.galrelio.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆角裁剪
 */
public class RoundedCornersTransform extends BitmapTransformation {
    /** 圆角半径（px） */
    private float radius = 0f;

    /** 默认 4dp 圆角 */
    public RoundedCornersTransform(Context context) {
        this(context, 4);
    }

    /**
     * @param context 上下文
     * @param dp      圆角半径（dp），内部自动转换为 px
     */
    public RoundedCornersTransform(Context context, int dp) {
        super(context);
        // dp 转 px
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool,
                       Bitmap toTransform,
                       int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the output has the source bitmap's dimensions.
        return roundBitmap(pool, toTransform);
    }

    /**
     * 核心圆角处理逻辑：使用 BitmapShader 将原图铺满圆角矩形
     */
    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null)
            return null;

        Bitmap result = pool
                .get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // A null from the pool means no free bitmap of that size, so a new ARGB_8888 one is made.
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The rectangle spans the whole bitmap, so only the four corners lose pixels; a radius of
        // 0 draws a plain copy.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }

    @Override
    public String getId() {
        // 缓存 key 中携带 radius，确保不同圆角大小的图片不会互相覆盖
        return getClass().getName() + Math.round(radius);
    }
}
