/*
 * ImageSpan that sizes its drawable to the text it covers plus margins, lets ImageSpan draw that
 * drawable, then paints the covered text over it in its own colour and size. The measured width
 * and height only grow, keeping the largest seen so far, so the background does not shrink when
 * narrower digits appear.
 */
package com.galrelio.view.span;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Draws the drawable as the background of the text and draws the text on top of it.
 * {@link android.text.style.DynamicDrawableSpan#draw(Canvas canvas, CharSequence text, int start, int end,
 * float x, int top, int y, int bottom, Paint paint)}.
 */
public class TextImageSpan extends ImageSpan {

    /**
     * 占位符的高度,保证真实图标与占位符对齐,设置占位符高度 = 图标高度
     */
    private int height = 0;
    /**
     * 占位字符串宽度
     */
    private int width = 0;
    /**
     * drawable和占位字符串的间距
     */
    private int marginLeft = 20;
    private int marginRight = 20;
    private int marginTop = 20;
    private int marginBottom = 20;
    private int color = Color.GREEN;
    private int textSize = 50;
    private int offsetX = 0;// 0 不需要偏移

    private Rect bounds = new Rect();

    public TextImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
        offsetX = 0;
    }

    public TextImageSpan setColor(int color) {
        this.color = color;
        return this;
    }

    public TextImageSpan setTextSize(int size) {
        this.textSize = size;
        return this;
    }

    public TextImageSpan setMargins(int start, int top, int end, int bottom) {
        this.marginLeft = start;
        this.marginRight = end;
        this.marginBottom = bottom;
        this.marginTop = top;
        return this;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint's size is set before measuring, so bounds follow textSize rather than the
        // TextView's own size.
        paint.setTextSize(textSize);
        paint.getTextBounds(text.toString(), start, end, bounds);
        width = (width < bounds.width()) ? bounds.width() : width;
        height = (height < bounds.height()) ? bounds.height() : height;

        // 给源图片定义边界
        getDrawable().setBounds(0, 0, width + marginLeft + marginRight, marginTop + marginBottom + height);

        super.draw(canvas, text, start, end, x + offsetX, top, y, bottom, paint);
        // 重新开始绘制画笔
        paint.setColor(color);
        paint.setTextSize(textSize);
        // These reduce to half the horizontal and half the vertical margins; the first shifts x
        // and the second shifts y. With the default margins of 20 both are 20, so text starts at x
        // + 20 and its baseline sits at y - 20 + height / 3.
        int textTransY = (getDrawable().getBounds().width() - width) / 2;
        int textTransX = (getDrawable().getBounds().height() - height) / 2;
        canvas.drawText(text.subSequence(start, end).toString(), x + textTransY + offsetX, y - textTransX + height / 3, paint);
    }

}
