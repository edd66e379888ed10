/*
 * Binds sale goods from a query into the merchandise grid layout on a white background.
 * bindSellGoods parses each price getter with Long.valueOf, formats it and shows a struck-through
 * market price. It also registers lt_listContents for item-child click callbacks and fills a
 * nested flex list of goods labels.
 */
package com.galrelio.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vise.log.ViseLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.galrelio.R;
import com.galrelio.bean.QuerySellGoodsBean;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.format.PriceFormatter;

public class QuerySellListAdapter extends BaseQuickAdapter<QuerySellGoodsBean, BaseViewHolder> {

    public QuerySellListAdapter() {
        super(R.layout.item_gridview_merchandise_view, null);
    }

    @Override
    protected void convert(final BaseViewHolder holder, QuerySellGoodsBean item) {
        bindSellGoods(holder, item);
    }

    protected void bindSellGoods(final BaseViewHolder holder, final QuerySellGoodsBean item) {
        holder.itemView.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.bg_white));
        ImageView imageView = holder.getView(R.id.iv_image);
        // Default image options are used, with no placeholder or error image set here.
        ImageLoaderHolder.getInstance().displayWithOptions(imageView, item.getAttaUrl(), ImageLoader.ImageOptions.defaultOptions());

        // Each price goes through Long.valueOf with no try, so a value that does not parse throws
        // NumberFormatException out of the bind.
        holder.setText(R.id.tv_name, item.getGoodsName())
                .setText(R.id.tv_Monthly_payments,
                        "¥" + PriceFormatter.format(Long.valueOf(item.getInstallmentAmount())))
                .setText(R.id.tv_Present_price, "¥" + PriceFormatter.format(Long.valueOf(item.getPrice())))
                .setGone(R.id.tv_discount, false)
                .setText(R.id.tv_market_price,
                        String.format(mContext.getString(R.string.goods_market_price), PriceFormatter.format(Long.valueOf(item.getBasePrice()))));

        TextView textView1 = (TextView) holder.getView(R.id.tv_market_price);
        // Replacing all paint flags leaves only anti-aliasing and strike-through on the market
        // price.
        textView1.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.addOnClickListener(R.id.lt_listContents);

        //绑定标签列表
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        // A new label adapter on each bind stops labels from a recycled row's earlier item from
        // showing.
        GoodsLabelAdapter adapter = new GoodsLabelAdapter(mContext);
        if (item.getGoodsLabels() != null && item.getGoodsLabels().size() > 0) {
            // Logs the label count before the labels are laid out.
            ViseLog.d(Integer.valueOf(item.getGoodsLabels().size()));
            FlexboxLayoutManager manager = new FlexboxLayoutManager(holder.itemView.getContext());
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setJustifyContent(JustifyContent.FLEX_END);
            adapter.replaceData(item.getGoodsLabels());
            recyclerView.setLayoutManager(manager);
        }
        // Set even when there are no labels, so such rows show an empty list while any earlier
        // layout manager stays in place.
        recyclerView.setAdapter(adapter);
    }
}
