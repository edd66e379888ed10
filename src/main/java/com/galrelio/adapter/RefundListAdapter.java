/*
 * Lists repayment records in the item_refund_list_view layout. bindRefund maps the repayment type
 * code to a title and shows the date with dot separators and the formatted amount. A tap opens the
 * refund detail screen for that record, passing the whole item.
 */
package com.galrelio.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.RefundListActivityBean;
import com.galrelio.ui.activity.zamsh.refund.RefundDetailActivity;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.app.DateFormatter;

import java.util.List;

/**
 * 退款列表适配器
 */

public class RefundListAdapter extends BaseQuickAdapter<RefundListActivityBean.RepayListBean, BaseViewHolder> {
    /**
     * Used only to start the detail activity from a row tap.
     */
    private Context context;

    public RefundListAdapter(Context context, @Nullable List<RefundListActivityBean.RepayListBean> data) {
        super(R.layout.item_refund_list_view, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RefundListActivityBean.RepayListBean item) {
        bindRefund(helper, item);
    }

    protected void bindRefund(BaseViewHolder helper, final RefundListActivityBean.RepayListBean item) {
        // Only codes 1 to 4 set the title. Any other code, or null, leaves whatever text a
        // recycled row showed before.
        if ("1".equals(item.getRepayType())) {
            helper.setText(R.id.titleText, "自动代扣");
        } else if ("2".equals(item.getRepayType())) {
            helper.setText(R.id.titleText, "用户主动还款");
        } else if ("3".equals(item.getRepayType())) {
            helper.setText(R.id.titleText, "批量归集");
        } else if ("4".equals(item.getRepayType())) {
            helper.setText(R.id.titleText, "个人线下");
        }
        helper.setText(R.id.timeText, DateFormatter.formatDate(item.getRepayDate(), "."));
        // The amount is concatenated into a string first, so 105.5 becomes "105.5", which is then
        // given to PriceFormatter with 2.
        helper.setText(R.id.priceText, PriceFormatter.format("" + item.getRepayAmount(), 2));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefundDetailActivity.start(context, item);
            }
        });
    }
}
