/*
 * Binds active promotion goods into the item_rebates_single layout through the custom
 * CommViewHolder, which looks up its views once when the row is created. convert hands each row to
 * bindGoods. bindGoods fills the name and prices, loads a rounded picture and registers the
 * content area for child-click callbacks.
 */
package com.galrelio.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.QueryActiveGoodsBean;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.format.PriceFormatter;

import java.util.List;

public class PreferredGridViewadapter extends BaseQuickAdapter<QueryActiveGoodsBean.ActiveGoodsInfosBean, PreferredGridViewadapter.CommViewHolder>{
    public PreferredGridViewadapter(@Nullable List<QueryActiveGoodsBean.ActiveGoodsInfosBean> data) {
        super(R.layout.item_rebates_single, data);
    }

    @Override
    protected void convert(CommViewHolder helper, QueryActiveGoodsBean.ActiveGoodsInfosBean item) {
        bindGoods(helper,item);
    }

    /**
     * The price getters are parsed with Long.valueOf inside the try. If a value does not parse, it
     * throws and the rest of the block is skipped, so payments and original price keep what the
     * row held before. The image load and click registration after the block still run.
     */
    protected void bindGoods(final CommViewHolder holder, final QueryActiveGoodsBean.ActiveGoodsInfosBean Item) {
        holder.goodsNameText.setText(Item.getGoodsName());
        try {
         holder.priceText.setText("¥"+PriceFormatter.format(Long.valueOf(Item.getGoodsPrice())));
            holder.paymentsText.setText(PriceFormatter.format(Item.getInstallmentAmount()));
            holder.originalPriceText.setVisibility(View.VISIBLE);
            holder.originalPriceText.setText("原价:¥" + PriceFormatter.format(Long.valueOf(Item.getPrice())));
            // setPaintFlags replaces every flag, so the text gets only anti-aliasing plus
            // strike-through to mark the old price.
            holder.originalPriceText.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        }catch (Exception e){
        }
        ImageLoader.ImageOptions options = ImageLoader.ImageOptions.defaultOptions();
        options.errorRes = R.mipmap.ic_frame_figure;
        options.placeholderRes = R.mipmap.ic_frame_figure;
        // Both the error and the placeholder image use the frame figure, and corners are rounded
        // with radius 3.
        ImageLoaderHolder.getInstance().displayRounded(Item.getAttaUrl(),holder.pictureView, 3, options);
        // Taps on lt_contents reach the adapter's item-child click listener rather than a listener
        // set here.
        holder.addOnClickListener(R.id.lt_contents);
    }

    /**
     * Each field is filled once in the constructor, so bindGoods only sets values.
     */
    public class CommViewHolder extends BaseViewHolder {
        ImageView pictureView;
        TextView goodsNameText;
        TextView priceText;
        TextView discountText;
        TextView paymentsText;
        TextView originalPriceText;
        LinearLayout contentLayout;
        TextView returnText;

        public CommViewHolder(View view) {
            super(view);
            // With a null view the constructor returns early, and every cached field stays null.
            if (view == null) {
                return;
            }
            contentLayout = getView(R.id.lt_contents);
            contentLayout.setBackground(view.getContext().getResources().getDrawable(R.drawable.bg_white_radius3));

            pictureView = view.findViewById(R.id.iv_pict);
            goodsNameText = view.findViewById(R.id.goods_name);
            priceText = view.findViewById(R.id.tv_Original_price);
            discountText = view.findViewById(R.id.tv_discount);
            paymentsText = view.findViewById(R.id.tv_payments);

            originalPriceText = getView(R.id.tv_originalPrices);
            returnText = getView(R.id.tv_return);
            // The return and discount labels are hidden at creation, and bindGoods never shows
            // them again.
            returnText.setVisibility(View.GONE);
            discountText.setVisibility(View.GONE);
        }
    }

}
