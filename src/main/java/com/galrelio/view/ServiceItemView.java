/*
 * Composite row view that inflates view_service_item into itself and fills a title, subtitle and
 * button label from XML attributes or setters. It reports button clicks to an OnItemBtnListener
 * along with the view's tag as a string.
 */
package com.galrelio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelio.R;

public class ServiceItemView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private TextView titleView;
    private TextView subTitleView;
    private BtnTextView btnView;
    private OnItemBtnListener listener;

    public ServiceItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ServiceItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Child views must be looked up before the styled attributes are applied, because the
        // setters write into them. Indexes 0, 1 and 2 of ServiceItemView are title, subtitle and
        // button text.
        initView();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ServiceItemView);

        this.setBtnText(ta.getString(2));
        this.setSubTitle(ta.getString(1));
        this.setTitle(ta.getString(0));
    }


    public void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_service_item, this);
        titleView = (TextView) findViewById(R.id.title);
        subTitleView = (TextView) findViewById(R.id.subTitle);
        btnView = (BtnTextView) findViewById(R.id.btnView);
        btnView.setOnClickListener(this);
    }

    public void setTitle(String title) {
        // Null or empty text is ignored, here and in the two setters below, so the text from the
        // inflated layout stays.
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
    }

    public void setSubTitle(String title) {
        if (!TextUtils.isEmpty(title))
            subTitleView.setText(title);
    }


    public void setBtnText(String title) {
        if (!TextUtils.isEmpty(title))
            btnView.setText(title);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The tag must be set before a click whenever a listener is attached, because its
            // toString() is sent as the type.
            listener.onItemBtnClick(this.getTag().toString());
        }
    }

    public void setOnItemBtnListener(OnItemBtnListener onItemBtnListener) {
        this.listener = onItemBtnListener;
    }


    public interface OnItemBtnListener {
        void onItemBtnClick(String type);
    }
}
