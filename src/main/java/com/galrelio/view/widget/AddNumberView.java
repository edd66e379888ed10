/*
 * A compound quantity stepper: minus and plus buttons around a text showing an integer, kept
 * between a minimum and maximum and changed by a step. A click changes the value first, then
 * passes the new value to an optional listener. The starting value, bounds and step can come from
 * XML attributes.
 */
package com.galrelio.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.util.common.ShapeUtil;

public class AddNumberView extends LinearLayout implements View.OnClickListener{

    private TextView mAddButton;
    private TextView mSubButton;
    private TextView mValueText;
    /**
     * Defaults are value 1 within 1..99 and step 1.
     */
    private int mValue = 1;
    private int mMinValue = 1;
    private int mMaxValue = 99;
    private int mStep = 1;
    private OnButtonClickListener mOnButtonClickListener;

    public AddNumberView(Context context) {
        this(context, null);
    }

    public AddNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("RestrictedApi")
    public AddNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.layout_add_number, this);
        setGravity(Gravity.CENTER_VERTICAL);
        mSubButton = (TextView) findViewById(R.id.btn_sub);
        mValueText = (TextView) findViewById(R.id.tv_value);
        mAddButton = (TextView) findViewById(R.id.btn_add);

        mSubButton.setOnClickListener(this);
        mAddButton.setOnClickListener(this);

        // Attributes are read by index in the NumberAddSubView styleable. Zero or negative values
        // keep the defaults, so 0 cannot be set as a value or bound from XML; the step at index 6
        // defaults to 1.
        if (attrs != null) {
            TintTypedArray localTypedArray = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.NumberAddSubView);
            int value = localTypedArray.getInt(0, 0);
            if (value > 0)setValue(value);
            int MinValue = localTypedArray.getInt(1, 0);
            if (MinValue > 0) setMinValue(MinValue);
            int MaxValue = localTypedArray.getInt(2, 0);
            if (MaxValue > 0) setMaxValue(MaxValue);
            mStep = localTypedArray.getInteger(6, 1);
            // The rounded white background with a grey border is applied only when the view is
            // built with attributes, such as from a layout file.
            setBackground(ShapeUtil.createBackground(getResources().getColor(R.color.white)
                    , DensityUtil.dp2px(context, 3.0F),DensityUtil.dp2px(context, 1.0F)
                    , getResources().getColor(R.color.color_bcbcbc)));
        }
    }

    public int getMinValue() {
        return mMinValue;
    }

    /**
     * Bounds are not checked against the current value or each other; a new bound takes effect at
     * the next click.
     */
    public void setMinValue(int mMinValue) {
        this.mMinValue = mMinValue;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Shows the value without clamping it to the bounds.
     */
    public void setValue(int mValue) {
        this.mValue = mValue;
        mValueText.setText("" + mValue);
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public void setMaxValue(int mMaxValue) {
        this.mMaxValue = mMaxValue;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_sub:
                decreaseValue();
                // The listener gets the value after the change, even when it stayed at a bound.
                if (mOnButtonClickListener != null)
                    mOnButtonClickListener.onMinusClick(v, mValue);
                break;
            case R.id.btn_add:
                increaseValue();
                if (mOnButtonClickListener != null)
                    mOnButtonClickListener.onPlusClick(v, mValue);
                break;
        }
    }

    private void increaseValue() {
        // Steps are clamped: value 97, step 5 and max 99 give 99. At the max the value stays the
        // same and is redrawn.
        if (mValue < mMaxValue){
            mValue = Math.min(mValue + mStep, mMaxValue);
        }
        setValue(mValue);
    }

    private void decreaseValue() {
        if (mValue > mMinValue){
            mValue = Math.max(mValue - mStep, mMinValue);
        }
        setValue(mValue);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mOnButtonClickListener = listener;
    }

    public interface OnButtonClickListener {
        void onPlusClick(View v, int value);

        void onMinusClick(View v, int value);
    }
}
