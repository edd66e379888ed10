/*
 * Binds search result rows into goods cards. convert hands each row to bindGoodsItem, which loads
 * the cover image and fills the name, installment, current price and struck-through base price. It
 * also routes taps to a "good:" link and fills a nested label list. The list starts with no data
 * and is filled later through the base adapter. Any exception thrown after the image call is
 * caught and printed, so the remaining steps are skipped and that row is left partly bound.
 */
package com.galrelio.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vise.log.ViseLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.galrelio.R;
import com.galrelio.bean.RecyclerSearchBean;
import com.galrelio.callback.LinkRouter;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.format.PriceFormatter;

public class SearchPreferredListViewAdapter extends BaseQuickAdapter<RecyclerSearchBean.RowsBean, BaseViewHolder> {


    /**
     * Passing null data leaves the list empty until rows are supplied through the base adapter's
     * data methods.
     */
    public SearchPreferredListViewAdapter() {
        super(R.layout.item_goods_search, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecyclerSearchBean.RowsBean item) {
        bindGoodsItem(helper, item);
    }

    /**
     * 绑定商品信息
     *
     * @param holder base
     * @param bean   商品信息
     */
    protected void bindGoodsItem(BaseViewHolder holder, final RecyclerSearchBean.RowsBean bean) {
        ImageView ivImage = holder.getView(R.id.iv_Show_figure);
        // The image is loaded outside the try block, so an exception here is not caught by the
        // handler below.
        ImageLoaderHolder.getInstance().displayWithOptions(ivImage, bean.getAttaUrl(),
                ImageLoader.ImageOptions.defaultOptions());


        try {
            // The calls are chained, so an exception in any formatting call stops the later
            // fields, the strike-through, the click handler and the labels for this row.
            holder.setText(R.id.tv_goods_name, bean.getGoodsName())
                    .setText(R.id.tv_discount, bean.getInstallmentInfo())//优惠信息
                    .setText(R.id.tv_Monthly_supply, "¥" + PriceFormatter.format(bean.getInstallmentAmount()))
                    .setText(R.id.tv_current_price, "现价：" + "¥" + PriceFormatter.format(Long.valueOf(bean.getPrice())))//现价
                    .setText(R.id.tv_market_price, PriceFormatter.format(Long.valueOf(bean.getBasePrice())));//原价
            TextView tv_market_price = holder.getView(R.id.tv_market_price);
            // Setting the flags this way replaces the view's previous paint flags rather than
            // adding to them.
            tv_market_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Passing false hides the discount view, so the text set above for it is not shown.
            holder.setGone(R.id.tv_discount, false);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The route is the "good:" prefix followed by the row's id, opened with the
                    // item view's context.
                    LinkRouter.openLink(holder.itemView.getContext(), "good:" + bean.getId());
                }
            });
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            // A fresh label adapter is attached even when there are no labels, so a recycled row
            // does not keep the previous row's labels; the layout manager is only replaced when
            // labels exist.
            GoodsLabelAdapter goodsLabelAdapter = new GoodsLabelAdapter(mContext);
            if (bean.getGoodsLabels() != null && bean.getGoodsLabels().size() > 0) {
                ViseLog.d(bean.getGoodsLabels().size());

                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(holder.itemView.getContext());
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                // FLEX_END pushes the labels toward the end of each flex row.
                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_END);//主轴方向对齐方式
                goodsLabelAdapter.replaceData(bean.getGoodsLabels());
                recyclerView.setLayoutManager(flexboxLayoutManager);
            }

            recyclerView.setAdapter(goodsLabelAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
