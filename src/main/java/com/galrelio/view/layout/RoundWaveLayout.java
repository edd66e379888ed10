/*
 * Adds a fill color, an outline border and see-through cut-outs to the shadow layout. The corners
 * outside a rounded outline, plus rows of circular dots on chosen sides and corners, are erased to
 * transparent. Corners and sides are picked with bit flags. When layout bounds change, onLayout
 * builds three paths from the current radii and flags: the border outline, roundPath for the area
 * outside the outline, and dotPath. dispatchDraw fills the body color, draws children and the
 * border, then erases roundPath and dotPath with a CLEAR paint, inside an offscreen layer when
 * useLayer is set.
 */
package com.galrelio.view.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import com.galrelio.R;

public class RoundWaveLayout extends ShadowLayout {

    /**
     * Bit flags combined with OR: ALL is 1|2|4|8 = 15, LEFT_BOTTOM is 1|8 = 9 and TOP_RIGHT is 2|4
     * = 6.
     */
    public static final int DOT_MODE_NONE = 0;
    public static final int DOT_MODE_LEFT = 1;
    public static final int DOT_MODE_TOP = 2;
    public static final int DOT_MODE_RIGHT = 4;
    public static final int DOT_MODE_BOTTOM = 8;
    public static final int DOT_MODE_ALL = 15;
    public static final int DOT_MODE_LEFT_BOTTOM = 9;
    public static final int DOT_MODE_TOP_RIGHT = 6;

    /**
     * Single-bit corner flags, tested with & in setCorners and when placing corner dots.
     */
    public static final int CORNER_NONE = 0;
    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 2;
    public static final int CORNER_BOTTOM_RIGHT = 4;
    public static final int CORNER_BOTTOM_LEFT = 8;

    /**
     * Single-bit side flags that choose which edges get a row of dots.
     */
    public static final int SIDE_NONE = 0;
    public static final int SIDE_LEFT = 1;
    public static final int SIDE_TOP = 2;
    public static final int SIDE_RIGHT = 4;
    public static final int SIDE_BOTTOM = 8;

    /**
     * Measured size captured in onLayout. It positions the dots and bounds the layer in
     * dispatchDraw.
     */
    int viewWidth = 0;
    int viewHeight = 0;

    private Paint clearPaint = null;
    /**
     * Zero means no fill; dispatchDraw then skips drawColor.
     */
    private int bodyColor = 0x00000000;

    Paint borderPaint = null;
    int borderColor = 0x00000000;
    int borderWidth = 0;
    private Path borderPath = null;
    private Path roundPath = null;

    /**
     * When true, drawing happens in an offscreen layer so the CLEAR erasing only cuts this view's
     * own drawing.
     */
    private boolean useLayer = true;
    private boolean hasCenterDot = false;
    int centerDotRadius = 0;


    /**
     * Copied once at init from the superclass shadow radius. The outline is inset by this amount
     * on every side.
     */
    private float shadowPadding = 0;

    private int cornerFlags = CORNER_NONE;
    private int cornerRadius = 0;
    /**
     * x and y radius per corner. setCornerRadii always sets the two equal.
     */
    private float[] topLeftRadii = new float[]{0, 0};
    private float[] topRightRadii = new float[]{0, 0};
    private float[] bottomRightRadii = new float[]{0, 0};
    private float[] bottomLeftRadii = new float[]{0, 0};
    int dotSides = SIDE_NONE;
    int dotCorners = SIDE_NONE;
    int cornerDotRadius = 10;
    int cornerDotOffsetX = 0;
    int cornerDotOffsetY = 0;
    /**
     * dotSpacing is the dot diameter, and the distance between dot centres is dotSpacing + dotGap.
     */
    int dotSpacing = 10;
    int sideDotOffset = 0;
    int dotGap = 0;
    int dotRadius = 1;
    private Path dotPath = null;


    public RoundWaveLayout(Context context) {
        this(context, null);
    }

    public RoundWaveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by their index in the RoundWaveLayout styleable; the indices must
        // follow the declared attribute order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundWaveLayout);
        bodyColor = a.getColor(4, bodyColor);

        borderColor = a.getColor(0, borderColor);
        borderWidth = (int) a.getDimension(1, borderWidth);

        cornerFlags = a.getInt(3, CORNER_NONE);
        cornerRadius = (int) a.getDimension(2, cornerRadius);
        // Turns the flags into per-corner radii now, so the first layout already has them.
        setCorners(cornerFlags, cornerRadius);

        dotSpacing = (int) a.getDimension(6, 0);
        sideDotOffset = (int) a.getDimension(7, 0);
        // Kept at least 1 so the dot loops in onLayout always advance, even when the spacing is 0.
        dotGap = (int) a.getDimension(8, 1);
        if (dotGap < 1) {
            dotGap = 1;
        }

