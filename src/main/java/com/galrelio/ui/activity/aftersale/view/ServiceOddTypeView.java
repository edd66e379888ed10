/*
 * Shows a read-only summary of an after-sale order: service type, refund way, goods refund,
 * contact name, phone and address, each in its own TextView from the inflated layout. Each setter
 * writes only a non-empty value, so a null or empty argument keeps the text already shown, whether
 * that came from the layout or an earlier call. The block found under lt_After_sale_way can be
 * hidden or shown as one unit.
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

public class ServiceOddTypeView extends LinearLayout {

    private TextView serviceTypeView;
    private TextView refundWayView;
    private TextView goodsRefundView;
    private TextView nameView;
    private TextView phoneView;
    private TextView addressView;
    private LinearLayout afterSaleWayLayout;

    private Context context;

    public ServiceOddTypeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public ServiceOddTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    /**
     * Called from both constructors; the ids must exist in the inflated layout with the cast
     * types.
     */
    public void initView() {

        LayoutInflater.from(context).inflate(R.layout.item_service_odd_type_view,this);
        serviceTypeView = (TextView)findViewById(R.id.serviceType);
        refundWayView = (TextView) findViewById(R.id.refundWay);
        goodsRefundView = (TextView) findViewById(R.id.goodsRefund);
        nameView = (TextView) findViewById(R.id.name);
        phoneView = (TextView) findViewById(R.id.phone);
        addressView = (TextView) findViewById(R.id.address);
        afterSaleWayLayout = (LinearLayout) findViewById(R.id.lt_After_sale_way);
    }

    /**
     * Passing an empty string or null leaves the previous text in place rather than clearing it;
     * the other text setters below follow the same rule.
     */
    public void setServiceType(String serviceType){

        if(!TextUtils.isEmpty(serviceType) && serviceTypeView !=null){
            serviceTypeView.setText(serviceType);
        }

    }


    public void setRefundWay(String refundWay){
        if(!TextUtils.isEmpty(refundWay) && refundWayView !=null){
            refundWayView.setText(refundWay);
        }

    }


    public void setGoodsRefund(String goodsRefund){
        if(!TextUtils.isEmpty(goodsRefund) && goodsRefundView!=null){
            goodsRefundView.setText(goodsRefund);
        }

    }


    public void setName(String name){
        if(!TextUtils.isEmpty(name) && nameView!=null){
            nameView.setText(name);
        }

    }


    public void setPhone(String phone){
        if(!TextUtils.isEmpty(phone) && phoneView !=null){
            phoneView.setText(phone);
        }

    }


    public void setAddress(String address){
        if(!TextUtils.isEmpty(address) && addressView !=null){
            addressView.setText(address);
        }

    }

    /**
     * true shows the block, and false uses GONE so the block also frees its space in the layout.
     */
    public void setAfterSaleWayVisibility(boolean visibility){
        afterSaleWayLayout.setVisibility(visibility ? VISIBLE : GONE);
    }

}
