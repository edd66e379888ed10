/*
 * Draws a 280 degree gauge that is open at the bottom. It consists of a solid background arc, a
 * dashed arc inset inside it and a progress arc over the background, plus up to four centered text
 * rows and a divider. Sizes and colors come from XML attributes read by index, or from the field
 * defaults. initPaints turns them into paints and two concentric rectangles once, so the drawing
 * only reflects a size change after initPaints runs again. onMeasure adds one stroke width to the
 * configured size, which leaves a half-stroke margin on every side. Setters store text, the sweep
 * or the bottom-rows flag and invalidate, and onDraw then repaints everything.
 */
package com.galrelio.view.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galrelio.R;
import com.galrelio.util.app.AppUtils;

/**
 * 自定义ProgressView
 */
public class ProgressView extends View {
    private float strokeWidth = 30;//画笔宽度
    private float dashStrokeWidth = 10;//虚线画笔宽度
    private int dashColor = Color.RED;//虚线颜色
    /**
     * Gap on each side between the outer arc's rectangle and the dashed arc's rectangle.
     */
    private float arcInset = 30;//内虚线矩形大小
    private int backgroundArcColor = Color.RED;//圆环轨道颜色
    private int progressArcColor = Color.BLUE;//运动画笔颜色
    private float viewWidth = 500;
    private float viewHeight = 500;
    /**
     * Degrees of the progress arc. setPercentage scales into it, while the XML attribute at index
     * 8 is stored here directly as degrees.
     */
    private float progressSweep = 0;
    /**
     * Input scale for setPercentage. The division is in float, so zero would give infinity or NaN
     * instead of throwing.
     */
    private int maxPercentage = 100;
    /**
     * Length of the full gauge: drawn from -230, it ends at 50 degrees, leaving an 80 degree gap
     * centered on 6 o'clock.
     */
    private int totalSweep = 280;
    private int topTextColor = Color.RED;
    private int priceTextColor = Color.BLUE;
    private int bottomTextColor = Color.BLUE;
    private int bottomPriceTextColor = Color.BLUE;

    private float topTextSize = 50;
    private float priceTextSize = 100;
    private float bottomTextSize = 30;
    private float bottomPriceTextSize = 30;

    /**
     * Pixels the top row's baseline sits above the arc center.
     */
    private int topTextOffset = 60;//中点上的矩形
    /**
     * bottomTextOffset and bottomPriceOffset are distances up from arcRect.bottom to the third and
     * fourth baselines; the divider is placed dividerOffset above the third row.
     */
    private float bottomTextOffset = 60;//底部矩形高度
    private int bottomPriceOffset = 30;

    private String topText = "";//第一行字
    private String priceText = "";//第二行字
    private String bottomText = "";//第三行字
    private String bottomPriceText = "";//第四行字
    /**
     * Set through setBottomContntHide; while it is true, the two bottom rows are drawn.
     */
    private boolean bottomContentVisible = true;

    private Paint backgroundArcPaint;//背景圆环轨道
    private Paint progressArcPaint;//前景圆环

    private Paint topTextPaint;//第一行字
    private Paint priceTextPaint;// 第二行字
    private Paint bottomTextPaint;//第三行字
    private Paint bottomPricePaint;//第四行字
    private Paint dashPaint;//虚线
    private Paint unusedPaint;//未使用

    private RectF arcRect;//外弧形矩阵
    private RectF innerArcRect;//内弧形矩阵

    private Context context;
    /**
     * dividerLength is the divider's horizontal span and dividerWidth its thickness, used as the
     * stroke width.
     */
    private float dividerLength = 180;
    private float dividerWidth = 20;
    private int dividerColor = Color.RED;
    private float dividerOffset = 90;//矩形初始高度
    private Paint dividerPaint;
    private Bitmap pointBitmap;

