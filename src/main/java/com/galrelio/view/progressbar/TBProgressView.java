/*
 * A rounded bar that draws a background pill across the full size and a second pill from the left
 * edge for the current percentage. Colours come from styled attributes with built-in defaults, and
 * setProgress clamps the value and redraws.
 */
package com.galrelio.view.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galrelio.R;

/**
 * 抢购进度条：圆角底条上画出已抢百分比（0-100）。
 */
public class TBProgressView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every draw call and reset with set() each time, so the previous frame's right edge
     * does not carry over.
     */
    private final RectF rect = new RectF();
    /**
     * Always within 0 to 100 because setProgress clamps it.
     */
    private int progress;

    public TBProgressView(Context context) {
        this(context, null);
    }

    public TBProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TBProgressView);
        bgPaint.setColor(ta.getColor(R.styleable.TBProgressView_tbpv_backgroundColor, Color.parseColor("#FFD9DC")));
        progressPaint.setColor(ta.getColor(R.styleable.TBProgressView_tbpv_progressColor, Color.parseColor("#FF4C5D")));
        ta.recycle();
    }

    /** 百分比，超出 0-100 的按边界画 */
    public void setProgress(int progress) {
        // For example -5 is stored as 0 and 130 as 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height makes the ends fully round.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        // At 0 nothing is drawn, so an empty bar shows only the background.
        if (progress > 0) {
            // 进度条至少一个圆的宽，窄了画不出圆角
            rect.right = Math.max(getHeight(), getWidth() * progress / 100f);
            // With width 200 and height 10, 3 percent gives 6px, which is raised to 10px, and 50
            // percent gives 100px.
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
