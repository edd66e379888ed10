/*
 * Adds a separator line to the order summary; it keeps only its context and inflates its own
 * layout, whether built from code or from XML through the attribute constructor.
 */
package com.galrelio.ui.activity.order.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.galrelio.R;

public class OrderInfoItemlineView extends LinearLayout {

    private Context context;

    public OrderInfoItemlineView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public OrderInfoItemlineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public void initView() {
        LayoutInflater.from(context).inflate(R.layout.item_order_info_line_view,this);
    }
}
