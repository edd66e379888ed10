/*
 * Draws a three-step review progress bar: a left step, a middle step and a result step, each with
 * a label underneath and joined by a line. The attribute constructor reads colors, sizes and the
 * start state from XML and loads three icons scaled to one size. updatePaints then colors the
 * paints from currentState, and setStepsViewState repeats updatePaints and redraws. onDraw puts
 * all labels on one baseline, with the left circle over the centre of the first label, the middle
 * marker at half the width and the right marker over the centre of the result label. It chooses an
 * icon or a circle for each marker by state, and the waiting state gets its colors inside onDraw
 * rather than in updatePaints.
 */
package com.galrelio.ui.activity.aftersale.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.galrelio.R;

public class StepsView extends View {
    /**
     * The four state codes compared with currentState; only these values take a branch in
     * updatePaints and onDraw.
     */
    public static int STATE_INIT = 1220;
    public static int STATE_WAITING = 1221;
    public static int STATE_PASSED = 1222;
    public static int STATE_FAILED = 1223;


    private Context context;

    private int redColor;
    private int yellowColor;
    private int grayColor;

    private int textColor;
    private int highlightTextColor;

    private float circleDiameter;
    private float iconSize;
    private float lineWidth;
    private float lineOffset;
    private float textSize;
    private float highlightTextSize;


    /**
     * Overwritten in both constructors: the XML attribute defaults to STATE_WAITING, and the
     * single-argument constructor forces STATE_FAILED.
     */
    private int currentState = STATE_FAILED;

    private Bitmap waitIcon;
    private Bitmap successIcon;
    private Bitmap failureIcon;

    private Paint circlePaint;
    private Paint leftLinePaint;
    private Paint rightLinePaint;
    private Paint iconPaint;
    private Paint textPaint;
    private Paint highlightTextPaint;

    /**
     * Label texts for the left step, the middle step, the result step before a decision, and the
     * passed and failed results.
     */
    private String leftLabel = "提交成功";
    private String middleLabel = "等待审核";
    private String resultLabel = "审核结果";
    private String passedLabel = "审核通过";
    private String failedLabel = "审核失败";

    public StepsView(Context context) {
        // Delegates with null attrs, so every attribute takes its default; the state is then
        // replaced and the paints rebuilt for it.
        this(context, null);
        currentState = STATE_FAILED;
        updatePaints();
    }


