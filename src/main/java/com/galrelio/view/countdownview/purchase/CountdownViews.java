/*
 * A custom View that shows a countdown as a row of rounded boxes, each holding one time unit, with
 * a separator character between boxes. It owns a CountdownsInterImpl and registers itself as that
 * timer's listener; the control methods only forward to the timer. The timer calls back
 * onFullUpdate or onSplitUpdate, which rebuild the values list and invalidate, and onDraw then
 * lays the boxes out from that list. Construction must read attributes, then fill defaults, then
 * build the paints, because each step uses the results of the one before. Measured width comes
 * from the timer's type, not from the current values.
 */
package com.galrelio.view.countdownview.purchase;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.galrelio.R;
import com.galrelio.util.app.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class CountdownViews extends View implements CountdownControl {

    protected Paint              digitPaint;                    // 数字画笔
    protected Paint              borderPaint;                   // 边框画笔
    protected Paint              backgroundPaint;               // 背景画笔
    protected Paint              separatorPaint;                // 间隔符画笔
    private   float              borderWidth;                   // 边框宽度
    private   int                borderColor;                   // 边框颜色
    private   float              horizontalPadding;             // 水平内边距
    private   int                backgroundColor;               // 背景色
    private   float              textSize;                      // 字体大小
    private   int                textColor;                     // 字体颜色
    private   float              itemSpacing;                   // 数字框之间的间距
    private   float              itemHeight;                    // 数字框高度
    private   float              cornerRadius = 0;              // 圆角
    /**
     * One single-character string per character of the separator attribute, used in order between
     * boxes; stays null when that attribute is empty.
     */
    private   String[]           separators;                    // 分隔符切割集合
    private   String             separatorText;                 // 分隔符文本集合
    private   int                separatorColor;                // 分隔符颜色
    private   float              separatorTextSize;             // 分隔符大小
    private   boolean            separatorAfterLast = false;    // 最后一个数字框之后是否也绘制分隔符
    private   Context            context;
    /**
     * Display strings for the current time, one per box, replaced on each timer callback.
     */
    private   List<String>       values;                        // 时间集合  04：16    只存04和16
    private   CountdownsInterImpl timer;                         // 倒计时时间工具类


    public CountdownViews(Context context) {
        this(context, null);
    }

    public CountdownViews(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownViews(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        values = new ArrayList<>();
        // The timer must exist before readAttributes runs, because that method sets the timer's
        // type.
        timer = new CountdownsInterImpl();
        timer.setListener(this);
        readAttributes(context, attrs);
        // Defaults are applied before the paints are created, since initPaints copies the sizes
        // and colors into them.
        applyDefaults();
        initPaints();
    }


    /**
     * 没有填自定义属性时设置默认值
     */
    private void applyDefaults() {
        // A zero value stands for an absent attribute, so an explicit 0 also gets the default;
        // borderWidth and cornerRadius get no default and stay 0.
        if (horizontalPadding == 0.0f) {
            horizontalPadding = DensityUtil.dp2px(context, 15.0f);
        }
        if (itemHeight == 0.0f) {
            itemHeight = DensityUtil.dp2px(context, 20.0f);
        }
        if (itemSpacing == 0.0f) {
            itemSpacing = DensityUtil.dp2px(context, 10.0f);
        }
        if (textSize == 0.0f) {
            textSize = DensityUtil.spToPx(context, 12.0f);
        }
        // Placed after the text size default so the separator falls back to the final text size.
        if (separatorTextSize == 0.0f) {
            separatorTextSize = textSize;
        }

        // A color attribute of 0 cannot be kept, because 0 is read as unset and replaced.
        if (borderColor == 0) {
            borderColor = getResources().getColor(R.color.white);
        }
        if (backgroundColor == 0) {
            backgroundColor = getResources().getColor(R.color.white);
        }
        if (textColor == 0) {
            textColor = getResources().getColor(R.color.black);
        }
        if (separatorColor == 0) {
            separatorColor = getResources().getColor(R.color.black);
        }
    }

    @Override
    public void resume() {
        timer.resume();
    }

    @Override
    public void start(long time) {
        timer.start(time);
    }

    @Override
    public void restart(long time) {
        timer.restart(time);
    }

    public boolean isRunning() {
        return timer.isRunning();
    }

    @Override
    public void pause() {
        timer.pause();
    }

    /**
     * Left empty: the view renders through the listener callbacks, and the timer publishes through
     * its own publishTime.
     */
    @Override
    public void publishTime(long time, CountdownsInterImpl.TimeType type) {

    }


    @Override
    public void stop() {
        timer.stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing until the first timer callback fills values.
        drawItems(canvas, values);
    }

    /**
     * Boxes are placed left to right at y = 0. Each takes 2 * borderWidth + 2 * horizontalPadding
     * + text width, then itemSpacing. E.g. border 2, padding 15 and text 14 give a 48-wide box,
     * and with spacing 10 the next box starts at 58.
     */
    public void drawItems(Canvas canvas, List<String> items) {
        if (items == null || items.size() == 0) {
            return; // Return early if no items to draw
        }
        float currentWidth = 0; // Initialize a variable to keep track of the current drawing position

        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i);
            float textWidth = digitPaint.measureText(item);

            // Draw the item's box and content
            drawBox(canvas, borderPaint, currentWidth, textWidth);
            // Drawn after the outer box and inset by borderWidth on every side. The background
            // paint therefore covers the border-colored rectangle except for a rim of borderWidth.
            drawBoxBorder(canvas, backgroundPaint, currentWidth + borderWidth, textWidth);
            drawLabel(canvas, digitPaint, currentWidth, item);

            // Draw separators, if applicable
            if (i < (separatorAfterLast ? items.size() : items.size() - 1)) {
                drawSeparator(canvas, separatorPaint, currentWidth, i, textWidth);
            }

            // Advances past this box and its gap; the gap is where drawSeparator centers its
            // character.
            currentWidth += 2 * borderWidth + 2 * horizontalPadding + itemSpacing + textWidth;
        }
    }

    private void drawBox(Canvas canvas, Paint paint, float box, float item) {
        float x = box;
        float width = 2 * borderWidth + 2 * horizontalPadding + item;
        RectF rect = new RectF(x, 0, x + width, itemHeight);
        // borderPaint keeps Paint's default FILL style, so this fills the whole box in the border
        // color.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    private void drawBoxBorder(Canvas canvas, Paint paint, float box, float item) {
        RectF rectF = new RectF(box, borderWidth, box + item + 2 * horizontalPadding, itemHeight - borderWidth);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }

    private void drawLabel(Canvas canvas, Paint paint, float box, String item) {
        Paint.FontMetrics fr = paint.getFontMetrics();
        // Text aligned vertically and horizontally in the center
        float textX = box + borderWidth + horizontalPadding;
        // The baseline is chosen from the font's top and descent so the glyphs sit roughly
        // centered within itemHeight.
        float textY = itemHeight / 2f - (fr.top + fr.descent) / 2;
        canvas.drawText(item, textX, textY, paint);
    }

    private void drawSeparator(Canvas canvas, Paint paint, float box, int item, float textWidth) {
        float spaceWidth = 2 * borderWidth + 2 * horizontalPadding + textWidth;
        // Falls back to ":" when no separator text was given or the box index runs past its
        // characters. E.g. a two-character separator text with five boxes uses ":" from the third
        // box onward.
        String separator = ":";
        if (separators != null && separators.length > 0) {
            if (separators.length > item) {
                separator = separators[item];
            }
        }
        float separatorWidth = paint.measureText(separator);
        // Centers the separator horizontally in the itemSpacing gap that follows the box.
        float x = box + spaceWidth + itemSpacing / 2 - separatorWidth / 2;
        Paint.FontMetrics fr = paint.getFontMetrics();
        // Centers the text vertically using ascent and descent, unlike drawLabel, which uses top.
        float y = (itemHeight - (fr.ascent + fr.descent)) / 2;
        canvas.drawText(separator, x, y, paint);
    }

    private void initPaints() {
        digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        digitPaint.setAntiAlias(true);
        digitPaint.setColor(textColor);
        digitPaint.setTextSize(textSize);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);

        separatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        separatorPaint.setAntiAlias(true);
        separatorPaint.setColor(separatorColor);
        separatorPaint.setTextSize(separatorTextSize);
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        // Indices are positions in the R.styleable.CountdownViews array, so they must follow that
        // array's attribute order. Missing attributes read as 0 or false and are then handled by
        // applyDefaults.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountdownViews);
        borderWidth = ta.getDimension(0, 0.0f);
        borderColor = ta.getColor(1, 0);
        horizontalPadding = ta.getDimension(2, 0.0f);
        backgroundColor = ta.getColor(3, 0);
        textSize = ta.getDimension(4, 0.0f);
        textColor = ta.getColor(5, 0);
        itemSpacing = ta.getDimension(6, 0.0f);
        itemHeight = ta.getDimension(7, 0.0f);
        cornerRadius = ta.getDimension(8, 0.0f);
        separatorColor = ta.getColor(10, 0);
        separatorTextSize = ta.getDimension(11, 0.0f);
        separatorAfterLast = ta.getBoolean(12, false);
        separatorText = ta.getString(9);

        // An empty attribute leaves separators null, so drawSeparator uses ":"; otherwise each
        // character becomes its own entry.
        if (TextUtils.isEmpty(separatorText)) separatorText = ":";
        else if (separatorText.length() >= 1) {
            separators = new String[separatorText.length()];
            for (int i = 0; i < separatorText.length(); i++) {
                separators[i] = separatorText.substring(i, i + 1);
            }
        }

        // Values outside 0 to 3 match no case and keep the timer's initial SECONDS type.
        switch (ta.getInt(13, 0)) { // 天时分秒.毫秒
            case 0:
                timer.setTimeType(CountdownsInterImpl.TimeType.SECONDS);
                break;
            case 1:     //天时分秒
                timer.setTimeType(CountdownsInterImpl.TimeType.DAYS_AT);
                break;
            case 2:     //时分秒
                timer.setTimeType(CountdownsInterImpl.TimeType.VEHICLE);
                break;
            case 3:     //时分
                timer.setTimeType(CountdownsInterImpl.TimeType.AT_THE);
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width is worked out from the time type alone, so it does not change as values update.
        int width = getAllContentWidth();
        int height = (int) (itemHeight);

        int measureWidth;
        int measureHeight;
        // Width and height go through this class's own resolveSize, not View.resolveSize, with 1
        // and 2 marking the axis.
        measureWidth = resolveSize(1, width, widthMeasureSpec);
        measureHeight = resolveSize(2, height, heightMeasureSpec);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    private int getAllContentWidth() {
        float maxNumberWidth = 0;
        int width = 0;
        int textBorderWidth = (int) (2 * borderWidth + 2 * horizontalPadding);

        maxNumberWidth = digitPaint.measureText("0");

        // Each box gets the border and padding plus two digit widths, one extra digit width is
        // added once, and gaps are counted between boxes, with one more when separatorAfterLast is
        // set. E.g. VEHICLE with textBorderWidth 30, digit width 7 and spacing 10 gives 90 + 42 +
        // 7 + 20 = 159.
        switch (timer.getTimeType()) {
            case SECONDS:       //天时分秒.毫秒
                width = (int) (textBorderWidth * 5 + 2 * 5 * maxNumberWidth + maxNumberWidth + itemSpacing * (separatorAfterLast ? 5 : 4));
                break;
            case DAYS_AT:       //天时分秒
                width = (int) (textBorderWidth * 4 + 2 * 4 * maxNumberWidth + maxNumberWidth + itemSpacing * (separatorAfterLast ? 4 : 3));
                break;
            case VEHICLE:       //时分秒
                width = (int) (textBorderWidth * 3 + 2 * 3 * maxNumberWidth + maxNumberWidth + itemSpacing * (separatorAfterLast ? 3 : 2));
                break;
            case AT_THE:        //时分
                width = (int) (textBorderWidth * 2 + 2 * 2 * maxNumberWidth + maxNumberWidth + itemSpacing * (separatorAfterLast ? 2 : 1));
                break;
        }

        return width;
    }


    /**
     * EXACTLY returns the larger of the content size and the given size, so a bigger content size
     * wins. The other modes return the content size plus the padding on that axis and do not apply
     * the AT_MOST limit.
     */
    private int resolveSize(int type, int size, int measureSpec){
        int measureMode = MeasureSpec.getMode(measureSpec);
        int measureSize = MeasureSpec.getSize(measureSpec);
        int mSize = 0;
        switch(measureMode){
            case MeasureSpec.EXACTLY:
                mSize = Math.max(size, measureSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
            default:
                if (type == 1){
                    mSize = getPaddingLeft() + getPaddingRight() + size;
                } else {
                    mSize = getPaddingTop() + getPaddingBottom() + size;
                }
                break;
        }
        return mSize;
    }

    /**
     * Called by the timer once the remaining time reaches zero or below; the view does nothing
     * then, so the last published value stays on screen.
     */
    @Override
    public void onTimeUpdate(long totalTime, long interval, CountdownsInterImpl.TimeType type) {

    }

    @Override
    public void onFullUpdate(Long day, Long hour, Long minute, Long second, Long millisecond, CountdownsInterImpl.TimeType type) {
        //天.时分秒
        values.clear();
        // Each unit is zero-padded to two characters: 5 gives "05" and 12 gives "12". Larger
        // values, such as 123 days, keep all their digits and widen their box.
        values.add(day > 9 ? String.valueOf(day) : "0" + day);
        values.add(hour > 9 ? String.valueOf(hour) : "0" + hour);
        values.add(minute > 9 ? String.valueOf(minute) : "0" + minute);
        values.add(second > 9 ? String.valueOf(second) : "0" + second);
        // Only SECONDS adds a fifth box for milliseconds, e.g. 500 shown as "500".
        if (type == CountdownsInterImpl.TimeType.SECONDS) {
            values.add(millisecond > 9 ? String.valueOf(millisecond) : "0" + millisecond);
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onSplitUpdate(Long hour, Long minute, Long second, CountdownsInterImpl.TimeType type) {
        //时分.秒
        values.clear();
        values.add(hour > 9 ? String.valueOf(hour) : "0" + hour);
        values.add(minute > 9 ? String.valueOf(minute) : "0" + minute);
        // VEHICLE shows three boxes; AT_THE shows hours and minutes only.
        if (type == CountdownsInterImpl.TimeType.VEHICLE) {
            values.add(second > 9 ? String.valueOf(second) : "0" + second);
        }
        invalidate();
    }


    /**
     * CountdownsInterImpl's own onFinished has an empty body and does not forward to the listener,
     * so the timer never reaches this method.
     */
    @Override
    public void onFinished(long totalTime, long interval, CountdownsInterImpl.TimeType type) {

    }
}
