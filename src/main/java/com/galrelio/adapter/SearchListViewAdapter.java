/*
 * Binds goods search results into the item_goods_search layout. bindSearchResult loads the
 * picture, then fills the title, buyer rebate, monthly amount, current price and struck-through
 * reserve price inside one try block. It also sets a tap handler that opens the goods link for the
 * item's numeric id.
 */
package com.galrelio.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.TaobaoSearchBean;
import com.galrelio.callback.LinkRouter;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.format.PriceFormatter;

public class SearchListViewAdapter extends BaseQuickAdapter<TaobaoSearchBean.RowsBean, BaseViewHolder> {

    public SearchListViewAdapter() {
        super(R.layout.item_goods_search, null);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final TaobaoSearchBean.RowsBean item) {
        bindSearchResult(holder, item);
    }

    protected void bindSearchResult(BaseViewHolder holder, final TaobaoSearchBean.RowsBean item) {
        ImageView goodsImage = holder.getView(R.id.iv_Show_figure);
        ImageLoaderHolder.getInstance().displayWithOptions(goodsImage, item.getPictUrl(), ImageLoader.ImageOptions.defaultOptions());

        // Several prices are parsed with Long.valueOf. If one does not parse, the exception is
        // printed and the rest of the block is skipped, so that row keeps its older text for the
        // later fields and gets no new tap handler.
        try {
            holder.setText(R.id.tv_goods_name, item.getTitle())
                    .setText(R.id.tv_discount,
                            "返利"+PriceFormatter.format(Long.valueOf(item.getCommissionPriceByBuyer())))
                    .setText(R.id.tv_Monthly_supply, "¥" + PriceFormatter.format(item.getInstallmentAmount()))
                    .setText(R.id.tv_current_price, "现价：¥" + PriceFormatter.format(Long.valueOf(item.getZkFinalPrice())))
                    .setText(R.id.tv_market_price, PriceFormatter.format(Long.valueOf(item.getReservePrice())));
            TextView textView1 = (TextView) holder.getView(R.id.tv_market_price);
            textView1.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The link is the tbk_good prefix plus the item id, so id 123 opens
                    // tbk_good:123.
                    LinkRouter.openLink(holder.itemView.getContext(), "tbk_good:" + item.getNumIid());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
