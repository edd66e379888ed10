/*
 * Shows account transaction rows in item_account_list: a formatted trade time, a description
 * coloured by state and a signed amount in yuan.
 */
package com.galrelio.adapter;

import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.useraccount.AccountListBean;
import com.galrelio.util.format.PriceFormatter;

/**
 * 账户明细Adapter
 */
public class AccountBalanceAdapter extends BaseQuickAdapter<AccountListBean.RowsBean, BaseViewHolder> {

    public AccountBalanceAdapter() {
        super(R.layout.item_account_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountListBean.RowsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, AccountListBean.RowsBean bean) {
        // Trade time is a compact digit string; for example 201807161230 becomes 2018-07-16 12:30.
        // Shorter or empty values leave tv_time untouched, so a reused row keeps its earlier text.
        if (!TextUtils.isEmpty(bean.getTradeTime())&&bean.getTradeTime().length()>=12){
            holder.setText(R.id.tv_time, bean.getTradeTime().substring(0,4)+"-"+bean.getTradeTime().substring(4,6)+"-"+bean.getTradeTime().substring(6,8)+" "+bean.getTradeTime().substring(8,10)+":"+bean.getTradeTime().substring(10,12));
        }
        TextView tvTitle=holder.getView(R.id.tv_title);
        tvTitle.setText(TextUtils.isEmpty(bean.getTradeDes()) ? "" : bean.getTradeDes());
        // Only PEND gets color_there; every other state, null included, gets color_bcbcbc.
        if ("PEND".equals(bean.getState())){
            tvTitle.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.color_there));
        }else {
            tvTitle.setTextColor(AppCompatResources.getColorStateList(mContext, R.color.color_bcbcbc));
        }
        // Zero and positive amounts get an explicit plus sign, negative ones get no prefix; both
        // are formatted as a long and end with 元.
        holder.setText(R.id.account_price, bean.getAmount() >= 0 ? "+" + PriceFormatter.format(Long.valueOf(bean.getAmount())) + "元" : PriceFormatter.format(Long.valueOf(bean.getAmount())) + "元");
    }

}
