/*
 * Shows a wallet bill list grouped by month, with header rows carrying a month string and item
 * rows one bill each. Headers bind through convertHead, and onBindViewHolder also intercepts
 * header rows to give them full span and bind them directly, leaving item rows to the base
 * adapter's path.
 */
package com.galrelio.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.BillListBean;
import com.galrelio.section.BillListSection;
import com.galrelio.util.app.DateFormatter;
import com.galrelio.util.format.PriceFormatter;

import java.util.List;

public class BillListAdapter extends BaseSectionQuickAdapter<BillListSection, BaseViewHolder> {

    public BillListAdapter(int sectionHeadResId, int layoutResId, List data) {
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillListSection item) {
        bindBillItem(helper, item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, BillListSection item) {
        bindHeader(helper, item);
    }

    protected void bindHeader(BaseViewHolder holder, BillListSection section) {
        // section.header holds a date string that formatMonth turns into a month, followed by 月.
        holder.setText(R.id.text, DateFormatter.formatMonth(section.header) + "月");
    }

    protected void bindBillItem(BaseViewHolder holder, BillListSection section) {
        BillListBean.BillBean bill = section.getBillBean();
        // tradeType must not be null. WITHDRAW rows show a fixed name; every other type counts as
        // income and shows the goods name.
        if (bill.getTradeType().equals("WITHDRAW")) {
            //提现
            holder.setText(R.id.priceText, "-¥" + PriceFormatter.format(Long.valueOf(Math.abs(bill.getAmount()))));
            holder.setText(R.id.timeText, bill.getTradeTime());
            holder.setText(R.id.nameText, "提现记录");
        } else {
            //收入
            holder.setText(R.id.priceText, "+¥" + PriceFormatter.format(Long.valueOf(bill.getAmount())));
            holder.setText(R.id.timeText, bill.getTradeTime());
            holder.setText(R.id.nameText, bill.getGoodsName());
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // All non-header rows share type 0, so they use the single item layout given to the
        // constructor.
        return mData.get(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case SECTION_HEADER_VIEW:
                // Header rows inflate the section head layout given to the constructor.
                return createBaseViewHolder(getItemView(mSectionHeadResId, parent));
            default:
                return super.onCreateDefViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case SECTION_HEADER_VIEW:
                // Full span lets a header cover every column in a grid or staggered layout.
                setFullSpan(holder);
                // Layout position counts the adapter's header views, so their number is subtracted
                // to index mData; for example with one header view, layout position 5 reads
                // mData[4].
                bindHeader(holder, mData.get(holder.getLayoutPosition() - getHeaderLayoutCount()));
                break;
            default:
                super.onBindViewHolder(holder, position);
                break;
        }
    }
}
