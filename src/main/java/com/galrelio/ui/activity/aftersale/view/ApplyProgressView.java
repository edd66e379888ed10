/*
 * A compound view for the progress of an after-sale request, inflated from
 * item_after_sale_progress_view. It shows an order number, an apply time and a StepsView. The
 * string setters ignore null or empty input, and setStepsViewState passes its integer to StepsView
 * unchanged.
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

public class ApplyProgressView extends LinearLayout {

    private Context context;

    private TextView oddNoView;
    private TextView applyTimeView;
    private StepsView stepsView;


    public ApplyProgressView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ApplyProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void initView() {
        LayoutInflater.from(context).inflate(R.layout.item_after_sale_progress_view, this);
        oddNoView = findViewById(R.id.oddNo);
        applyTimeView = findViewById(R.id.applyTime);
        stepsView = findViewById(R.id.stepsView);
        // The bold style is set once when the view is inflated, and setOddNo changes only the
        // text.
        oddNoView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public void setOddNo(String oddNo) {
        // Null or empty input keeps the current text.
        if (!TextUtils.isEmpty(oddNo)) {
            if (null != oddNoView) {
                oddNoView.setText(oddNo);
            }
        }
    }

    public void setApplyTime(String timeStr) {
        if (!TextUtils.isEmpty(timeStr)) {
            if (null != applyTimeView) {
                applyTimeView.setText(timeStr);
            }
        }
    }

    /**
     * There is no range check here, so StepsView decides what each state value means.
     */
    public void setStepsViewState(int state) {
        if (null != stepsView) {
            stepsView.setStepsViewState(state);
        }
    }
}
