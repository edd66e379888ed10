/*
 * A plus/minus stepper widget. It inflates a layout that holds a minus button, a value label and a
 * plus button, and the view itself handles clicks on both buttons. Each click goes through onClick
 * to decrement or increment, which move value by step, show the result through setValue, and then
 * pass the resulting value to an optional OnButtonClickListener. XML attributes can preset value,
 * the limits, step and the three backgrounds during construction.
 */
package com.galrelio.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.comm.config.G;
import com.galrelio.util.app.ToastUtils;

public class NumberAddSubView extends LinearLayout implements View.OnClickListener
{

    private ImageView     subButton;
    private ImageView     addButton;
    private TextView      valueView;
    /**
     * All three start at 1, so until setMaxValue is called with something larger, the plus button
     * only shows the limit message.
     */
    private int           value = 1;
    private int           minValue = 1;
    private int           maxValue = 1;
    /**
     * Amount added or subtracted per click; it is set only from the XML attribute, with 1 as the
     * default.
     */
    private int           step = 1;

    private OnButtonClickListener listener;

    public NumberAddSubView(Context context)
    {
        this(context, null);
    }

    public NumberAddSubView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    @SuppressLint("RestrictedApi")
    public NumberAddSubView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // Inflating into this attaches the layout's children to this LinearLayout, which is why
        // findViewById on the next lines finds them.
        inflate(context, R.layout.layout_add_sub_number, this);
        subButton = (ImageView) findViewById(R.id.btn_sub);
        valueView = (TextView) findViewById(R.id.tv_value);
        addButton = (ImageView) findViewById(R.id.btn_add);

        subButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        if (attrs != null)
        {
            TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.NumberAddSubView);
            // Attribute indices 0 to 6 address entries of R.styleable.NumberAddSubView. Only
            // positive numbers are applied, so an absent, zero or negative attribute leaves the
            // field at 1.
            int value = a.getInt(0, 0);
            if (value > 0)
            {
                setValue(value);
            }
            int minValue = a.getInt(1, 0);
            if (minValue > 0)
            {
                setMinValue(minValue);
            }
            int maxValue = a.getInt(2, 0);
            if (maxValue > 0)
            {
                setMaxValue(maxValue);
            }

            step = a.getInteger(6, 1);

            Drawable containerBackground = a.getDrawable(3);
            if (containerBackground != null)
            {
                // View.setBackground needs API 16, so on older devices the background attributes
                // are silently ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    setBackground(containerBackground);
                }
            }

            Drawable buttonSubBackground = a.getDrawable(4);
            if (buttonSubBackground != null)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    subButton.setBackground(buttonSubBackground);
                }
            }

            Drawable buttonAddBackground = a.getDrawable(5);
            if (buttonAddBackground != null)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    addButton.setBackground(buttonAddBackground);
                }
            }
        }

    }

    public int getMinValue()
    {
        return minValue;
    }

    public void setMinValue(int minValue)
    {
        this.minValue = minValue;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * This is the only place the label is refreshed, and it does not check value against minValue
     * or maxValue.
     */
    public void setValue(int value)
    {
        this.value = value;
        valueView.setText(value + "");
    }

    public int getMaxValue()
    {
        return maxValue;
    }

    public void setMaxValue(int maxValue)
    {
        this.maxValue = maxValue;
    }

    @Override
    public void onClick(View view)
    {
        // The listener runs after the value changes, so it receives the new value. It is also
        // called when the limit was already reached and the value did not move.
        switch (view.getId())
        {
            case R.id.btn_sub:
                decrement();
                if (listener != null)
                {
                    listener.onSubClick(view, value);
                }
                break;
            case R.id.btn_add:
                increment();
                if (listener != null)
                {
                    listener.onAddClick(view, value);
                }
                break;
        }

    }

    private void increment()
    {
        // The limit is tested on the current value. For example, value 3 with maxValue 3 shows the
        // message, and value stays 3 but is still re-rendered.
        if (value < maxValue)
        {
            value = value + step;
        }
        else
        {
            // Builds the message by appending maxValue to a fixed text and shows it through
            // ToastUtils.
            ToastUtils.show(G.getActivity(), "购买数量不能大于" + maxValue);
        }
        setValue(value);
    }

    private void decrement()
    {
        // Mirrors increment. With value 1 and minValue 1, the click shows the lower-limit message
        // and leaves value at 1.
        if (value > minValue)
        {
            value = value - step;
        }
        else
        {
            ToastUtils.show(G.getActivity(), "购买数量不能小于" + minValue);
        }
        setValue(value);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the clicked button and the value as it stands after the click has
     * been handled.
     */
    public interface OnButtonClickListener
    {
        void onSubClick(View view, int value);

        void onAddClick(View view, int value);
    }

}
