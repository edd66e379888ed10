/*
 * A RelativeLayout that always measures square, using the width its parent allows as both the
 * exact width and height before its children are measured.
 */
package com.galrelio.view.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareItemLayout extends RelativeLayout {
    public SquareItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareItemLayout(Context context) {
        super(context);
    }

    /**
     * For example, a width spec of 300px, exact or at most, gives a 300x300 exact spec whatever
     * the height spec was, while an unspecified width gives 0x0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //先把控件设置成getDefaultSize()得到的系统默认测量大小
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        //拿到刚刚设置的measuredWidth然后将这个宽的值作为正方形的宽高！
        int squareMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        //水平和垂直都使用同一个值，所以是正方形
        super.onMeasure(squareMeasureSpec, squareMeasureSpec);
    }
}
