/*
 * Wraps an inflated layout holding one text view and renders that text in bold. Both constructors
 * build it the same way, and the view keeps no other state.
 */
package com.galrelio.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrelio.R;

public class MgmView extends RelativeLayout {
    private Context context;
    private TextView textView;

    public MgmView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MgmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void initView() {
        // Passing this as the root attaches the layout's children directly under this view.
        LayoutInflater.from(context).inflate(R.layout.item_mgm_view, this);
        textView = (TextView) findViewById(R.id.text);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
}
