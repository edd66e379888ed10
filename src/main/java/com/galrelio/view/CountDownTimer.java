/*
 * Custom view that, on every draw, fills the canvas white, strokes a blue rounded rectangle and
 * draws the digit 0 inside it, all at fixed pixel positions. Both steps share one Paint, so the
 * stroke style and 2px width set in drawFrame still apply when the digit is drawn.
 */
package com.galrelio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class CountDownTimer extends View{

    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    private int width = 100;
    private int height = 100;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect textBounds = new Rect();

    Context context;

    public CountDownTimer(Context context) {
        super(context);
    }

    public CountDownTimer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw( Canvas canvas) {
        super.onDraw( canvas);

        paint.setColor( Color.BLUE);

        drawFrame( canvas);
        drawCountText( canvas);
    }

    public void drawFrame( Canvas canvas) {

        paint.setColor( Color.BLUE);
        paint.setAntiAlias( true);

        canvas.drawColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);

        // Spans 46 by 62 pixels from (10, 10), with 5px corner radii.
        canvas.drawRoundRect(new RectF(10, 10, 56, 72), 5, 5, paint);
    }

    public void drawCountText( Canvas canvas) {

        paint.setColor( Color.BLACK);
        paint.setTextSize(30);
        String text = String.valueOf(0);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // Offsets the text by half its bounds; bounds 16 wide and 22 tall would give x = 31 and y
        // = 42 as the baseline start.
        canvas.drawText( text, 23 + (float) textBounds.width() / 2, 31 + (float) textBounds.height() / 2, paint);
    }
}