    public StepsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        //read custome arrays
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AfterSaleStepsView);
        redColor = typedArray.getColor(R.styleable.AfterSaleStepsView_color_red, ContextCompat.getColor(this.context, R.color.color_FF4C5D));
        yellowColor = typedArray.getColor(R.styleable.AfterSaleStepsView_color_yellow, ContextCompat.getColor(this.context, R.color.color_FBC200));
        grayColor = typedArray.getColor(R.styleable.AfterSaleStepsView_color_gray, ContextCompat.getColor(this.context, R.color.color_E6E6E6));
        // Dimension defaults pass through dpToPx, so at density 3 the 15dp circle is 45 px and the
        // 25dp icon is 75 px.
        circleDiameter = typedArray.getDimension(R.styleable.AfterSaleStepsView_circleDiameter, dpToPx(this.context, 15));
        iconSize = typedArray.getDimension(R.styleable.AfterSaleStepsView_iconSize, dpToPx(this.context, 25));
        lineWidth = typedArray.getDimension(R.styleable.AfterSaleStepsView_lineWidth, dpToPx(this.context, 5));
        highlightTextColor = typedArray.getColor(R.styleable.AfterSaleStepsView_highlightTextColor, ContextCompat.getColor(this.context, R.color.color_464646));
        textColor = typedArray.getColor(R.styleable.AfterSaleStepsView_textColor, ContextCompat.getColor(this.context, R.color.color_909090));
        highlightTextSize = typedArray.getDimension(R.styleable.AfterSaleStepsView_highlightTextSize, dpToPx(this.context, 10));
        textSize = typedArray.getDimension(R.styleable.AfterSaleStepsView_textSize, dpToPx(this.context, 10));
        // Extra gap between the icon row and the labels; defaults to 0.
        lineOffset = typedArray.getDimension(R.styleable.AfterSaleStepsView_lineToTextSpace, 0);
        currentState = typedArray.getInteger(R.styleable.AfterSaleStepsView_currentState, STATE_WAITING);

        // Icons are loaded after iconSize is read, because they are scaled to it.
        loadIcons();
        updatePaints();
    }


    public void loadIcons() {
        //load the step icons and scale them to the icon size
        Bitmap originBitmap;

        originBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_wait_reviewpng);
        waitIcon = scaleBitmap(originBitmap, iconSize, iconSize);
        originBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_audit_success);
        successIcon = scaleBitmap(originBitmap, iconSize, iconSize);
        originBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_failure_audit);
        failureIcon = scaleBitmap(originBitmap, iconSize, iconSize);

    }

    /**
     * Creates each paint on first use and resets it on later calls, so the method can run again
     * after a state change. Base colors are a red circle and gray lines, and the branches below
     * recolor them by state. STATE_WAITING and any other value keep the base colors until onDraw
     * runs.
     */
    public void updatePaints() {
        //initialize paints
        if (circlePaint == null) {
            circlePaint = new Paint();
        }
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(redColor);

        if (leftLinePaint == null) {
            leftLinePaint = new Paint();
        }
        leftLinePaint.setStrokeWidth(lineWidth);
        leftLinePaint.setAntiAlias(true);
        leftLinePaint.setStyle(Paint.Style.FILL);
        leftLinePaint.setColor(grayColor);


        if (rightLinePaint == null) {
            rightLinePaint = new Paint();
        }
        rightLinePaint.setStrokeWidth(lineWidth);
        rightLinePaint.setAntiAlias(true);
        rightLinePaint.setStyle(Paint.Style.FILL);
        rightLinePaint.setColor(grayColor);

        if (textPaint == null) {
            textPaint = new Paint();
        }
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        if (highlightTextPaint == null) {
            highlightTextPaint = new Paint();
        }
        highlightTextPaint.setColor(highlightTextColor);
        highlightTextPaint.setAntiAlias(true);
        highlightTextPaint.setTextSize(highlightTextSize);

        if (iconPaint == null) {
            iconPaint = new Paint();
        }
        iconPaint.setAntiAlias(true);

        //根据当前状态更新颜色
        if (currentState == STATE_FAILED) {
            circlePaint.setColor(redColor);
            leftLinePaint.setColor(redColor);
            rightLinePaint.setColor(redColor);
        } else if (currentState == STATE_PASSED) {

            circlePaint.setColor(yellowColor);
            leftLinePaint.setColor(yellowColor);
            rightLinePaint.setColor(yellowColor);
        } else if (currentState == STATE_INIT) {

            circlePaint.setColor(grayColor);
            leftLinePaint.setColor(grayColor);
            rightLinePaint.setColor(grayColor);
        }
    }

    /**
     * Any int is accepted. A value other than the four codes draws no middle marker, right label
     * or right marker, and leaves endX at 0 in onDraw.
     */
    public void setStepsViewState(int state) {
        currentState = state;
        updatePaints();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = widthMeasureSpec;

        // Height fits the icon row, one label line, the gap and the line width. With a 75 px icon,
        // 30 px text height, no gap and a 15 px line, it is 120 px.
        int height = (int) (iconSize + getTextHeight(highlightTextPaint) + lineOffset + lineWidth);

        setMeasuredDimension(width,height);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        //如果是等待审核，则需要更新左边线的颜色为黄色
        if (currentState == STATE_WAITING) {
            // These colors are applied on every draw because updatePaints has no waiting branch:
            // the finished left segment is yellow and the pending right segment gray.
            leftLinePaint.setColor(yellowColor);
            rightLinePaint.setColor(grayColor);
        }
        //计算线的y轴 和圆的中心坐标
        float centerHeight = iconSize / 2;
        // The label baseline sits one full text height plus lineOffset below the icon bottom, so
        // the labels fall below the icons, which are drawn from y 0.
        float textY = iconSize + getTextHeight(highlightTextPaint) + lineOffset;
        //计算左边基板
        canvas.drawText(leftLabel, 0, textY, textPaint);
        // The left circle is centred over the left label, which starts at x 0; a 60 px wide label
        // puts the circle at x 30.
        float startX = measureTextWidth(textPaint, leftLabel) / 2;

        //计算中间基板
        if (currentState == STATE_WAITING) {

            // The label is centred on half the width using the paint that draws it, so both the
            // highlighted and the plain sizes centre correctly.
            canvas.drawText(middleLabel, getWidth() / 2 - measureTextWidth(highlightTextPaint, middleLabel) / 2, textY, highlightTextPaint);
        } else {

            canvas.drawText(middleLabel, getWidth() / 2 - measureTextWidth(textPaint, middleLabel) / 2, textY, textPaint);
        }
        //计算有边基板
        float endX = 0;
        if (currentState == STATE_WAITING) {
            // The result label is right-aligned to the view edge, and endX is its centre. With a
            // 1000 px width and a 60 px label, the text starts at 940 and endX is 970.
            canvas.drawText(resultLabel, getWidth() - measureTextWidth(textPaint, resultLabel), textY, textPaint);
            endX = getWidth() - measureTextWidth(textPaint, resultLabel) / 2;

        } else if (currentState == STATE_PASSED) {
            canvas.drawText(passedLabel, getWidth() - measureTextWidth(highlightTextPaint, passedLabel), textY, highlightTextPaint);
            endX = getWidth() - measureTextWidth(highlightTextPaint, passedLabel) / 2;
        } else if (currentState == STATE_FAILED) {
            canvas.drawText(failedLabel, getWidth() - measureTextWidth(highlightTextPaint, failedLabel), textY, highlightTextPaint);
            endX = getWidth() - measureTextWidth(highlightTextPaint, failedLabel) / 2;
        }
        if (currentState == STATE_WAITING) {
            // In the waiting state the left circle is drawn yellow. The same paint is switched to
            // gray further down for the right circle, and this line sets it back to yellow on the
            // next draw.
            circlePaint.setColor(yellowColor);
        }
        //画第一个圆

        canvas.drawCircle(startX, centerHeight, circleDiameter / 2, circlePaint);

        //画第一段线
        canvas.drawLine(startX, centerHeight, getWidth() / 2, centerHeight, leftLinePaint);
        // The line is split at the middle so the two halves can take different paints in the
        // waiting state.
        canvas.drawLine(getWidth() / 2, centerHeight, endX, centerHeight, rightLinePaint);

        //画中间图片
        if (currentState == STATE_WAITING) {
            // centerHeight equals half the icon size, so subtracting it centres the scaled icon on
            // x, with its top at y 0 and its middle on the line.
            canvas.drawBitmap(waitIcon, getWidth() / 2 - centerHeight, 0, iconPaint);
        } else if (currentState == STATE_PASSED || currentState == STATE_FAILED) {
            canvas.drawCircle(getWidth() / 2, centerHeight, circleDiameter / 2, circlePaint);
        }
        //画圆与图片
        if (currentState == STATE_WAITING) {
            circlePaint.setColor(grayColor);
            canvas.drawCircle(endX, centerHeight, circleDiameter / 2, circlePaint);
        } else if (currentState == STATE_PASSED) {

            // Uses the same centring at endX: with endX 970 and a 75 px icon, the bitmap starts at
            // 932.5.
            canvas.drawBitmap(successIcon, (endX - centerHeight), 0, iconPaint);
        } else if (currentState == STATE_FAILED) {

            canvas.drawBitmap(failureIcon, (endX - centerHeight), 0, iconPaint);
        }
    }

    /**
     * Stretches each axis separately to the target size, so the source aspect ratio is not kept.
     */
    public Bitmap scaleBitmap(Bitmap src, float newWidth, float newHeight) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        Matrix matrix = new Matrix();
        float scaleX = newWidth / srcWidth;
        float scaleY = newHeight / srcHeight;
        matrix.postScale(scaleX, scaleY); // 长和宽放大缩小的比例
        return Bitmap.createBitmap(src, 0, 0, srcWidth, srcHeight, matrix, true);
    }

    private int dpToPx(Context context, float dp) {
        // Adds 0.5 before truncating to round to the nearest pixel. At density 2.75, 15dp gives
        // 41.25 + 0.5 = 41.75, stored as 41.
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }


    /**
     * Sums each character's width rounded up, so the total can exceed the plain measured width:
     * widths 10.2 and 10.7 give 11 + 11 = 22. Null or empty strings give 0.
     */
    public static int measureTextWidth(Paint paint, String str) {
        float iRet = 0;
        if (str != null && !str.equals("")) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += Math.ceil(widths[j]);
            }
        }
        return (int) iRet;
    }

    /**
     * Full line height from ascent to descent; ascent is negative, so subtracting it adds the
     * space above the baseline.
     */
    public float getTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;

    }

}
