/*
 * Shows three amounts and an arrow indicator in a layout inflated into this frame, and reports
 * taps on two regions of it to an ItemClickListener. The amounts and the arrow flag are held in
 * fields, filled from XML attributes in the constructor or from the setters. Every change ends in
 * refreshViews, which copies the fields into the text views. initView has to find the text views
 * before refreshViews first runs, so the constructor calls it only after the attributes are read.
 */
package com.galrelio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galrelio.R;

public class AccountView extends FrameLayout implements  View.OnClickListener{

    private String accountPrice;
    private String canCarryPrice;
    private String consumptionPrice;

    private View rootView;

    private TextView accountPriceView;
    private TextView canCarryPriceView;
    private TextView consumptionPriceView;

    private Boolean showArrows = true;

    private ItemClickListener itemClickListener;

    public AccountView(Context context) {
        this(context, null);
    }

    public AccountView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by their index within the AccountView styleable, so each index must
        // match its declared position; an absent string attribute yields null, which refreshViews
        // shows as ¥ 0.00.
        TypedArray tyedArray = context.obtainStyledAttributes(attrs, R.styleable.AccountView);
        accountPrice = tyedArray.getString(2);
        canCarryPrice = tyedArray.getString(1);
        consumptionPrice = tyedArray.getString(0);
        showArrows = tyedArray.getBoolean( 3, true);

        initView( context);
    }

    /**
     * Init this views
     */
    private void initView( Context context) {

        // With a null parent, the layout root's own layout parameters are not applied; addView
        // below gives it this FrameLayout's default parameters instead.
        rootView = LayoutInflater.from( context).inflate( R.layout.view_account, null);

        rootView.findViewById( R.id.lt_accout).setOnClickListener( this);
        rootView.findViewById( R.id.withdrawal).setOnClickListener( this);

        accountPriceView = (TextView) rootView.findViewById( R.id.tv_accountPrice);
        canCarryPriceView = (TextView) rootView.findViewById( R.id.tv_canCarry_price);
        consumptionPriceView = (TextView) rootView.findViewById( R.id.tv_consumption_price);

        rootView.findViewById( R.id.arrows).setVisibility( showArrows? VISIBLE: GONE);

        addView( rootView);

        refreshViews();
    }

    public void setPrices( String accountPrice, String canCarryPrice, String consumptionPrice) {

        // Keeps the current arrow setting, so only the amounts change.
        setPricesAndShowArrows( accountPrice, canCarryPrice, consumptionPrice, showArrows);
    }

    public void setPricesAndShowArrows(String accountPrice, String canCarryPrice, String consumptionPrice, boolean showArrows) {

        this.accountPrice = accountPrice;
        this.canCarryPrice = canCarryPrice;
        this.consumptionPrice = consumptionPrice;
        this.showArrows = showArrows;

        refreshViews();
    }

    public void refreshViews() {

        // Null or empty amounts show the placeholder, and any other amount is shown unchanged:
        // setPrices(null, "12.00", "") displays ¥ 0.00, 12.00 and ¥ 0.00.
        accountPriceView.setText( TextUtils.isEmpty( accountPrice) ? "¥ 0.00" : accountPrice);
        canCarryPriceView.setText( TextUtils.isEmpty( canCarryPrice) ? "¥ 0.00" : canCarryPrice);
        consumptionPriceView.setText( TextUtils.isEmpty( consumptionPrice) ? "¥ 0.00" : consumptionPrice);

        rootView.findViewById( R.id.arrows).setVisibility( showArrows? VISIBLE: GONE);
    }

    public void clearPrices() {

        // Empty strings have the same effect as null in refreshViews, so all three fields show the
        // placeholder; the arrow setting is left as it was.
        accountPrice = "";
        canCarryPrice = "";
        consumptionPrice = "";

        refreshViews();
    }

    @Override
    public void onClick( View v) {

        // Only the two views registered in initView reach here; when no listener is set, the tap
        // is dropped.
        switch ( v.getId()) {
            case R.id.lt_accout:
                if ( itemClickListener != null) {

                    itemClickListener.onAccountClick( v);
                }
                break;


            case R.id.withdrawal:
                if ( itemClickListener != null) {

                    itemClickListener.onWithdrawalClick( v);
                }
                break;
        }
    }

    public void setOnItemClickListener( ItemClickListener clickListener) {

        itemClickListener = clickListener;
    }

    public interface ItemClickListener {

        void onAccountClick( View v);

        void onWithdrawalClick( View view);
    }
}
