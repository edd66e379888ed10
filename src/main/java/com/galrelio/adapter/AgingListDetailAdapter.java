/*
 * Renders the repayment plan of an instalment bill, one row per instalment, with its number out of
 * the total, the due date, the principal and a status label.
 */
package com.galrelio.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.AgingListDetailActivityBean;
import com.galrelio.util.app.DateFormatter;
import com.galrelio.util.format.PriceFormatter;

import java.util.List;

/**
 * 账期详情adapter
 */
public class AgingListDetailAdapter extends BaseQuickAdapter<AgingListDetailActivityBean.RepayPlanListBean, BaseViewHolder> {
    public AgingListDetailAdapter(@Nullable List data) {
        super(R.layout.item_aging_list_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgingListDetailActivityBean.RepayPlanListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, AgingListDetailActivityBean.RepayPlanListBean bean) {
        // For example instalment 3 of 12 shows 3/12期.
        holder.setText(R.id.refundDueText, bean.getInstallmentNo() + "/" + bean.getTotalInstallmentNo() + "期");
        // The agreed repay date is formatted with a dot as separator.
        holder.setText(R.id.refundDateText, DateFormatter.formatDate(bean.getAgreedRepayDate(), "."));
        // Principal is turned into a string and then formatted to two decimals.
        holder.setText(R.id.refundPriceText, "金额：" + PriceFormatter.format(bean.getDuePrincipal() + "", 2));
        // Status 2 ends here and skips the overdue branch, so the text colour is not touched for
        // it.
        if ("2".equals(bean.getRepayPlanStatus())) {
            //已还款
            holder.setText(R.id.stateText, "已还款");
        } else {
            // Statuses other than 0 and the empty string set no label of their own.
            if ("0".equals(bean.getRepayPlanStatus())) {
                //待还款
                holder.setText(R.id.stateText, "待还款");
            } else if ("".equals(bean.getRepayPlanStatus())) {
                //部分已还
                holder.setText(R.id.stateText, "部分已还");
            }
            // Overdue overrides the label just set, so an overdue instalment shows 已逾期 in red
            // whatever its status; otherwise only the colour is reset to grey.
            if (bean.isOverdue()) {
                //已逾期
                holder.setTextColor(R.id.stateText, ContextCompat.getColor(mContext, R.color.color_F85656));
                holder.setText(R.id.stateText, "已逾期");
            } else {
                holder.setTextColor(R.id.stateText, ContextCompat.getColor(mContext, R.color.color_999999));
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
