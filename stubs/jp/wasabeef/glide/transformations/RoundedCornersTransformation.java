// Stand-in for glide-transformations (Glide 3 API, not served in this form): RoundedCornersTransformation.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/** Rounds the chosen corners (radius in px) of the bitmap, inset by margin px. */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Only three corner choices exist here: with TOP_LEFT or TOP_RIGHT every other corner stays
     * square, and only ALL rounds the bottom. The glide-transformations CornerType also offers
     * bottom, side and diagonal choices.
     */
    public enum CornerType { ALL, TOP_LEFT, TOP_RIGHT }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = radius;
        float tl = cornerType == CornerType.TOP_RIGHT ? 0 : r;
        float tr = cornerType == CornerType.TOP_LEFT ? 0 : r;
        float b = cornerType == CornerType.ALL ? r : 0;
        // radii: top-left, top-right, bottom-right, bottom-left (x, y each)
        Path path = new Path();
        path.addRoundRect(new RectF(margin, margin, w - margin, h - margin),
                new float[]{tl, tl, tr, tr, b, b, b, b}, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public String getId() {
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType.name() + ")";
    }
}
