/*
 * A compound view showing express information and the remaining time under a bold title, inflated
 * from item_service_express_view. The two setters ignore null or empty input. The title text comes
 * only from the layout, since no setter changes it.
 */
package com.galrelio.ui.activity.aftersale.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelio.R;

public class ExpressView extends LinearLayout {

    private Context context;

    private TextView expressInfoView;
    private TextView surplusTimeView;
    private TextView titleView;


    public ExpressView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ExpressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void initView() {
        LayoutInflater.from(context).inflate(R.layout.item_service_express_view, this);
        expressInfoView = findViewById(R.id.expreeInfo);
        surplusTimeView = findViewById(R.id.surplusTime);
        titleView = findViewById(R.id.title);
        // Only the title is made bold, once, when the view is inflated.
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

    }


    public void setExpreeInfo(String expree) {
        // Null or empty input keeps the existing text, which also holds for setSurplusTime.
        if (!TextUtils.isEmpty(expree) && null != expressInfoView) {
            expressInfoView.setText(expree);
        }
    }

    public void setSurplusTime(String surplusTime) {
        if (!TextUtils.isEmpty(surplusTime) && null != surplusTimeView) {
            surplusTimeView.setText(surplusTime);
        }
    }
}
