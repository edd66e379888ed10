/*
 * Image view that rounds any chosen corners of the loaded image, and can also fill a background
 * color and stroke a border along the rounded outline. Corners are chosen with a bitmask and a
 * radius, which setCornerMode turns into per-corner radii. onDraw lazily builds a
 * rounded-rectangle path from those radii and the view size. It then draws the background, the
 * image and the border, and finally erases everything outside the path.
 */
package com.galrelio.view.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.galrelio.R;

public class RoundNetworkImageView extends NetImageView {
    /**
     * Corner flags are single bits so they can be OR-ed together; CORNER_ALL is 15, CORNER_LEFT is
     * 9 and CORNER_RIGHT is 6.
     */
    public static final int CORNER_NONE = 0;
    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 2;
    public static final int CORNER_BOTTOM_RIGHT = 4;
	public static final int CORNER_BOTTOM_LEFT = 8;
	public static final int CORNER_ALL = CORNER_TOP_LEFT|CORNER_TOP_RIGHT|CORNER_BOTTOM_LEFT|CORNER_BOTTOM_RIGHT;
	public static final int CORNER_LEFT = CORNER_TOP_LEFT | CORNER_BOTTOM_LEFT;
	public static final int CORNER_RIGHT = CORNER_TOP_RIGHT | CORNER_BOTTOM_RIGHT;

    /**
     * Both paths are built on the first onDraw, and rebuilt on the next onDraw after the size or
     * radii change.
     */
    Path maskPath, borderPath;
    boolean layerEnabled=true;
    int cornerMode=CORNER_NONE;
    int cornerRadius=0;

    Paint borderPaint=null;
    int borderColor=0;
    int borderWidth=4;
    int clearBorderWidth=0;
    Paint clearBorderPaint=null;
    Paint maskPaint=null;

    int bodyColor=0;

	/**
	 * Each array holds the x and y radius of one corner, copied in this order into the eight-value
	 * radius array in onDraw.
	 */
	float[] topLeftRadii = {0.0f, 0.0f};
	float[] topRightRadii = {0.0f, 0.0f};
	float[] bottomRightRadii = {0.0f, 0.0f};
	float[] bottomLeftRadii = {0.0f, 0.0f};

