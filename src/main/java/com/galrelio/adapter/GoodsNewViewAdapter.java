/*
 * Binds product grid cards. Each card shows the name, member price, current price and a
 * struck-through market price, a picture rounded on one top corner, and a nested row of label
 * chips. Even and odd adapter positions get mirrored backgrounds and corner sides. When
 * placeholderVisible is set, a spacer is shown on the first two cards.
 */
package com.galrelio.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.vise.log.ViseLog;
import com.galrelio.R;
import com.galrelio.bean.MainGoodsInfoBean;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.app.DensityUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GoodsNewViewAdapter extends BaseQuickAdapter<MainGoodsInfoBean.RowsBean, BaseViewHolder> {
    /**
     * Binding touches the spacer only when this is true; when false, its visibility is left as the
     * layout or an earlier bind set it.
     */
    private boolean placeholderVisible = false;

    public GoodsNewViewAdapter() {
        super(R.layout.item_gridview_merchandise_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainGoodsInfoBean.RowsBean item) {
        convertGoods(helper, item);
    }

    @SuppressWarnings("deprecation")
    protected void convertGoods(BaseViewHolder helper, MainGoodsInfoBean.RowsBean item) {
        if (placeholderVisible) {
            // Layout positions 0 and 1 show the spacer, and later positions hide it.
            helper.setGone(R.id.view_placeholder, helper.getLayoutPosition() <= 1);
        }
        helper.addOnClickListener(R.id.lt_listContents);
        ImageView imageView = helper.getView(R.id.iv_image);
        ImageLoader.ImageOptions options = ImageLoader.ImageOptions.defaultOptions();
        options.errorRes = R.mipmap.ic_frame_figure;
        options.placeholderRes = R.mipmap.ic_frame_figure;

        // The market price is inserted into the goods_market_price string resource, which serves
        // as a format pattern.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getGoodsName()) ? "" : item.getGoodsName())
                .setText(R.id.tv_Monthly_payments, "¥" + PriceFormatter.formatPrice(item.getVipPrice()))
                .setText(R.id.tv_Present_price, "¥" + PriceFormatter.formatPrice(item.getPrice()))
                .setText(R.id.tv_market_price, String.format(mContext.getString(R.string.goods_market_price), PriceFormatter.formatPrice(item.getBasePrice())));

        helper.setGone(R.id.tv_discount, false);

        TextView textView = helper.getView(R.id.tv_market_price);
        // Replaces the view's paint flags, keeping only strike-through and anti-aliasing.
        textView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        helper.addOnClickListener(R.id.lt_listContents);
        // Position 0 gets the right-hand background with a rounded top-right corner, position 1
        // the left-hand one with a rounded top-left corner, and so on alternately; the radius is
        // 6dp and the margin 0.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.receptacle_right));
            ImageLoaderHolder.getInstance().displayTransformed(item.getAttaUrl(), imageView, options, new RoundedCornersTransformation(mContext, DensityUtil.dp2px(mContext, 6), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT));
        } else {
            helper.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.receptacle_left));
            ImageLoaderHolder.getInstance().displayTransformed(item.getAttaUrl(), imageView, options, new RoundedCornersTransformation(mContext, DensityUtil.dp2px(mContext, 6), 0, RoundedCornersTransformation.CornerType.TOP_LEFT));
        }

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A fresh label adapter on each bind keeps a recycled card from showing the previous
        // product's labels.
        GoodsLabelAdapter goodsLabelAdapter = new GoodsLabelAdapter(mContext);
        // A flexbox row layout with chips pushed to the end is set only when labels exist;
        // otherwise the empty adapter shows nothing.
        if (item.getGoodsLabels() != null && item.getGoodsLabels().size() > 0) {
            ViseLog.d(item.getGoodsLabels().size());
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(helper.itemView.getContext());
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_END);
            goodsLabelAdapter.replaceData(item.getGoodsLabels());
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView.setAdapter(goodsLabelAdapter);
    }

    /**
     * Does not refresh the list; call it before data is bound, or notify the adapter afterwards.
     */
    public void setPlaceholderVisible(boolean placeholderVisible) {
        this.placeholderVisible = placeholderVisible;
    }
}
