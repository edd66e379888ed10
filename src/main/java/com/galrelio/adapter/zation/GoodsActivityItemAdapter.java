/*
 * Binds each row of an activity's goods list into one card of a vlayout section. Each card shows a
 * discounted price, a struck-through list price and a rounded cover image. A click on the card
 * root is forwarded to the adapter's item-click listener. The item count follows the attached data
 * list, and the layout helper comes from the base class's getItemDecorations.
 */
package com.galrelio.adapter.zation;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.adapter.optimization.BaseVlayoutAdapter;
import com.galrelio.bean.MainActivityListBean;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.format.PriceFormatter;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 活动列表商品
 **/
public class GoodsActivityItemAdapter extends BaseVlayoutAdapter<MainActivityListBean.ActiveGoodsListDtoEzPageBean.RowsBean, BaseViewHolder> {


    public GoodsActivityItemAdapter() {
        // The base class inflates this layout for every card, so each view id used in bindItem
        // must exist in it.
        super(R.layout.item_goods_activity_view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return getItemDecorations();
    }

    @Override
    public int getItemCount() {
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public void bindItem(final BaseViewHolder holder, final MainActivityListBean.ActiveGoodsListDtoEzPageBean.RowsBean bean, int position) {
        // Both prices pass through Long.valueOf before PriceFormatter formats them, and each gets
        // the same " ¥ " prefix, leading space included.
        holder.setText(R.id.price, " ¥ " + PriceFormatter.format(Long.valueOf(bean.getActivePrice())));
        holder.setText(R.id.basePrice, " ¥ " + PriceFormatter.format(Long.valueOf(bean.getPrice())));
        TextView basePriceLabel = (TextView) holder.getView(R.id.basePrice);
        // setFlags replaces the paint's whole flag set with the strike-through flag rather than
        // adding it to the existing flags, and this runs on every bind.
        basePriceLabel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_image);
        // The error image and the placeholder are the same figure, so a failed load looks like one
        // still in progress; all corners are rounded by 3dp.
        ImageLoader.ImageOptions options = ImageLoader.ImageOptions.defaultOptions();
        options.errorRes = R.mipmap.ic_fullscreen_figure;
        options.placeholderRes = R.mipmap.ic_fullscreen_figure;
        ImageLoaderHolder.getInstance().displayTransformed(bean.getAttaUrl(), imageView, options,
                new RoundedCornersTransformation(context, dpToPx(3.0F), 0, RoundedCornersTransformation.CornerType.ALL));
        ((View) holder.getView(R.id.lt_item_view)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and the position is read from the holder at click
                // time, so it reflects where the card sits when tapped, not where it was bound.
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(GoodsActivityItemAdapter.this, v, holder.getLayoutPosition());
                }
            }
        });
    }


}
