/*
 * Renders the hot-selling goods list (热销列表) as a two-column vlayout grid of product cards. Each
 * card shows the image, the name, the monthly installment, the current price and a struck-through
 * market price. Below these sits an optional row of labels laid out by a FlexboxLayoutManager.
 * Tapping a card records a ClickModel event under 货柜5, then opens the product through a "good:"
 * link built from its goods id.
 */
package com.galrelio.adapter.optimization;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vise.log.ViseLog;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.galrelio.R;
import com.galrelio.adapter.GoodsLabelAdapter;
import com.galrelio.bean.QuerySellGoodsBean;
import com.galrelio.callback.LinkRouter;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.statistics.sensors.EventParams;
import com.galrelio.statistics.sensors.SensorsTracker;
import com.galrelio.util.format.PriceFormatter;

/**
 * @说明: {@link QuerySellListsAdapter 热销列表的Adapter}
 */
public class QuerySellListsAdapter extends BaseVlayoutAdapter<QuerySellGoodsBean, BaseViewHolder> {

    public QuerySellListsAdapter() {
        super(R.layout.item_gridview_merchandise_view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two columns, with a gap of 2 between them horizontally and vertically.
        GridLayoutHelper gridHelper = new GridLayoutHelper(2);
        gridHelper.setHGap(2);
        gridHelper.setVGap(2);
        return gridHelper;
    }

    @Override
    public int getItemCount() {
        // One card for each element of the bound data.
        return getData().size();
    }

    /**
     * The constant 11 is both the view type and the getItemCount2 value.
     */
    private final int viewType9 = 11;

    @Override
    public int getItemViewType(int position) {
        return viewType9;
    }

    @Override
    public int getItemCount2() {
        return viewType9;
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, QuerySellGoodsBean querySellGoodsBean, int position) {

        // The white background is set again on every bind, so each recycled card starts from the
        // same background.
        baseViewHolder.itemView.setBackground(baseViewHolder.itemView.getContext().getResources()
                .getDrawable(R.drawable.bg_white));
        ImageView iv_image = baseViewHolder.getView(R.id.iv_image);
        ImageLoaderHolder.getInstance().displayWithOptions(iv_image, querySellGoodsBean.getAttaUrl(),
                ImageLoader.ImageOptions.defaultOptions());

        // Both prices are formatted by PriceFormatter.formatPrice and prefixed with ¥. The
        // discount view is hidden on every card, and the market price fills the goods_market_price
        // format string.
        baseViewHolder.setText(R.id.tv_name, querySellGoodsBean.getGoodsName())
                .setText(R.id.tv_Monthly_payments, "¥" + PriceFormatter.formatPrice(querySellGoodsBean.getInstallmentAmount()))
                .setText(R.id.tv_Present_price, "¥" + PriceFormatter.formatPrice(querySellGoodsBean.getPrice()))
                .setGone(R.id.tv_discount, false)
                .setText(R.id.tv_market_price, String.format(context.getString(R.string.goods_market_price),
                        PriceFormatter.formatPrice(querySellGoodsBean.getBasePrice())));
        TextView tv_market_price = baseViewHolder.getView(R.id.tv_market_price);
        // setPaintFlags replaces the existing flags, leaving only anti-aliasing and strike-through
        // on the market price.
        tv_market_price.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        //  商品内容
        baseViewHolder.addOnClickListener(R.id.lt_listContents);
        baseViewHolder.getView(R.id.lt_listContents).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The handler reads the goods at the captured position from items, not from the
                // bound bean. For example, position 3 records seat 货柜5-3 with the goods name as
                // content.
                SensorsTracker.track2("ClickModel",
                        new EventParams().add("ModelType", "货柜5")
                                .add("ModelDetailSeat", "货柜5-" + position)
                                .add("ModelContent", items.get(position).getGoodsName()));

                // 货柜5 and the goods name go with the goods link as parameters, with an empty
                // string as the last argument.
                LinkRouter.openLinkWithParams(context,
                        "good:" + items.get(position).getGoodsId(), "货柜5",
                        items.get(position).getGoodsName(), "");
            }
        });

        RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView);
        // A new label adapter is built on each bind, so labels from a recycled card do not carry
        // over.
        GoodsLabelAdapter labelAdapter = new GoodsLabelAdapter(context);
        // When there are no labels, the adapter is attached with no data and no layout manager is
        // set on this bind.
        if (querySellGoodsBean.getGoodsLabels() != null && querySellGoodsBean.getGoodsLabels().size() > 0) {
            ViseLog.d(querySellGoodsBean.getGoodsLabels().size());
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(baseViewHolder.itemView.getContext());
            layoutManager.setFlexDirection(FlexDirection.ROW);
            // Labels flow in a row and are packed toward the end edge.
            layoutManager.setJustifyContent(JustifyContent.FLEX_END);
            labelAdapter.replaceData(querySellGoodsBean.getGoodsLabels());
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView.setAdapter(labelAdapter);
    }
}
