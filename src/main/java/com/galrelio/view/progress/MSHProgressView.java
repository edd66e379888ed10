/*
 * Draws a circular progress gauge: a white shadowed disc, a grey track ring, a gradient arc whose
 * length follows a percentage, and four centered text rows split by a horizontal divider. Sizes
 * come from the XML attributes or the field defaults. At construction they are turned into two
 * rectangles and a set of paints, once. initColors has to run before initPaints, because the
 * paints copy the colors it loads at that moment. onDraw always paints in the same back-to-front
 * order from that cached geometry, while the public setters only swap a string or the sweep angle
 * and call invalidate.
 */
package com.galrelio.view.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.galrelio.R;

/**
 * 自定义进度条
 * 上Text--price--横线--bottomText--bottomPrice
 */
public class MSHProgressView extends View {
    //外 尺寸
    private float viewWidth = 800;
    /**
     * View size in pixels, read together with viewWidth above; onMeasure reports exactly these,
     * and the rectangles and the gradient center are all built from them.
     */
    private float viewHeight = 800;
    //内边距
    private float padding = 40;
    /**
     * With the defaults (800 px view, 40 padding), outerRect spans 40 to 760 on both axes and
     * innerRect spans 112 to 688: each side moves in by padding plus strokeWidth and back out by
     * shadowRadius.
     */
    private RectF outerRect;//外抗矩形
    private RectF innerRect;//内矩形

    private Paint ringPaint;//弧线paint
    private Paint circlePaint;//边圆

    private Paint progressPaint;//progress framework
    private Paint textPaint;//text paint
    private Paint linePaint;//slide line paint

    //边框和内框的shadow半径
    private float shadowRadius = 8;
    //内框与进度条的宽度
    private float strokeWidth = 40;

    private float topTextSize = 40;
    private float priceTextSize = 80;
    private float lineWidth = 1;

    /**
     * Always replaced in initPaints by viewHeight / 5, which is 160 for an 800 px view. The text
     * rows stack down from innerRect.top by adding textOffset, priceOffset, lineLength,
     * bottomTextSize and bottomTextOffset in turn.
     */
    private float textOffset = 0;
    private float priceOffset = 90;
    private float lineLength = 100;

    private float bottomTextSize = 80;
    private float bottomTextOffset = 60;

    private float bottomPriceTextSize = 40;
    private float bottomPriceOffset = 60;

    /**
     * Arc length in degrees drawn by drawProgress; it is assigned only in setPercentage.
     */
    private float progressSweep = 0;
    /**
     * Leaves an 8 degree gap at the top when the bar is full: starting at -86, a 352 degree sweep
     * ends at 266, four degrees before 12 o'clock.
     */
    private int maxSweep = 360 - 8;
    private int maxPercentage = 100;

    private int circleColor = Color.WHITE;
    private int shadowColor = Color.BLACK;
    /**
     * Two gradient stops filled by initColors; with no positions given, index 0 sits at the start
     * of the sweep and index 1 is reached at the end of the circle.
     */
    private int[] gradientColors = new int[2];
    private int trackColor;
    private int topTextColor = Color.BLACK;
    private int priceColor = Color.BLUE;
    private int lineColor = Color.BLUE;

    private String topText = "计算中...";
    private String priceText = "计算中...";
    private String bottomText = "计算中...";
    private String bottomPriceText = "计算中...";
    /**
     * Kept so initColors can resolve color resources with ContextCompat.
     */
    private Context context;

    /**
     * Code-only constructor; every size keeps its field default.
     */
    public MSHProgressView(Context context) {
        super(context);
        this.context = context;
        initColors();
        initPaints();
    }

