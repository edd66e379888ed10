/*
 * Draws a horizontal percentage bar pinned to the bottom of the view. It has an accent-colored
 * part up to the current progress, a grey part for the rest, a two-circle knob at the boundary and
 * the percentage text above the knob. Sizes are converted from dp and sp once, in the constructor.
 * Every position is recomputed in onDraw from the measured width and height, so the bar follows
 * whatever size the layout gives it. setProgress stores an integer percentage and invalidates to
 * trigger that redraw.
 */
package com.galrelio.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.galrelio.R;

public class NumberProgressBar extends View {
    /**
     * Fixed ARGB color for the part of the bar beyond the progress point.
     */
    private int unreachedBarColor = 0xFFE5E5E5;//未到达的进度条颜色

    /**
     * Percentage on a 0 to 100 scale; onDraw divides it by 100 without clamping.
     */
    private int progress = 0;               //当前进度

    //初始化画笔
    private Paint reachedPaint = new Paint();
    private Paint unreachedPaint = new Paint();
    private Paint leftCirclePaint = new Paint();
    private Paint rightCirclePaint = new Paint();
    private Paint textPaint = new Paint();

    private float textHeight;

    /**
     * Pixel radii set from dp in the constructor: leftCircleRadius comes from 8 dp and
     * rightCircleBiggerRadius from 4 dp, and the 4 dp dot is drawn over the 8 dp one.
     */
    private int leftCircleRadius;
    private int rightCircleBiggerRadius;
    private int barWidth;
    private int barCenterY;

    private RectF leftCircleRect;
    private RectF rightCircleRect;

    private float halfBarHeight;
    /**
     * The bar runs from 2 * sidePadding to the width minus 2 * sidePadding.
     */
    private int sidePadding;
    private Context context;

    private int textWidth; //显示的数值的宽度

    /**
     * The only declared constructor; dp values are converted with the display density here, before
     * initPaints uses them.
     */
    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        rightCircleBiggerRadius = dpToPx(context, 4f);
        leftCircleRadius = dpToPx(context, 8f);
        // The halving is done on the int pixel count, so 15 px gives 7.
        halfBarHeight = dpToPx(context, 10f) / 2;
        sidePadding = dpToPx(context, 6f);

        initPaints();
    }

    /**
     * The reached bar, the left dot and the text share one color resource, while the right dot is
     * white, so the knob shows as an accent ring with a white center.
     */
    private void initPaints() {
        //未完成的进度条
        unreachedPaint.setColor(unreachedBarColor); //进度条 背景颜色
        unreachedPaint.setStrokeWidth(dpToPx(context, 1f));
        unreachedPaint.setDither(true);
        unreachedPaint.setAntiAlias(true);
        unreachedPaint.setStyle(Paint.Style.FILL);

        /*-------------------------------------------------*/
        /*------------------已完成的进度条-------------*/
        reachedPaint.setColor(context.getResources().getColor(R.color.color_FF8200));
        reachedPaint.setStrokeWidth(dpToPx(context, 1f));
        reachedPaint.setAntiAlias(true);
        reachedPaint.setDither(true);
        reachedPaint.setStyle(Paint.Style.FILL);

        /*-------------------------------------------------*/
        /*---------------右侧圆点设置-------------*/
        rightCirclePaint.setColor(Color.WHITE);
        rightCirclePaint.setAntiAlias(true);
        rightCirclePaint.setStyle(Paint.Style.FILL);

        /*-------------------------------------------------*/
        /*---------------左侧圆点设置-------------*/
        leftCirclePaint.setColor(context.getResources().getColor(R.color.color_FF8200));
        leftCirclePaint.setAntiAlias(true);
        leftCirclePaint.setStyle(Paint.Style.FILL);

        /*-------------------------------------------------*/
        /*---------------文字样式设置-------------*/
        int textSize = spToPx(context, 11);
        textPaint.setColor(context.getResources().getColor(R.color.color_FF8200));
        textPaint.setTextSize(textSize); // 文字大小
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Worked example at density 2 on a 500 by 100 px view with progress 50: sidePadding is 12,
        // barWidth is 452, progressPosX is 452 * 0.5 + 24 = 250, and barCenterY is 100 - 16 = 84.
        float radio = progress / (float) 100;
        float progressPosX = (getMeasuredWidth()-sidePadding*4)*radio+2*sidePadding;
        int height = getMeasuredHeight();
        barWidth = getMeasuredWidth() - sidePadding * 4;
        // The bar center sits one left-circle radius above the bottom edge, so the whole knob fits
        // inside the view.
        barCenterY = height - leftCircleRadius;

        String text = progress + "%";
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        // Measured on every draw because the width changes with the number of digits; subtracting
        // half of it centers the label over the knob.
        textWidth = rect.width();
        textHeight = rect.height();
        // The baseline rises from the bar center by half of each radius and by two side paddings,
        // then drops by half the text height. At density 2 that is 84 - 4 - 8 - 24 + textHeight /
        // 2.
        canvas.drawText(text, progressPosX - textWidth / 2, barCenterY - rightCircleBiggerRadius / 2 - leftCircleRadius / 2-sidePadding*2 + textHeight / 2, textPaint);

        // The reached segment ends at the knob and the unreached one starts there. Both use corner
        // radius halfBarHeight, so their outer ends are fully round. At progress 0 the reached
        // rectangle has zero width.
        RectF reachedRect = new RectF(sidePadding * 2, barCenterY - halfBarHeight, progressPosX, barCenterY + halfBarHeight);
        canvas.drawRoundRect(reachedRect, halfBarHeight, halfBarHeight, reachedPaint);
        canvas.drawRoundRect(new RectF(progressPosX, barCenterY - halfBarHeight, barWidth + sidePadding * 2, barCenterY + halfBarHeight), halfBarHeight, halfBarHeight, unreachedPaint);

        //画进度位置的内外圆点
        leftCircleRect = new RectF(progressPosX - leftCircleRadius, barCenterY - leftCircleRadius,
                progressPosX + leftCircleRadius,
                barCenterY + leftCircleRadius);
        rightCircleRect = new RectF(progressPosX - rightCircleBiggerRadius, barCenterY - rightCircleBiggerRadius, progressPosX + rightCircleBiggerRadius, barCenterY + rightCircleBiggerRadius);
        // Full 360 degree arcs with useCenter true are filled circles. The larger accent dot is
        // drawn first and the white dot over it, at the same center.
        canvas.drawArc(leftCircleRect, 0, 360, true, leftCirclePaint);
        canvas.drawArc(rightCircleRect, 0, 360, true, rightCirclePaint);

    }

    /**
     * Values outside 0 to 100 are drawn as they are; for example, 120 puts the knob past the right
     * end of the bar.
     */
    public void setProgress(int pro) {
        this.progress = pro;
        invalidate();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the cast: 4 dp at density 2.625 is 10.5,
     * which gives 11.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * Uses the scaled density, so the result grows with the system font size; the cast truncates
     * instead of rounding.
     */
    public static int spToPx(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
