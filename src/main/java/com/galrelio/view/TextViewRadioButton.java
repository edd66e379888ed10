/*
 * TextView styled as a selectable rounded chip that holds an ApplyTypeBean for the caller. Clicks
 * do not change the state; they report the view and its current state to an OnItemClickListener.
 * Any toggling or single-choice logic therefore lives in the listener, which can call setSelect on
 * this and sibling chips. setSelect stores the flag and builds a fresh rounded background to match
 * it.
 */
package com.galrelio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.bean.ApplyTypeBean;
import com.galrelio.util.app.DensityUtil;

@SuppressLint("AppCompatCustomView")
public class TextViewRadioButton extends TextView {
    private Context context;
    private boolean selected = false;

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private ApplyTypeBean bean;

    public TextViewRadioButton(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TextViewRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // context is stored before initView because the dp conversions and color lookups there
        // read it.
        this.context = context;
        initView();
    }

    public void initView() {
        int leftRightPadding = DensityUtil.dp2px(context, 15f);
        int topBottomPadding = DensityUtil.dp2px(context, 5f);
        setPadding(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);
        setTextColor(ContextCompat.getColor(context, R.color.color_464646));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // selected is the state before this click; nothing here flips it.
                    listener.onSelectChanged(TextViewRadioButton.this, selected);
                }
            }
        });
        // Applies the unselected background at construction, since selected starts false.
        setSelect(selected);
    }

    public void setSelect(boolean selected) {
        this.selected = selected;
        // A new drawable is built on every call, with 5 dp corners in both states. This state is
        // separate from the View's own isSelected, which setSelect never touches.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dp2px(context, 5f));
        if (selected) {
            drawable.setStroke(0, ContextCompat.getColor(context, R.color.transparent));
            drawable.setColor(ContextCompat.getColor(context, R.color.color_FBC200));
        } else {
            drawable.setStroke(DensityUtil.dp2px(context, 0.5f), ContextCompat.getColor(context, R.color.color_bcbcbc));
            drawable.setColor(ContextCompat.getColor(context, R.color.color_white));
        }
        setBackground(drawable);
    }

    public boolean getSelect(){
        return selected;
    }

    public ApplyTypeBean getBean() {
        return bean;
    }

    public void setBean(ApplyTypeBean bean) {
        this.bean = bean;
    }

    public interface OnItemClickListener {
        void onSelectChanged(TextViewRadioButton view, boolean selected);
    }
}
