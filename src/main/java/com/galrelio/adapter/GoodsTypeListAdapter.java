/*
 * Binds goods rows into grid cards showing a name, VIP price, current price, struck-through market
 * price, a rounded product image and a row of labels. convert hands each bind to bindGoodsItem,
 * which picks the card background and the image's rounded corner from whether the adapter position
 * is even or odd. Every bind also builds a new GoodsLabelAdapter for the nested RecyclerView.
 * setShowPlaceholder decides whether bindGoodsItem manages the placeholder view of the first two
 * rows.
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
import com.galrelio.bean.GoodstypeListBean;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.app.DensityUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GoodsTypeListAdapter extends BaseQuickAdapter<GoodstypeListBean.RowsBean, BaseViewHolder> {
    /**
     * When true, bindGoodsItem makes view_placeholder visible at layout positions 0 and 1 and gone
     * at every other position; when false, it leaves that view as it is.
     */
    private boolean showPlaceholder = false;

    public GoodsTypeListAdapter() {
        super(R.layout.item_gridview_merchandise_view, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodstypeListBean.RowsBean item) {
        bindGoodsItem(helper, item);
    }


    protected void bindGoodsItem(BaseViewHolder holder, GoodstypeListBean.RowsBean item) {
        if (showPlaceholder) {
            holder.setGone(R.id.view_placeholder, holder.getLayoutPosition() <= 1);
        }
        ImageView image = holder.getView(R.id.iv_image);
        ImageLoader.ImageOptions imageOptions = ImageLoader.ImageOptions.defaultOptions();
        imageOptions.errorRes = R.mipmap.ic_frame_figure;
        imageOptions.placeholderRes = R.mipmap.ic_frame_figure;
        // Prices go through PriceFormatter with a ¥ prefix, and the market price is put into the
        // goods_market_price format string.
        holder.setText(R.id.tv_name, item.getGoodsName())
                .setText(R.id.tv_Monthly_payments, "¥"+PriceFormatter.format(item.getVipPrice()))
                .setText(R.id.tv_Present_price, "¥"+PriceFormatter.format(item.getPrice()))
                .setText(R.id.tv_market_price, String.format(mContext.getString(R.string.goods_market_price),PriceFormatter.format(item.getBasePrice())));
        // setGone with false hides tv_discount on every row of this adapter.
        holder.setGone(R.id.tv_discount, false);
        ((TextView) holder.getView(R.id.tv_market_price)).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.addOnClickListener(R.id.lt_listContents);
        // Even positions (0, 2, ...) get receptacle_right and a 6dp top-right image corner, and
        // odd positions get receptacle_left and a top-left corner, so neighbouring cards mirror
        // each other.
        if (holder.getAdapterPosition() % 2 == 0){
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.receptacle_right));
            ImageLoaderHolder.getInstance().displayTransformed(item.getAttaUrl(), image, imageOptions, new RoundedCornersTransformation(mContext, DensityUtil.dp2px(mContext,6),0, RoundedCornersTransformation.CornerType.TOP_RIGHT));
        }else {
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.receptacle_left));
            ImageLoaderHolder.getInstance().displayTransformed(item.getAttaUrl(), image, imageOptions, new RoundedCornersTransformation(mContext, DensityUtil.dp2px(mContext,6),0, RoundedCornersTransformation.CornerType.TOP_LEFT));
        }
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        GoodsLabelAdapter adapter = new GoodsLabelAdapter(mContext);
        // The flex layout manager is set only when labels exist; it lays them in a row pushed to
        // the end. With null or empty labels the RecyclerView keeps whatever layout manager it
        // already had and still receives the empty adapter below, so it shows nothing.
        if(item.getGoodsLabels()!=null&&!(item.getGoodsLabels().size() <= 0)){
            ViseLog.d(item.getGoodsLabels().size());
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(holder.itemView.getContext());
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_END);
            adapter.replaceData(item.getGoodsLabels());
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView.setAdapter(adapter);

    }

    public void setShowPlaceholder(boolean showPlaceholder) {
        this.showPlaceholder = showPlaceholder;
    }

}
