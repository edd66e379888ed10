/*
 * Text button with two visual states, whose colors, corner radii and stroke come from XML
 * attributes. setSelect builds a new rounded background and picks the text color, fill color and
 * click listener for the given state. A tap then calls the select or not-select callback,
 * according to the last state applied. With the one-argument constructor no attribute is read and
 * setSelect is not called, so every color and radius stays zero until a state is set.
 */
package com.galrelio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.galrelio.R;
import com.galrelio.util.app.DensityUtil;

//定义类似于selector的效果，当被选中时，显示一种颜色，没有被选中时显示另一种颜色
public class BtnTextView extends android.support.v7.widget.AppCompatTextView {

    private int unselectedTextColor;
    private int selectedTextColor;
    private int unselectedBackgroundColor;
    private int selectedBackgroundColor;
    private int textPadding;
    private boolean selected;
    private float cornerRadius;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    private float strokeWidth;
    private int strokeColor;
    private OnSelectListener selectListener;
    private OnNotSelectListener notSelectListener;

    public BtnTextView(Context context) {
        super(context);
    }


    public BtnTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Values are read by index within the BtnTextView styleable. Absent attributes fall back
        // to the listed colors, 16dp padding, the unselected state, and zero radii and stroke.
        TypedArray tyedArray = context.obtainStyledAttributes( attrs, R.styleable.BtnTextView);

        unselectedTextColor = tyedArray.getColor(0, ContextCompat.getColor(context, R.color.white));
        unselectedBackgroundColor = tyedArray.getColor(2, ContextCompat.getColor(context, R.color.color_CBCBCB));
        selectedTextColor = tyedArray.getColor(1, ContextCompat.getColor(context, R.color.color_464646));
        selectedBackgroundColor = tyedArray.getColor(3, ContextCompat.getColor(context, R.color.color_FBC200));
        textPadding = tyedArray.getDimensionPixelSize(4, DensityUtil.dp2px(context,16));
        selected = tyedArray.getBoolean(5, false);
        cornerRadius = tyedArray.getDimension(6, 0);
        topLeftRadius = tyedArray.getDimension(7, 0);
        topRightRadius = tyedArray.getDimension(8, 0);
        bottomLeftRadius = tyedArray.getDimension(9, 0);
        bottomRightRadius = tyedArray.getDimension(10, 0);
        strokeWidth = tyedArray.getDimension(11, 0);
        strokeColor = tyedArray.getColor(12, ContextCompat.getColor(context, R.color.color_BCBCBC));
        setSelect(selected);
    }

    /**
     *
     * @param select  控制按钮是否被选中
     */
    public void setSelect(boolean select) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (select) {
            setTextColor(selectedTextColor);
            // Setting the click listener here replaces, on every call, any listener installed from
            // outside through setOnClickListener.
            setOnClickListener(selectClickListener);
            gradientDrawable.setColor(selectedBackgroundColor);
        } else {
            setTextColor(unselectedTextColor);
            setOnClickListener(notSelectClickListener);
            gradientDrawable.setColor(unselectedBackgroundColor);
        }
        // The stroke width is truncated to whole pixels, so 1.5px becomes 1.
        if (strokeWidth > 0 ) {
            gradientDrawable.setStroke((int) strokeWidth, strokeColor);
        }
        // A positive overall radius takes precedence over the four corner radii. Otherwise the
        // corner radii are given as x and y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so with only topLeftRadius set to 8, only that corner is rounded.
        if (cornerRadius > 0) {
            gradientDrawable.setCornerRadius(cornerRadius);
        } else {
            gradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        }
        setBackground(gradientDrawable);
    }

    /**
     * 实现按钮选中时的点击效果
     * 当按钮被选中时，给它设置选中时的监听器
     *
     */
    OnClickListener selectClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (selectListener != null) {
                selectListener.onSelect();
            }
        }
    };

    /**
     * 实现按钮没有被选中时的点击效果
     * 当按钮没有被选中时，给它设置没有被选中时的监听器
     */
    OnClickListener notSelectClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (notSelectListener != null) {
                notSelectListener.onNotSelect();
            }
        }
    };

    /**
     * 按钮被选中时的接口、方法
     */
    public interface OnSelectListener {
        void onSelect();
    }

    /**
     * 按钮没有被选中时的接口、方法
     */
    public interface OnNotSelectListener {
        void onNotSelect();
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setOnNotSelectListener(OnNotSelectListener notSelectListener) {
        this.notSelectListener = notSelectListener;
    }
}
