/*
 * Lists unpaid repayment-plan installments, one row per plan entry, using the item_bills_list_no
 * layout. For each row, convert sums the six due components with BigDecimal. It then shows the
 * description, the installment position, the agreed date and the total. A tap opens the bills
 * detail screen with the trade number and the same formatted total.
 */
package com.galrelio.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.NotBillsListFragmentBean;
import com.galrelio.ui.activity.zamsh.refund.billsdetail.BillsDetailActivity;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.app.DateFormatter;

import java.math.BigDecimal;
import java.util.List;

public class NotBillsListFragmentAdapter extends BaseQuickAdapter<NotBillsListFragmentBean.RepayPlanListBean, BaseViewHolder> {
    /**
     * Kept only so the row tap can start the detail activity.
     */
    private Context context;
    public NotBillsListFragmentAdapter(Context context, @Nullable List<NotBillsListFragmentBean.RepayPlanListBean> data) {
        super(R.layout.item_bills_list_no, data);
        this.context=context;
    }

    /**
     * The total adds principal, penalty, overdue breach, early-settle breach, interest and charge
     * as BigDecimal before converting to double. For example, 100 + 0 + 0 + 0 + 5.5 + 0 gives
     * 105.5, which becomes the string "105.5" passed to PriceFormatter with 2 as its second
     * argument.
     */
    @Override
    protected void convert(BaseViewHolder helper, NotBillsListFragmentBean.RepayPlanListBean item) {
        //各项应还金额合计
         final double totalPrices = new BigDecimal(item.getDuePrincipal()).add(new BigDecimal(item.getDuePenalty()))
            .add(new BigDecimal(item.getDueBreachOverdue())).add(new BigDecimal(item.getDueBreachEarlySettle()))
            .add(new BigDecimal(item.getDueInterest())).add(new BigDecimal(item.getDueCharge())).doubleValue();



        helper.setText(R.id.titleText,item.getRepayDescription());
        // Shows the position within the plan; installment 3 of 12 renders as [3/12期].
        helper.setText(R.id.agingText,"["+item.getInstallmentNo()+"/"+item.getTotalInstallmentNo()+"期]");
        helper.setText(R.id.timeText, DateFormatter.formatDate(item.getAgreedRepayDate()));
        helper.setText(R.id.priceText, PriceFormatter.format(totalPrices+"",2));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same formatted string the row shows, so the detail screen starts from
                // the displayed total.
                BillsDetailActivity.start(context,item.getTradeNo(),PriceFormatter.format(totalPrices+"",2));
            }
        });
    }
}