        dotSides = a.getInteger(9, SIDE_NONE);
        dotCorners = a.getInteger(10, CORNER_NONE);
        cornerDotRadius = (int) a.getDimension(11, 0);
        cornerDotOffsetX = (int) a.getDimension(12, 0);
        cornerDotOffsetY = (int) a.getDimension(13, 0);
        // Before Honeycomb the layer is forced on; from Honeycomb on, the attribute can turn it
        // off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            useLayer = a.getBoolean(14, useLayer);
        else
            useLayer = true;

        hasCenterDot = a.getBoolean(15, hasCenterDot);
        centerDotRadius = (int) a.getDimension(16, 0);


        // For example, spacing 10 gives radius 5; with a gap of 4 the centres are 14 apart,
        // leaving 4px between holes.
        dotRadius = dotSpacing / 2;
        if (dotRadius < 1) {
            dotRadius = 1;
        }

        initPaint(context);
    }

    //设置圆角
    public void setCorners(int cornerFlags, int cornerRadius) {

        // Each flag bit selects the full radius or 0. Flags 3 (top-left and top-right) with radius
        // 16 give 16, 16, 0, 0.
        setCornerRadii((cornerFlags & CORNER_TOP_LEFT & 0xff) > 0 ? cornerRadius : 0,
                (cornerFlags & CORNER_TOP_RIGHT & 0xff) > 0 ? cornerRadius : 0,
                (cornerFlags & CORNER_BOTTOM_RIGHT & 0xff) > 0 ? cornerRadius : 0,
                (cornerFlags & CORNER_BOTTOM_LEFT & 0xff) > 0 ? cornerRadius : 0);

    }

    /**
     * Creates the stroke paint for the border and a fill paint in CLEAR mode that erases
     * destination pixels wherever it draws.
     */
    private void initPaint(Context context) {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);

        // Read only here, so the inset stays fixed after construction.
        shadowPadding = getShadowPadding();


        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setStyle(Paint.Style.FILL);

        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));


    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Paths are rebuilt only when layout bounds change. Radius changes made later through
        // setCornerRadii take effect at the next changed layout.
        if (changed) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();

            Path bodyPath = new Path();
            float[] cornerRadius = {topLeftRadii[0], topLeftRadii[1],
                    topRightRadii[0], topRightRadii[1],
                    bottomRightRadii[0], bottomRightRadii[1],
                    bottomLeftRadii[0], bottomLeftRadii[1]};
            // Inner box is the view minus the shadow padding on each side. For example, 300x200
            // with padding 8 gives 284x184 starting at (8,8).
            float width = (float) viewWidth - shadowPadding * 2;
            float height = (float) viewHeight - shadowPadding * 2;
            float offset = shadowPadding;
            RectF rect = null;

            roundPath = new Path();
            // Each corner arc uses a box twice its radius, and arcTo joins it to the previous arc
            // with a straight edge. Together the four arcs run clockwise from the left edge.
            rect = new RectF(offset, offset, offset + cornerRadius[0] * 2, offset + cornerRadius[1] * 2);
            roundPath.arcTo(rect, 180, 90);
            rect = new RectF(offset + width - cornerRadius[2] * 2, offset, width + offset, offset + cornerRadius[3] * 2);
            roundPath.arcTo(rect, -90, 90);
            rect = new RectF(offset + width - cornerRadius[4] * 2, offset + height - cornerRadius[5] * 2, width + offset, height + offset);
            roundPath.arcTo(rect, 0, 90);
            rect = new RectF(offset, offset + height - cornerRadius[7] * 2, offset + cornerRadius[6] * 2, height + offset);
            roundPath.arcTo(rect, 90, 90);
            roundPath.close();

            borderPath = new Path();
            // Copy of the plain outline for the border stroke, taken before the outer rectangle is
            // added below.
            borderPath.addPath(roundPath);
            borderPath.setFillType(Path.FillType.WINDING);

            bodyPath.addPath(roundPath);
            // With even-odd fill, the outline plus the whole-view rectangle fills only the band
            // between the view edge and the outline, which is what gets erased.
            roundPath.setFillType(Path.FillType.EVEN_ODD);
            roundPath.addRect(0, 0, viewWidth, viewHeight, Path.Direction.CW);

            int i2;
            dotPath = new Path();
            if ((dotSides & SIDE_LEFT & 0xff) > 0) {
                // Dots are centred on the edge, shifted outward by sideDotOffset. The loop runs
                // dotRadius past the end so a partly visible last dot is kept. For example, height
                // 100, spacing 10 and gap 4 give centres 0, 14, …, 98.
                for (i2 = 0; i2 < viewHeight + dotRadius; i2 += dotSpacing + dotGap) {
                    dotPath.addCircle(0 - sideDotOffset, i2, dotRadius, Path.Direction.CW);
                }
            }
            if ((dotSides & SIDE_TOP & 0xff) > 0) {
                for (i2 = 0; i2 < viewWidth + dotRadius; i2 += dotSpacing + dotGap) {
                    dotPath.addCircle(i2, 0 - sideDotOffset, dotRadius, Path.Direction.CW);
                }
            }
            if ((dotSides & SIDE_RIGHT & 0xff) > 0) {
                for (i2 = 0; i2 < viewHeight + dotRadius; i2 += dotSpacing + dotGap) {
                    dotPath.addCircle(viewWidth + sideDotOffset, i2, dotRadius, Path.Direction.CW);
                }
            }
            if ((dotSides & SIDE_BOTTOM & 0xff) > 0) {
                for (i2 = 0; i2 < viewWidth + dotRadius; i2 += dotSpacing + dotGap) {
                    dotPath.addCircle(i2, viewHeight + sideDotOffset, dotRadius, Path.Direction.CW);
                }
            }
            // Corner dots are centred on the view corner and pushed outward by the two offsets.
            if ((dotCorners & CORNER_TOP_LEFT & 0xff) > 0) {
                dotPath.addCircle(0 - cornerDotOffsetX, 0 - cornerDotOffsetY, (float) cornerDotRadius, Path.Direction.CW);
            }

            if ((dotCorners & CORNER_TOP_RIGHT & 0xff) > 0) {
                dotPath.addCircle(viewWidth + cornerDotOffsetX, 0 - cornerDotOffsetY, (float) cornerDotRadius, Path.Direction.CW);
            }

            if ((dotCorners & CORNER_BOTTOM_RIGHT & 0xff) > 0) {
                dotPath.addCircle(viewWidth + cornerDotOffsetX, viewHeight + cornerDotOffsetY, (float) cornerDotRadius, Path.Direction.CW);
            }

            if ((dotCorners & CORNER_BOTTOM_LEFT & 0xff) > 0) {
                dotPath.addCircle(0 - cornerDotOffsetX, (float) viewHeight + cornerDotOffsetY, (float) cornerDotRadius, Path.Direction.CW);
            }
            if (hasCenterDot) {
                // Centred on the top edge, so only its lower half falls inside the view.
                dotPath.addCircle(viewWidth / 2, 0, centerDotRadius, Path.Direction.CW);
            }

        }
        // Runs after the paths are built, because the superclass renders this view through
        // dispatchDraw to make the shadow bitmap.
        super.onLayout(changed, left, top, right, bottom);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // With no canvas nothing is painted here; the null is passed on to the parent.
        if (canvas == null) {
            super.dispatchDraw(null);
        } else {

            if (useLayer) {
                // The layer covers the measured view, so the CLEAR passes below erase only what
                // was drawn inside it.
                canvas.saveLayerAlpha(0, 0, viewWidth, viewHeight, 255,
                        4);
            }

            if (bodyColor != 0) {
                // Fills the whole canvas; the corner and dot erasing below then trims the color to
                // the outline.
                canvas.drawColor(bodyColor);
            }

            super.dispatchDraw(canvas);


            // Drawn before erasing, so the half of the stroke outside the outline is removed with
            // the corners.
            if (borderWidth > 0 && borderPath != null && !borderPath.isEmpty()) {
                canvas.drawPath(borderPath, borderPaint);
            }

            if (cornerRadius > 0 && roundPath != null && !roundPath.isEmpty()) {
                canvas.drawPath(roundPath, clearPaint);
            }
            // Dot holes are erased last, cutting through the children and the border alike.
            if (dotPath != null && !dotPath.isEmpty()) {
                canvas.drawPath(dotPath, clearPaint);
            }

            if (useLayer) {
                canvas.restore();
            }
        }
    }

    /**
     * Stores equal x and y radii and requests a redraw; the paths themselves are rebuilt only at
     * the next changed layout.
     */
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        topLeftRadii[0] = topLeftRadii[1] = topLeft;
        topRightRadii[0] = topRightRadii[1] = topRight;
        bottomRightRadii[0] = bottomRightRadii[1] = bottomRight;
        bottomLeftRadii[0] = bottomLeftRadii[1] = bottomLeft;
        invalidate();
    }

    public void setBodyColor(int bodyColor) {
        this.bodyColor = bodyColor;
        this.invalidate();

    }


    /**
     * Updates the paint as well as the field, since dispatchDraw draws with the paint.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    /**
     * The stroke width on the paint is what the border draw uses.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(this.borderWidth);

        invalidate();
    }


}
