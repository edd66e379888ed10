/*
 * Binds goods rows into a vlayout grid section of two-per-row product cells. Each cell shows a
 * rounded product image, the name, two "¥" prices and a right-aligned flexbox list of labels.
 * Tapping a cell opens that goods' detail page. The adapter has no data source of its own: the
 * owning section fills it through the base adapter's data, and every bind rebuilds the cell's
 * click listener and its label adapter from the current row.
 */
package com.galrelio.adapter.zation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.galrelio.R;
import com.galrelio.adapter.GoodsLabelAdapter;
import com.galrelio.adapter.optimization.BaseVlayoutAdapter;
import com.galrelio.bean.MainGoodsInfoBean;
import com.galrelio.image.ImageLoader.ImageOptions;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.app.GoodsTrackUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 首页--商品适配器
 */
public class MainGoodsBottomAdapter extends BaseVlayoutAdapter<MainGoodsInfoBean.RowsBean, MainGoodsBottomAdapter.MainGoodsBottomViewHolder> {

    public MainGoodsBottomAdapter() {
        super(R.layout.item_goods_main_info);
        // The home sections in this package set distinct view types: 1, 5, 7, 8 and this 10.
        this.viewType = 10;
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero cells, so the section renders empty instead of throwing.
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper layoutHelper = getItemTypeHelper(2);
        // With auto-expand off, a last row holding fewer cells than columns keeps normal cell
        // widths instead of stretching them to fill the row.
        layoutHelper.setAutoExpand(false);
        layoutHelper.setHGap(dpToPx(10.0F));
        layoutHelper.setVGap(dpToPx(10.0F));
        // The 10dp gaps separate cells both ways, and the 15dp side margins inset the whole grid
        // with no extra space above or below.
        layoutHelper.setMargin(dpToPx(15.0F), 0, dpToPx(15.0F), 0);
        return layoutHelper;
    }

    @Override
    public void bindItem(MainGoodsBottomViewHolder iHolder, final MainGoodsInfoBean.RowsBean iGoods, int position) {
        // A fresh options object is built per bind, so setting the shared placeholder and error
        // image never alters the defaults used elsewhere.
        ImageOptions options = ImageOptions.defaultOptions();
        options.errorRes = R.mipmap.ic_fullscreen_figure;
        options.placeholderRes = R.mipmap.ic_fullscreen_figure;
        ImageLoaderHolder.getInstance().displayTransformed(iGoods.getAttaUrl(), iHolder.tradeImage, options, new RoundedCornersTransformation(context, dpToPx(5.0F), 0, RoundedCornersTransformation.CornerType.ALL));
        iHolder.tradeName.setText(iGoods.getGoodsName());
        // monthlyPayments shows getPrice and currentPrice shows getVipPrice, both formatted and
        // prefixed with " ¥ ".
        iHolder.monthlyPayments.setText(" ¥ " + PriceFormatter.format(iGoods.getPrice()));
        iHolder.currentPrice.setText(" ¥ " + PriceFormatter.format(iGoods.getVipPrice()));
        // The listener is replaced on every bind and captures this row, so a recycled cell opens
        // the goods it currently shows rather than an earlier one.
        iHolder.itemView.setOnClickListener(view -> {
            GoodsTrackUtil.openDefaultGoodsDetails(iGoods.getId(), iGoods.getNormId());
        });
        RecyclerView recyclerView = iHolder.getView(R.id.recyclerView);
        // When the row has no labels, the new adapter stays empty and the RecyclerView keeps
        // whatever layout manager it already had.
        GoodsLabelAdapter adapter = new GoodsLabelAdapter(context);
        if (iGoods.getGoodsLabels() != null && iGoods.getGoodsLabels().size() > 0) {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(iHolder.itemView.getContext());
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            // FLEX_END in row direction pushes the labels toward the end of each line.
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_END);
            adapter.replaceData(iGoods.getGoodsLabels());
            recyclerView.setLayoutManager(flexboxLayoutManager);
        }
        recyclerView.setAdapter(adapter);

    }


    /**
     * Caches the four views once per inflated cell; a null itemView leaves all of them null.
     */
    public class MainGoodsBottomViewHolder extends BaseViewHolder {
        ImageView tradeImage;
        TextView tradeName;
        TextView monthlyPayments;
        TextView currentPrice;

        public MainGoodsBottomViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                tradeImage = getView(R.id.iv_Trade_img);
                tradeName = getView(R.id.tv_Trade_name);
                monthlyPayments = getView(R.id.tv_Monthly_payments);
                currentPrice = getView(R.id.tv_current_price);
            }
        }
    }

}
