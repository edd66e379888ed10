package com.galrelio.view.countdownview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.galrelio.R;

/**
 * 倒计时：时、分、秒各画在一个色块里，中间是分隔符；在主线程每秒刷新一次。
 */
public class CountdownView extends View {

    private final CountdownConfig config;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint blockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private long deadline;      // 结束时刻（elapsedRealtime）
    private long remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining = Math.max(0, deadline - SystemClock.elapsedRealtime());
            invalidate();
            if (remaining > 0) {
                // 对齐到下一个整秒
                postDelayed(this, remaining % 1000 == 0 ? 1000 : remaining % 1000);
            }
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountdownView);
        String separator = ta.getString(R.styleable.CountdownView_cdv_separator);
        config = new CountdownConfig.Builder()
                .setFontSize(ta.getDimension(R.styleable.CountdownView_cdv_fontSize, DisplayUtil.spToPx(context, 12)))
                .setTextColor(ta.getColor(R.styleable.CountdownView_cdv_textColor, Color.WHITE))
                .setBackgroundColor(ta.getColor(R.styleable.CountdownView_cdv_blockColor, Color.BLACK))
                .setSeparator(separator != null ? separator : ":")
                .setBlockPadding(DisplayUtil.dpToPx(context, 3))
                .setBlockSpacing(DisplayUtil.dpToPx(context, 3))
                .build();
        ta.recycle();
        textPaint.setTextSize(config.getFontSize());
        textPaint.setTextAlign(Paint.Align.CENTER);
        blockPaint.setColor(config.getBackgroundColor());
    }

    /** 从 millis 毫秒开始倒数 */
    public void start(long millis) {
        removeCallbacks(tick);
        deadline = SystemClock.elapsedRealtime() + millis;
        tick.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (deadline > 0) {
            removeCallbacks(tick);
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    private float blockWidth() {
        return textPaint.measureText("00") + 2 * config.getBlockPadding();
    }

    private float separatorWidth() {
        return textPaint.measureText(config.getSeparator()) + 2 * config.getBlockSpacing();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int width = (int) Math.ceil(3 * blockWidth() + 2 * separatorWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.descent - fm.ascent + 2 * config.getBlockPadding()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long seconds = (remaining + 999) / 1000;
        String[] parts = {DisplayUtil.padTwoDigits((int) (seconds / 3600)),
                DisplayUtil.padTwoDigits((int) (seconds / 60 % 60)), DisplayUtil.padTwoDigits((int) (seconds % 60))};
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float baseline = (top + bottom - fm.ascent - fm.descent) / 2;
        float radius = config.getBlockPadding();
        float x = getPaddingLeft();
        for (int i = 0; i < parts.length; i++) {
            float w = Math.max(blockWidth(), textPaint.measureText(parts[i]) + 2 * config.getBlockPadding());
            rect.set(x, top, x + w, bottom);
            canvas.drawRoundRect(rect, radius, radius, blockPaint);
            textPaint.setColor(config.getTextColor());
            canvas.drawText(parts[i], x + w / 2, baseline, textPaint);
            x += w;
            if (i < parts.length - 1) {
                // 分隔符用色块的颜色画在块外
                textPaint.setColor(config.getBackgroundColor());
                canvas.drawText(config.getSeparator(), x + separatorWidth() / 2, baseline, textPaint);
                x += separatorWidth();
            }
        }
    }
}
