/*
 * Clips this layout's children to a circle or a rounded rectangle inside the padding, can draw a
 * stroke along that outline, and accepts presses only inside it. The constructor reads the shape,
 * corner and stroke settings into fields. onSizeChanged rebuilds clipPath and clipRegion for the
 * new size. dispatchDraw masks the children with clipPath, and dispatchTouchEvent tests presses
 * against clipRegion. Both depend on onSizeChanged having run, because until then the path and the
 * region are empty.
 */
package com.galrelio.view.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.galrelio.R;

public class RoundLayout extends RelativeLayout {

    // the region that accepts touches
    private Region clipRegion;
    /**
     * Outline used for the stroke, the draw mask and the touch region. It is rebuilt from scratch
     * on every size change.
     */
    private Path clipPath;
    // radii of the four corners
    private float[] cornerRadii = new float[8];
    // circle shape
    private boolean circleShape = false;
    // offset of the extra move points of the circle path
    private int offset = 10;
    // stroke's width
    private int strokeWidth;
    // stroke's color
    private int strokeColor;

    /**
     * Shared by both drawing passes in dispatchDraw, which set its transfer mode, color and style
     * again on each pass.
     */
    private Paint paint;

    public RoundLayout(Context context) {
        this(context, null);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by their position in the RoundLayout styleable, so each index below
        // must match the declared attribute order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);

        circleShape = a.getBoolean(0, false);

        strokeColor = a.getColor(6, 0xFFFFFFFF);

        strokeWidth = a.getDimensionPixelSize(7, 0);

        // Each corner falls back to the shared default. For example, a default of 12px with only
        // the top-left set to 4px gives the radii 4, 12, 12, 12.
        int defCorner = a.getDimensionPixelSize(1, 0);
        int tlCorner = a.getDimensionPixelSize(2, defCorner);
        int trCorner = a.getDimensionPixelSize(3, defCorner);
        int brCorner = a.getDimensionPixelSize(5, defCorner);
        int blCorner = a.getDimensionPixelSize(4, defCorner);

        // top-left
        cornerRadii[0] = tlCorner;
        // addRoundRect takes an x and y radius per corner, clockwise from top-left, so each
        // corner's value is written twice to give circular arcs.
        cornerRadii[1] = tlCorner;
        // top-right
        cornerRadii[2] = trCorner;
        cornerRadii[3] = trCorner;
        // bottom-right
        cornerRadii[4] = brCorner;
        cornerRadii[5] = brCorner;
        // bottom-left
        cornerRadii[6] = blCorner;
        cornerRadii[7] = blCorner;

        // set the clip path
        clipPath = new Path();

        clipRegion = new Region();

        paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setAntiAlias(true);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Content box inside the padding. Both shapes are fitted to it.
        RectF bounds = new RectF();
        bounds.left = getPaddingLeft();
        bounds.top = getPaddingTop();
        bounds.right = w - getPaddingRight();
        bounds.bottom = h - getPaddingBottom();

        // reset clip path
        clipPath.reset();

        // method circle
        if (circleShape) {
            float radius;
            // Half the shorter side, so the circle fits inside the box. A 200x120 box gives radius
            // 60 at the box centre.
            if (bounds.width() >= bounds.height()) {
                radius = bounds.height() / 2;
            } else {
                radius = bounds.width() / 2;
            }
            PointF center = new PointF(bounds.centerX(), bounds.centerY());
            clipPath.addCircle(center.x, center.y, radius, Path.Direction.CW);

            // These are moves, not lines, so they add no edge; fill, stroke and region still
            // follow only the circle.
            clipPath.moveTo(-offset, -offset);
            clipPath.moveTo(w + offset, h + offset);

        }
        // method normal rect
        else {
            clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
        }

        // Intersecting with the padded box means clipRegion holds only the points that are inside
        // both the shape and the padding.
        Region region = new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
        clipRegion.setPath(clipPath, region);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        RectF bounds = new RectF(0, 0, w, h);
        // Children draw into an offscreen layer so the DST_IN mask below only affects this view's
        // pixels, not what lies beneath on the canvas.
        canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);

        super.dispatchDraw(canvas);
        if (strokeWidth > 0) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            // The stroke is centred on the outline and the mask below removes its outer half, so
            // doubling leaves strokeWidth pixels visible inside the edge.
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(clipPath, paint);
        }

        // mask the layer with the clip path
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // DST_IN keeps destination pixels in proportion to the source alpha, so an opaque fill
        // keeps everything inside the path unchanged.
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(clipPath, paint);

        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false for a press outside the shape lets the gesture go to views behind.
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN
                || clipRegion.contains((int) ev.getX(), (int) ev.getY())) {
            // Every event after the down is forwarded, so a gesture that started inside continues
            // even if the finger leaves the shape.
            return super.dispatchTouchEvent(ev);
        }
        return false;
    }

}
