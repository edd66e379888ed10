/*
 * Renders a soft drop shadow as the view's background. After layout, when a shadow radius is set,
 * it draws the view's own content into an alpha-only bitmap. It then redraws that bitmap through a
 * paint whose shadow layer is shifted downward and sets the result as the background drawable.
 * Bitmaps are shared through BitmapCache under a key made of a name plus the size. They are held
 * by soft references, so the garbage collector may clear them and they are then rebuilt.
 */
package com.galrelio.view.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.galrelio.R;
import com.galrelio.util.app.BitmapCache;

import java.lang.ref.SoftReference;

public class ShadowLayout extends RelativeLayout {

    private Context context = null;

    /**
     * Name part of the cache key. It comes from the attribute or, if that is empty, from the
     * context's class name.
     */
    private String cacheKey = "";

    private float shadowRadius = 0;
    private int shadowColor = 0x30000000;
    // 阴影画笔
    private Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 缓存的Bitmap (软引用)
     */
    public SoftReference<Bitmap> cachedBitmap = null;

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);

        // Unset gives a null or empty string, which initShadow replaces with the context class
        // name.
        this.cacheKey = a.getString(0);
        this.shadowColor = a.getColor(2, shadowColor);
        this.shadowRadius = a.getDimension(1, 0);
        this.initShadow(context);
    }

    public ShadowLayout(Context context) {
        super(context);

        this.context = context;

        this.initShadow(context);
    }

    private void initShadow(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 使用硬件层
            setLayerType(LAYER_TYPE_HARDWARE, null);
        }

        if (TextUtils.isEmpty(this.cacheKey)) {
            // Views from the same context class with the same size then share a single shadow
            // bitmap.
            this.cacheKey = context.getClass().getSimpleName();
        }
    }

    /**
     * 获取阴影范围大小
     */
    public float getShadowPadding() {
        return this.shadowRadius;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Rebuilt when the size changes or when nothing has been cached yet.
        if (changed || this.cachedBitmap == null) {

            // With no radius, no shadow is made and the background is left as it is.
            if (this.shadowRadius <= 0) {
                return;
            }

            int width = this.getMeasuredWidth();
            int height = this.getMeasuredHeight();
            if (width <= 0 || height <= 0) {
                return;
            }

            // For example, key "Home" with a 300x200 view gives "Home300_200".
            String realKey = this.cacheKey + width + "_" + height;
            this.cachedBitmap = BitmapCache.INSTANCE.cache.get(realKey);

            // The soft reference may have been cleared by the garbage collector, so both the
            // holder and its bitmap are checked.
            if (this.cachedBitmap == null || this.cachedBitmap.get() == null) {

                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
                Canvas canvas = new Canvas(bitmap);

                this.shadowPaint.setColor(this.shadowColor);
                this.shadowPaint.setAntiAlias(true);
                this.shadowPaint.setDither(true);
                // Blur and downward offset are each half the radius. A radius of 12 gives a blur
                // of 6 shifted down 6px.
                this.shadowPaint.setShadowLayer(this.shadowRadius / 2, 0, this.shadowRadius / 2, this.shadowColor);

                Bitmap body = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
                Canvas bodyCanvas = new Canvas(body);
                // dispatchDraw is virtual, so a subclass's own drawing, with its cut-outs, becomes
                // the shadow's shape.
                this.dispatchDraw(bodyCanvas);

                // Both bitmaps are ALPHA_8, so only coverage is kept: the body's silhouette plus
                // its blurred, lowered copy.
                canvas.drawBitmap(body, 0, 0, shadowPaint);
                body.recycle();

                this.cachedBitmap = new SoftReference<Bitmap>(bitmap);

                if (!TextUtils.isEmpty(this.cacheKey)) {
                    BitmapCache.INSTANCE.cache.put(realKey, this.cachedBitmap);
                }
            }

            if (this.cachedBitmap != null && this.cachedBitmap.get() != null) {
                // Set as the background, so it is drawn beneath the children.
                this.setBackgroundDrawable(new BitmapDrawable(this.cachedBitmap.get()));
            }
        }
    }

    /**
     * 回收Bitmap缓存
     */
    public void clearCache() {
        // The bitmap may also be in the shared cache for other views with the same key and size;
        // recycling frees it for all of them.
        if (this.cachedBitmap != null && this.cachedBitmap.get() != null) {
            this.cachedBitmap.get().recycle();

            this.cachedBitmap.clear();
            System.gc();
        }
    }
}