    /**
     * Code-only constructor; every field keeps its default.
     */
    public ProgressView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    /**
     * Reads each attribute by its index in the styleable array, falling back to the field value,
     * and only then builds the paints so they pick up the XML values.
     */
    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
        strokeWidth = typedArray.getDimension(0, strokeWidth);
        dashStrokeWidth = typedArray.getDimension(1, dashStrokeWidth);
        dashColor = typedArray.getColor(2, dashColor);
        arcInset = typedArray.getDimension(3, arcInset);
        backgroundArcColor = typedArray.getColor(4, backgroundArcColor);
        progressArcColor = typedArray.getColor(5, progressArcColor);
        viewWidth = typedArray.getDimension(6, viewWidth);
        viewHeight = typedArray.getDimension(7, viewHeight);
        // Read as an integer and kept as degrees, not scaled like a percentage.
        progressSweep = typedArray.getInteger(8, (int) progressSweep);
        maxPercentage = typedArray.getInteger(9, maxPercentage);
        topTextColor = typedArray.getColor(10, topTextColor);
        priceTextColor = typedArray.getColor(11, priceTextColor);
        bottomTextColor = typedArray.getColor(12, bottomTextColor);
        bottomPriceTextColor = typedArray.getColor(13, bottomPriceTextColor);
        topTextSize = typedArray.getDimension(14, topTextSize);
        priceTextSize = typedArray.getDimension(15, priceTextSize);
        bottomTextSize = typedArray.getDimension(16, bottomTextSize);
        bottomPriceTextSize = typedArray.getDimension(17, bottomPriceTextSize);
        bottomTextOffset = typedArray.getDimension(18, bottomTextOffset);
        dividerLength = typedArray.getDimension(19, dividerLength);
        dividerWidth = typedArray.getDimension(20, dividerWidth);
        dividerColor = typedArray.getColor(21, dividerColor);
        dividerOffset = typedArray.getDimension(22, dividerOffset);
        initPaints();
    }

    public void initPaints() {

        /**背景英弧**/
        backgroundArcPaint = new Paint();
        backgroundArcPaint.reset();
        backgroundArcPaint.setColor(backgroundArcColor);
        //设置线条宽度
        backgroundArcPaint.setStrokeWidth(strokeWidth);
        //设置画笔样式
        backgroundArcPaint.setStyle(Paint.Style.STROKE);
        //设置画笔类型
        backgroundArcPaint.setStrokeCap(Paint.Cap.ROUND);
        //设置抗锯齿
        backgroundArcPaint.setAntiAlias(true);
        //消除抖动>
        backgroundArcPaint.setDither(true);

        /**前景**/
        progressArcPaint = new Paint();
        progressArcPaint.reset();
        progressArcPaint.setColor(progressArcColor);
        progressArcPaint.setStyle(Paint.Style.STROKE);
        progressArcPaint.setStrokeWidth(strokeWidth);
        progressArcPaint.setStrokeCap(Paint.Cap.ROUND);
        progressArcPaint.setAntiAlias(true);
        progressArcPaint.setDither(true);

        /**中点上text**/
        topTextPaint = new Paint();
        topTextPaint.reset();
        topTextPaint.setColor(topTextColor);
        topTextPaint.setTextSize(topTextSize);
        topTextPaint.setTextAlign(Paint.Align.CENTER);
        topTextPaint.setAntiAlias(true);

        /**第二个**/
        priceTextPaint = new Paint();
        priceTextPaint.reset();
        priceTextPaint.setColor(priceTextColor);
        priceTextPaint.setTextSize(priceTextSize);
        priceTextPaint.setTextAlign(Paint.Align.CENTER);
        priceTextPaint.setAntiAlias(true);

        /**底部text**/
        bottomTextPaint = new Paint();
        bottomTextPaint.reset();
        bottomTextPaint.setColor(bottomTextColor);
        bottomTextPaint.setTextSize(bottomTextSize);
        bottomTextPaint.setTextAlign(Paint.Align.CENTER);
        bottomTextPaint.setAntiAlias(true);

        /**底部text**/
        bottomPricePaint = new Paint();
        bottomPricePaint.reset();
        bottomPricePaint.setColor(bottomPriceTextColor);
        bottomPricePaint.setTextSize(bottomPriceTextSize);
        bottomPricePaint.setTextAlign(Paint.Align.CENTER);
        bottomPricePaint.setAntiAlias(true);

        /**虚线**/
        dashPaint = new Paint();
        dashPaint.reset();
        // Dash pattern of 5 px drawn and 5 px skipped, starting 1 px into the pattern.
        DashPathEffect effect = new DashPathEffect(new float[]{5, 5}, 1);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(dashStrokeWidth);
        dashPaint.setColor(dashColor);
        dashPaint.setAntiAlias(true);
        dashPaint.setPathEffect(effect);

        dividerPaint = new Paint();
        // Stroke width becomes the divider's thickness, since drawDivider draws a single line.
        dividerPaint.setStrokeWidth(dividerWidth);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setAntiAlias(true);

        //外弧形矩阵
        arcRect = new RectF(
                strokeWidth,
                strokeWidth,
                viewWidth,
                viewHeight);
        //内弧形矩阵
        innerArcRect = new RectF(
                strokeWidth + arcInset,
                strokeWidth + arcInset,
                viewWidth - arcInset,
                viewHeight - arcInset);
    }

    public void loadPointBitmap() {
        pointBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_poin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With defaults, arcRect runs from 30 to 500 and the view is 530 px, so the 30 px stroke,
        // centered on the rectangle edge, stays 15 px from each side. innerArcRect (60 to 470)
        // shares the same center, 265.
        setMeasuredDimension((int) viewWidth + (int) strokeWidth, (int) viewHeight + (int) strokeWidth);
    }

    /**
     * Angles start at 3 o'clock and grow clockwise, so -230 is 130 degrees, at the lower left. All
     * three arcs share that start, so the progress arc grows over the background from there. The
     * divider is drawn last, after the optional bottom rows.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        /**背景弧**/
        canvas.drawArc(
                arcRect,
                -230,//从位置 画
                totalSweep,//画多少度
                false,
                backgroundArcPaint
        );
        /**内弧**/
        canvas.drawArc(
                innerArcRect,
                -230,//从位置 画
                totalSweep,//画多少度
                false,
                dashPaint
        );
        /**前景弧**/
        canvas.drawArc(
                arcRect,
                -230,//从位置 画
                progressSweep,//画多少度
                false,
                progressArcPaint
        );
        /**上text**/
        drawTopText(canvas);
        /**当前price**/
        drawPriceText(canvas);
        // Both bottom rows are shown or hidden together; the divider below is drawn either way.
        if (bottomContentVisible) {
            /**bottomText**/
            drawBottomText(canvas);
            /**bottomPrice**/
            drawBottomPriceText(canvas);
        }
        /**分隔线**/
        drawDivider(canvas);

    }

    /**
     * 设置进度条
     *
     * @param
     */
    public void setPercentage(float percentage) {
        // Scales a 0 to maxPercentage value into 0 to totalSweep degrees; for example, 50 of 100
        // gives 280 * 50 / 100 = 140. There is no clamping, so values above maxPercentage run into
        // the bottom gap.
        progressSweep = (totalSweep * percentage) / maxPercentage;
        invalidate();
    }

    /**
     * 当前price
     **/
    public void drawPriceText(Canvas canvas) {
        // 文字高度 补偿到中线上
        Paint.FontMetrics fontMetrics = priceTextPaint.getFontMetrics();
        // FontMetrics.top is negative and bottom is positive, so subtracting half of each puts the
        // middle of the text box on the arc center. With top -90 and bottom 20, the baseline is
        // 265 + 45 - 10 = 300.
        int newY = (int) (arcRect.centerY() - (fontMetrics.top / 2) - (fontMetrics.bottom / 2));
        canvas.drawText(priceText, getWidth() / 2, newY, priceTextPaint);
    }

    /**
     * 上字
     **/
    public void drawTopText(Canvas canvas) {
        // Baseline sits topTextOffset above the arc center, 265 - 60 = 205 with defaults, with no
        // font-metric correction.
        int textY = (int) (arcRect.centerY() - topTextOffset);
        canvas.drawText(topText, getWidth() / 2, textY, topTextPaint);
    }

    /**
     * bottom字
     **/
    public void drawBottomText(Canvas canvas) {
        Paint.FontMetrics fontMetrics = bottomTextPaint.getFontMetrics();
        // Baseline measured up from arcRect.bottom: 500 - 60 = 440 with defaults.
        canvas.drawText(bottomText, getWidth() / 2, arcRect.bottom - bottomTextOffset, bottomTextPaint);
    }

    /**
     * bottomPrice
     **/
    public void drawBottomPriceText(Canvas canvas) {
        Paint.FontMetrics fontMetrics = bottomPricePaint.getFontMetrics();
        // 500 - 30 = 470 with defaults, so this row lies below the third row.
        canvas.drawText(bottomPriceText, getWidth() / 2, arcRect.bottom - bottomPriceOffset, bottomPricePaint);
    }

    /**
     * 画分隔线
     **/
    public void drawDivider(Canvas canvas) {
        // arcRect.width() / 2 + strokeWidth equals arcRect.centerX() because the rectangle's left
        // edge is strokeWidth. With defaults the line runs from 175 to 355 around 265, at y 500 -
        // 60 - 90 = 350.
        float startX = arcRect.width() / 2 - (dividerLength / 2) + strokeWidth;
        float startY = arcRect.bottom - bottomTextOffset - dividerOffset;
        float stopX = arcRect.width() / 2 + (dividerLength / 2) + strokeWidth;
        float stopY = arcRect.bottom - bottomTextOffset - dividerOffset;
        canvas.drawLine(startX, startY, stopX, stopY, dividerPaint);
    }

    public void checkPointBitmap() {
        if (pointBitmap != null) {
        }
    }

    /**
     * Text setters only store and invalidate; row positions stay fixed whatever the string length.
     */
    public void setTopText(String text) {
        topText = text;
        invalidate();
    }

    public void setPriceText(String text) {
        priceText = text;
        invalidate();
    }

    public void setBottomPriceText(String text) {
        bottomPriceText = text;
        invalidate();
    }

    public void setBottomText(String text) {
        bottomText = text;
        invalidate();
    }

    /**
     * Stores z as the visibility flag as is: true shows the bottom rows and false hides them.
     */
    public void setBottomContntHide(boolean z) {
        bottomContentVisible = z;
        invalidate();
    }

    //按屏幕宽度设置view尺寸
    public void fitScreenWidth() {
        // Changes the size only when AppUtils.getScreenWidth returns something other than -1.
        // arcRect and innerArcRect keep their old bounds until initPaints runs again, and
        // onMeasure reports the new size at the next measure pass.
        if (AppUtils.getScreenWidth(context) != -1) {
            viewWidth = AppUtils.getScreenWidth(context) - 30;//view宽度减30
            viewHeight = AppUtils.getScreenWidth(context) - 30;//view高度减30
        }
    }
}
