/*
 * A compound view for one product row, with a network image, a title, a quantity and a price,
 * inflated from item_service_good_info. Each setter returns this, so calls can be chained, and the
 * five-argument constructor fills all four fields through them after initView. Every setter except
 * setAmount ignores null or empty input.
 */
package com.galrelio.ui.activity.aftersale.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.view.imageview.RoundNetworkImageView;

public class GoodsInfoView extends LinearLayout {

    private Context context;

    private RoundNetworkImageView imageView;
    private TextView titleView;
    private TextView numberView;
    private TextView amountView;


    public GoodsInfoView(Context context, String imgStr, String title, String number, String amount) {
        super(context);
        this.context = context;
        initView();

        // initView must run first so the views exist. The order of the four setters does not
        // matter, since each one touches only its own view.
        setImageUrl(imgStr);
        setAmount(amount);
        setTitle(title);
        setNumber(number);

    }

    public GoodsInfoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public GoodsInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void initView() {
        LayoutInflater.from(context).inflate(R.layout.item_service_good_info, this);
        imageView = findViewById(R.id.netImage);
        titleView = findViewById(R.id.titleText);
        numberView = findViewById(R.id.number);
        amountView = findViewById(R.id.amount);

    }

    public GoodsInfoView setImageUrl(String imageStr) {
        if (!TextUtils.isEmpty(imageStr) && null != imageView) {
            imageView.setUrl(imageStr);
        }
        return this;
    }

    public GoodsInfoView setTitle(String name) {
        if (!TextUtils.isEmpty(name) && null != titleView) {
            titleView.setText(name);
        }
        return this;
    }

    public GoodsInfoView setNumber(String numberStr) {
        if (!TextUtils.isEmpty(numberStr) && null != numberView) {
            // A prefix is added to the count, so "2" is shown as "数量：x2".
            numberView.setText("数量：x" + numberStr);
        }
        return this;
    }

    public GoodsInfoView setAmount(String amountStr) {
        if (!TextUtils.isEmpty(amountStr) && null != amountView) {
            // The amount gets a currency sign, so "99.00" is shown as "¥99.00".
            amountView.setText("¥"+amountStr);
        }else{
            // In this branch the null or empty value is written as the text, so unlike the other
            // setters an empty amount clears the field.
            amountView.setText(amountStr);
        }
        return this;
    }


}
