/*
 * Header for the unbilled list. It inflates its layout into itself and shows a preformatted amount
 * string passed to the constructor.
 */
package com.galrelio.ui.activity.zamsh.refund.billslist;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelio.R;

public class NotBillsHeaderView extends LinearLayout {

    private Context context;

    public NotBillsHeaderView(Context context, String amount) {
        super(context);
        this.context = context;
        // Must run before setText, since this call is what assigns amountView.
        initView();
        amountView.setText(amount);
    }

    public void initView() {
        LayoutInflater.from(context).inflate(R.layout.item_not_bills_header_view, this);
        amountView = (TextView) findViewById(R.id.billsAmount);
        refundLayout = (LinearLayout) findViewById(R.id.yesRefundLayout);
    }


    private TextView amountView;
    private LinearLayout refundLayout;

}
