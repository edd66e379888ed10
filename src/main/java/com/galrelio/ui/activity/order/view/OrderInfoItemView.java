/*
 * Builds one label/value row of an order summary by inflating a row layout into itself and filling
 * its title, value and coupon badge; each constructor inflates first so the setters find their
 * views, then sets content, title and badge visibility.
 */
package com.galrelio.ui.activity.order.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelio.R;

public class OrderInfoItemView extends LinearLayout {
    private TextView titleView;
    private TextView couponView;
    private TextView contentView;
    private Context context;
    public OrderInfoItemView(Context context,String title,String content) {
        super(context);
        this.context=context;
        initView();
        setContent(content);
        setTitle(title);
        setCoupon(false);
    }


    public OrderInfoItemView(Context context,String title,String content,boolean showCoupon) {
        super(context);
        this.context=context;
        initView();
        setContent(content);
        setTitle(title);
        setCoupon(showCoupon);
    }

    public void initView() {
        LayoutInflater.from(context).inflate(R.layout.item_order_info_item,this);
        titleView = (TextView) findViewById(R.id.title);
        couponView = (TextView) findViewById(R.id.coupon);
        contentView = (TextView) findViewById(R.id.content);
    }

    /**
     * An empty or null title is ignored, leaving whatever text the inflated layout gives the title
     * view.
     */
    public void setTitle(String title) {
        if(!TextUtils.isEmpty(title)&&titleView!=null)
            titleView.setText(title);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden badge takes no space in the row.
     */
    public void setCoupon(boolean coupon) {
        if (couponView != null)
            couponView.setVisibility(coupon ? VISIBLE : GONE);
    }

    public void setContent(String content){
        if(!TextUtils.isEmpty(content)&&contentView!=null)
            contentView.setText(content);
    }

    /**
     * Takes a color resource id, resolved against the stored context; returning this lets a caller
     * chain it inside addView.
     */
    public OrderInfoItemView setTitleColor(int titleColor) {
        titleView.setTextColor(ContextCompat.getColor(context,titleColor));
        return this;
    }
}
