package com.galrelio.view.codeView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galrelio.R;

/**
 * 密码输入框：N 个格子，已输入的位显示圆点；输入由 {@link KeyboardView} 送来。
 */
public class CodeView extends View {

    private final StringBuilder code = new StringBuilder();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int length;
    private float dotRadius;
    private InputListener listener;
    private DeleteListener deleteListener;

    public CodeView(Context context) {
        this(context, null);
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CodeView);
        length = ta.getInt(R.styleable.CodeView_cv_length, 6);
        borderPaint.setColor(ta.getColor(R.styleable.CodeView_cv_borderColor, Color.parseColor("#CCCCCC")));
        dotPaint.setColor(ta.getColor(R.styleable.CodeView_cv_dotColor, Color.BLACK));
        ta.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        dotRadius = 5 * density;
    }

    public String getCode() {
        return code.toString();
    }

    public void clear() {
        code.setLength(0);
        invalidate();
    }

    public void clearCode() {
        clear();
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /** 输入一位；已满时不收 */
    void input(String digit) {
        if (code.length() >= length) {
            return;
        }
        code.append(digit);
        invalidate();
        if (listener != null) {
            listener.onInputChanged(getCode());
            if (code.length() == length) {
                listener.onInputComplete(getCode());
            }
        }
    }

    /** 删去最后一位 */
    void delete() {
        if (code.length() == 0) {
            return;
        }
        code.deleteCharAt(code.length() - 1);
        invalidate();
        if (listener != null) {
            listener.onInputChanged(getCode());
        }
        if (deleteListener != null) {
            deleteListener.onDelete(getCode());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽缺省为每格 48dp
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (length * 48 * getResources().getDisplayMetrics().density) : MeasureSpec.getSize(widthMeasureSpec);
        // 高度缺省为一个格子的宽
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width / length;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = borderPaint.getStrokeWidth() / 2;
        float cell = (getWidth() - 2 * half) / length;
        float bottom = getHeight() - half;
        canvas.drawRect(half, half, getWidth() - half, bottom, borderPaint);
        for (int i = 1; i < length; i++) {
            canvas.drawLine(half + i * cell, half, half + i * cell, bottom, borderPaint);
        }
        for (int i = 0; i < code.length(); i++) {
            canvas.drawCircle(half + (i + 0.5f) * cell, getHeight() / 2f, dotRadius, dotPaint);
        }
    }

    public interface InputListener {
        void onInputChanged(String input);

        void onInputComplete(String input);
    }

    public interface DeleteListener {
        void onDelete(String input);
    }
}