    public RoundNetworkImageView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * The paints take the current field values, so the XML constructor calls this only after
     * reading the attributes. Both CLEAR paints erase pixels rather than painting a color.
     */
    private void initPaints() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        clearBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (clearBorderWidth > 0) {
            clearBorderPaint.setStrokeWidth(clearBorderWidth);
        } else {
            // A stroke width of 0 is Android's hairline mode, so the clear stroke still erases a
            // one-pixel line.
            clearBorderPaint.setStrokeWidth(0);
        }
        clearBorderPaint.setStyle(Paint.Style.STROKE);
        clearBorderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }


    public RoundNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundNetworkImageView);
        this.bodyColor = ta.getColor(2, this.bodyColor);
		// The border color defaults to opaque white when the attribute is absent, while bodyColor
		// keeps 0, which means no background fill.
		this.borderColor = ta.getColor(1, 0xFFFFFFFF);
        borderWidth= (int) ta.getDimension(0, borderWidth);
        clearBorderWidth= (int) ta.getDimension(3, clearBorderWidth);
        this.cornerMode = ta.getInt(5, CORNER_NONE);
        this.cornerRadius = (int) ta.getDimension(4, 0.0f);
        this.setCornerMode(this.cornerMode, this.cornerRadius);
        initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = (float) this.getWidth();
        float height = (float) this.getHeight();
        if (maskPath == null) {
			float[] radius = {this.topLeftRadii[0], this.topLeftRadii[1], this.topRightRadii[0], this.topRightRadii[1], this.bottomRightRadii[0], this.bottomRightRadii[1], this.bottomLeftRadii[0], this.bottomLeftRadii[1]};
            // 绘制时画布整体平移1像素，绘制区域宽高各减2
            // 所以需要先校准绘图位置
            float drawWidth = width - 2;
            float drawHeight = height - 2;
            float drawX = 0;
            float drawY = 0;
            this.maskPath = new Path();
            // Each corner is a 90-degree arc in a box twice its radius, and the arcs are joined by
            // straight edges. For a 100x100 view with radius 10, the top-left box is (0,0,20,20)
            // and the top-right box is (78,0,98,20). A zero radius collapses the arc to the corner
            // point, which gives a square corner.
            maskPath.arcTo(new RectF(drawX, drawY, drawX + radius[0] * 2, drawY + radius[1] * 2), 180, 90);
            maskPath.arcTo(new RectF(drawX + drawWidth - radius[2] * 2, drawY, drawX + drawWidth, drawY + radius[3] * 2), -90, 90);
            maskPath.arcTo(new RectF(drawX + drawWidth - radius[4] * 2, drawY + drawHeight - radius[5] * 2, drawX + drawWidth, drawY + drawHeight), 0, 90);
            maskPath.arcTo(new RectF(drawX, drawY + drawHeight - radius[7] * 2, drawX + radius[6] * 2, drawY + drawHeight), 90, 90);
            maskPath.close();
            borderPath = new Path();
            // The border path fills its inside. The mask uses the inverse fill, so filling it
            // covers only the area outside the rounded outline.
            borderPath.addPath(maskPath);
            borderPath.setFillType(Path.FillType.WINDING);
            maskPath.setFillType(Path.FillType.INVERSE_WINDING);
        }

        // 保存layer
        if (layerEnabled) {
            // Drawing into an offscreen layer gives the CLEAR paints a layer to erase to
            // transparent.
            canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        }

        // 绘制背景色
        if (bodyColor != 0) {
            canvas.drawColor(bodyColor);
        }
        // 绘制图片
        super.onDraw(canvas);
        // 绘制边框
        canvas.save();
		// Shifts the paths, which were built over width-2 by height-2, so they span from 1 to
		// width-1 and keep the stroke inside the view.
		canvas.translate(1.0f, 1.0f);

        // A zero border color is fully transparent, so the border pass is skipped for it as well
        // as for zero width.
        if (borderWidth > 0 && borderColor != 0) {
            // 清除原始边缘（CLEAR模式）
			canvas.drawPath(borderPath, clearBorderPaint);
            // 绘制自定义圆角边框
			canvas.drawPath(borderPath, borderPaint);
        }
        // 切除四个圆角（CLEAR模式）
        canvas.drawPath(maskPath, maskPaint);

        if (layerEnabled) {
            // 恢复画布
            canvas.restore();
        }
    }

    public void setBodyColor(int color) {
        this.bodyColor = color;
        this.invalidate();
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        this.borderPaint.setColor(this.borderColor);
        this.invalidate();
    }

    public void onBorderChanged() {
    }

    /**
     * Here the clear stroke follows the border width minus 1, clamped at 0, instead of the XML
     * clear width. A width of 4 clears with 3, and a width of 1 clears with 0.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        this.borderPaint.setStrokeWidth(this.borderWidth);
        if (this.borderWidth-1 > 0) {
            this.clearBorderPaint.setStrokeWidth(this.borderWidth-1);
        } else {
            this.clearBorderPaint.setStrokeWidth(0);
        }
        this.invalidate();
    }

	public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
		this.topLeftRadii[0] = topLeft;
		this.topLeftRadii[1] = topLeft;
		this.topRightRadii[0] = topRight;
		this.topRightRadii[1] = topRight;
		this.bottomRightRadii[0] = bottomRight;
		this.bottomRightRadii[1] = bottomRight;
		this.bottomLeftRadii[0] = bottomLeft;
		this.bottomLeftRadii[1] = bottomLeft;
		this.maskPath = null;
		this.invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.maskPath = null;
	}

    public void setCornerMode(int corner, int cornerRadius) {
        // Each flag bit chooses the radius or 0 for its corner. Corner 9 (CORNER_LEFT) with radius
        // 12 rounds the top-left and bottom-left corners by 12 and leaves the right corners
        // square.
        this.setCornerRadii(
                (corner & CORNER_TOP_LEFT & 0xFF) > 0 ? cornerRadius : 0.0f,
                (corner & CORNER_TOP_RIGHT & 0xFF) > 0 ? cornerRadius : 0.0f,
                (corner & CORNER_BOTTOM_RIGHT & 0xFF) > 0 ? cornerRadius : 0.0f,
                (corner & CORNER_BOTTOM_LEFT & 0xFF) > 0 ? cornerRadius : 0.0f
        );
    }

}