    /**
     * Attributes are read by index from the styleable array before initColors and initPaints run,
     * so the rectangles and paints are built from the XML sizes; each getter falls back to the
     * current field value when the attribute is absent.
     */
    public MSHProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MSHProgressView);
        viewWidth = typedArray.getDimension(0, viewWidth);
        viewHeight = typedArray.getDimension(1, viewHeight);
        topTextSize = typedArray.getDimension(2, topTextSize);
        priceTextSize = typedArray.getDimension(3, priceTextSize);
        priceOffset = typedArray.getDimension(4, priceOffset);
        lineLength = typedArray.getDimension(5, lineLength);
        bottomTextSize = typedArray.getDimension(6, bottomTextSize);
        bottomTextOffset = typedArray.getDimension(7, bottomTextOffset);
        //与顶部文字读取同一属性
        bottomPriceTextSize = typedArray.getDimension(2, bottomPriceTextSize);
        bottomPriceOffset = typedArray.getDimension(9, bottomPriceOffset);
        // Both colors default to black when unset, so on this path the blue field default of
        // priceColor is not used.
        topTextColor = typedArray.getColor(10, Color.BLACK);
        priceColor = typedArray.getColor(11, Color.BLACK);
        lineWidth = typedArray.getDimension(12, lineWidth);

        initColors();
        initPaints();
    }

    /**
     * Loads the shadow, track, gradient and divider colors. circleColor, topTextColor and
     * priceColor are left untouched, so values read from attributes survive.
     */
    public void initColors() {
        shadowColor = ContextCompat.getColor(context, R.color.color_909090);
        //轨迹颜色
        trackColor = ContextCompat.getColor(context, R.color.color_EFF1F2);
        gradientColors[0] = ContextCompat.getColor(context, R.color.color_FFFF8200);
        gradientColors[1] = ContextCompat.getColor(context, R.color.color_FFFFB13C);
        lineColor = ContextCompat.getColor(context, R.color.color_E7E7E7);

    }

    /**
     * Builds the geometry and every paint from the current sizes and colors. It has to follow
     * initColors, since the paints copy shadowColor, trackColor, gradientColors and lineColor
     * here, and later changes to those fields do not reach the paints.
     */
    public void initPaints() {
        //绘制阴影
        setLayerType(LAYER_TYPE_SOFTWARE, null);//关闭硬件加速
        //外抗矩形
        outerRect = new RectF(
                padding,
                padding,
                viewWidth - padding,
                viewHeight - padding
        );
        //内矩行
        innerRect = new RectF(
                outerRect.left + padding + strokeWidth - shadowRadius,
                outerRect.top + padding + strokeWidth - shadowRadius,
                outerRect.right - padding - strokeWidth + shadowRadius,
                outerRect.bottom - padding - strokeWidth + shadowRadius
        );
        //进度条文字信息偏移量1/5
        textOffset = viewHeight / 5;
        /**边框***/
        circlePaint = new Paint();
        circlePaint.setColor(circleColor);
        // The stroke is padding wide and the style both fills and strokes, so the disc reaches
        // half of padding beyond the radius that drawBorder passes.
        circlePaint.setStrokeWidth(padding);
        circlePaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        /**圆环**/
        ringPaint = new Paint();
        ringPaint.setColor(trackColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);

        /**进度条**/
        progressPaint = new Paint();
        progressPaint.reset();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setDither(true);
        // Centered on viewWidth / 2, viewHeight / 2, which is also the center of the symmetric
        // innerRect, so gradient angles line up with the arc angles used in drawProgress.
        SweepGradient gradient = new SweepGradient(viewWidth / 2, viewHeight / 2, gradientColors, null);
        Matrix matrix = new Matrix();
        //由于从y轴负半轴开始扫描，为了和弧度角度对应，必须进行角度旋转纠正
        matrix.setRotate(-90, viewWidth / 2, viewHeight / 2);
        gradient.setLocalMatrix(matrix);
        progressPaint.setShader(gradient);

        /**文字**/
        textPaint = new Paint();
        textPaint.reset();
        // Center alignment makes the x passed to drawText the middle of the string, so every row
        // is centered on getWidth() / 2.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        /**线**/
        linePaint = new Paint();
        linePaint.reset();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setAntiAlias(true);

        /**test**/
        debugPaint = new Paint();
        debugPaint.setStyle(Paint.Style.STROKE);
        //debugPaint消除锯齿
        debugPaint.setAntiAlias(true);
        debugPaint.setStrokeWidth(10);
        debugPaint.setColor(Color.GREEN);
    }

    Paint debugPaint;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 调用父View的onMeasure方法
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获得宽的测量模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // 获得宽的尺寸
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // 获得高的测量模式
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 获得高的尺寸
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The measured size is always viewWidth by viewHeight, truncated to whole pixels, whatever
        // modes and sizes the parent passes.
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Back to front: border disc, full grey track, gradient arc over the track, then the text
        // rows and the divider on top. Each text method sets the shared textPaint's size and color
        // itself, so their order does not change the result.
        drawBorder(canvas);
        drawTrack(canvas);
        drawProgress(canvas);
        drawTopText(canvas);
        drawTopPrice(canvas);
        drawDivider(canvas);
        drawBottomText(canvas);
        drawBottomPrice(canvas);
    }

    /**
     * 画框
     *
     * @param canvas
     */
    public void drawBorder(Canvas canvas) {
        // With defaults, the radius is (720 - 40 - 16) / 2 = 332 around (400, 400). The 40 px
        // stroke adds 20, so the disc edge lands at 352 and leaves room inside the 800 px view for
        // the 8 px shadow.
        canvas.drawCircle(
                outerRect.centerX(),
                outerRect.centerY(),
                (outerRect.width() - padding - shadowRadius * 2) / 2,
                circlePaint
        );
    }

    /**
     * 画圆轨道
     **/
    public void drawTrack(Canvas canvas) {
        // A full 360 degree sweep draws the whole ring, which the gradient arc then covers
        // starting near the top.
        canvas.drawArc(
                innerRect,//扫描矩阵,弧所在的椭圆对象，弧的椭圆轮廓是由矩形边界框完全定义
                0,//起始点角度,等价于"three o'clock" in the Calendar system
                360,//弧持续的角度
                false,//是否闭合
                ringPaint//绘制弧的画笔
        );
    }

    /**
     * 画进度条
     **/
    public void drawProgress(Canvas canvas) {
        // -90 is straight up and angles grow clockwise, so the bar begins four degrees past 12
        // o'clock and runs clockwise for progressSweep degrees.
        canvas.drawArc(
                innerRect,
                -86,//从y轴负半轴开始，为了和弧度角度对应，必须纠正角度
                progressSweep,
                false,
                progressPaint
        );
    }

    /**
     * 画FirstString
     **/
    public void drawTopText(Canvas canvas) {
        textPaint.setTextSize(topTextSize);
        textPaint.setColor(topTextColor);
        // Baseline is textOffset below innerRect.top, which gives 112 + 160 = 272 with defaults.
        // The x value matches the ring center when the view is laid out at its measured size.
        int textbaseLineY = (int) (innerRect.top + textOffset);
        canvas.drawText(topText, getWidth() / 2, textbaseLineY, textPaint);
    }

    /**
     * 画FirstPrice
     **/
    public void drawTopPrice(Canvas canvas) {
        textPaint.setTextSize(priceTextSize);
        textPaint.setColor(priceColor);
        // Sits priceOffset below the top row: 272 + 90 = 362 with defaults.
        int textbaseLineY = (int) (innerRect.top + textOffset + priceOffset);
        canvas.drawText(priceText, getWidth() / 2, textbaseLineY, textPaint);
    }

    /**
     * 画分隔线
     **/
    public void drawDivider(Canvas canvas) {
        // The divider lies lineLength below the price baseline (462 with defaults) and is inset 60
        // px from each side of innerRect, so it runs from x 172 to 628.
        float startX = innerRect.left + 60;
        float startY = innerRect.top + textOffset + priceOffset + lineLength;
        float stopX = innerRect.right - 60;
        float stopY = innerRect.top + textOffset + priceOffset + lineLength;
        canvas.drawLine(startX, startY, stopX, stopY, linePaint);
    }

    /**
     * 画bottom String
     **/
    public void drawBottomText(Canvas canvas) {
        // Glyph size comes from bottomPriceTextSize, while bottomTextSize only sets the gap below
        // the divider: 462 + 80 = 542 with defaults.
        textPaint.setTextSize(bottomPriceTextSize);
        textPaint.setColor(topTextColor);
        int textbaseLineY = (int) (innerRect.top + textOffset + priceOffset + lineLength + bottomTextSize);
        canvas.drawText(bottomText, getWidth() / 2, textbaseLineY, textPaint);
    }

    /**
     * 画bottom Price
     **/
    public void drawBottomPrice(Canvas canvas) {
        // Text size here is taken from bottomPriceOffset. The baseline is bottomTextOffset below
        // the previous row: 542 + 60 = 602 with defaults.
        textPaint.setTextSize(bottomPriceOffset);
        textPaint.setColor(priceColor);
        int textbaseLineY = (int) (innerRect.top + textOffset + priceOffset + lineLength + bottomTextSize + bottomTextOffset);
        canvas.drawText(bottomPriceText, getWidth() / 2, textbaseLineY, textPaint);
    }

    /**
     * Maps a value on a 0 to maxPercentage scale onto 0 to maxSweep degrees; for example, 50 gives
     * 352 * 50 / 100 = 176. The input is not clamped, so values above 100 sweep into the gap at
     * the top. invalidate schedules onDraw with the new angle.
     */
    public void setPercentage(float percentage) {
        progressSweep = maxSweep * percentage / (float) maxPercentage;
        Log.e("====>>>>", progressSweep + "");
        invalidate();
    }

    /**
     * Each text setter only stores the string and invalidates; row positions do not depend on the
     * text.
     */
    public void setTopString(String text) {
        topText = text;
        invalidate();
    }

    public void setTopPrice(String text) {
        priceText = text;
        invalidate();
    }

    public void setBottomString(String text) {
        bottomText = text;
        invalidate();
    }

    public void setBottomPriceString(String text) {
        bottomPriceText = text;
        invalidate();
    }

}
