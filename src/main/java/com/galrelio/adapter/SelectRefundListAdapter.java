/*
 * Lists monthly bills under section headers and lets the user pick one to repay. Each bill row
 * shows its month, the outstanding amount (due total minus repaid total) and a colored state. The
 * selected flag lives on each section item. A tap clears every flag, sets the tapped one, redraws
 * the list and reports the amount and statement number to the listener.
 */
package com.galrelio.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.section.SelectRefundListSection;
import com.galrelio.util.app.DateFormatter;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.view.button.SelectBtn;

import java.util.List;

/**
 * 月账单.
 */

public class SelectRefundListAdapter extends BaseSectionQuickAdapter<SelectRefundListSection, BaseViewHolder> {
    private OnRefundSelectListener listener;

    public SelectRefundListAdapter(List data) {
        super(R.layout.item_select_refund_list, R.layout.item_select_refund_header, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectRefundListSection item) {
        bindRefundItem(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SelectRefundListSection item) {
        bindHeader(helper, item);
    }

    /**
     * 绑定头部
     *
     * @param holder base
     * @param item   头部信息
     */
    protected void bindHeader(BaseViewHolder holder, final SelectRefundListSection item) {
        holder.setText(R.id.text, item.header);
    }

    /**
     * 绑定账单信息
     *
     * @param holder base
     * @param item   账单信息
     */
    protected void bindRefundItem(BaseViewHolder holder, final SelectRefundListSection item) {
        // The title is the month from formatMonth followed by the word for monthly bill.
        holder.setText(R.id.titleText, DateFormatter.formatMonth(item.getData().getStatementDate()) + "月账单");
        // The outstanding amount is the due total minus the repaid total, formatted to 2 decimals;
        // a bill with due 300 and repaid 120 shows 180.
        holder.setText(R.id.priceText, "金额：" + PriceFormatter.formatDecimal("" + (item.getData().getDueTotal() - item.getData().getRepaidTotal()), 2) + "元");
        // This pending text is the default, kept when the bill is not overdue and its repay status
        // is neither "1" nor "0".
        holder.setText(R.id.stateText, "待还款");
        // Repay status "2" (repaid, grey) takes precedence over overdue status. Overdue status "0"
        // gives amber with partial or pending text. Any other overdue status, including null,
        // falls to red overdue.
        if ("2".equals(item.getData().getRepayStatus())) {
            holder.setTextColor(R.id.stateText, ContextCompat.getColor(mContext, R.color.color_999999));
            holder.setText(R.id.stateText, "已还款");
        } else if ("0".equals(item.getData().getOverdueStatus())) {
            holder.setTextColor(R.id.stateText, ContextCompat.getColor(mContext, R.color.color_FBC200));
            if ("1".equals(item.getData().getRepayStatus())) {
                holder.setText(R.id.stateText, "部分已还");
            } else if ("0".equals(item.getData().getRepayStatus())) {
                holder.setText(R.id.stateText, "待还款");
            }
        } else {
            holder.setTextColor(R.id.stateText, ContextCompat.getColor(mContext, R.color.color_F85050));
            holder.setText(R.id.stateText, "已逾期");
        }
        SelectBtn selectBtn = holder.getView(R.id.selectBtn);
        // The button is re-set on every bind because holders are recycled across rows.
        selectBtn.setSelect(item.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the inverse of the button's shown state, so tapping an already
                // selected bill deselects it; the listener is still called with that bill's
                // amount.
                SelectBtn selectBtn = (SelectBtn) v.findViewById(R.id.selectBtn);
                clearSelection();
                item.setSelect(!selectBtn.getIsSelect());
                // A full refresh is needed so the rows cleared by clearSelection redraw their
                // buttons.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onRefundSelected(item.getData().getDueTotal() - item.getData().getRepaidTotal(), item.getData().getStatementNo());
                }
            }
        });
    }

    /**
     * 清除选中状态
     */
    public void clearSelection() {
        // The loop runs over every entry, header sections included, so no entry stays selected.
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelect(false);
        }
    }

    /**
     * 设置选择监听
     *
     * @param listener 监听
     */
    public void setOnRefundSelectListener(OnRefundSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 选中监听
     */
    public interface OnRefundSelectListener {
        void onRefundSelected(double amount, String statementNo);
    }
}
