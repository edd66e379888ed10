/*
 * Binds proprietary shelf goods into the merchandise grid layout. bindShelf fills the name,
 * monthly payment, price and struck-through market price. It gives even and odd positions mirrored
 * backgrounds and image corner rounding, and fills a nested label list. Row taps are forwarded to
 * the adapter's item-child click listener, so the hosting screen handles what a tap does.
 */
package com.galrelio.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.galrelio.R;
import com.galrelio.bean.ProprietaryShelvesBean;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.app.DensityUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PreferredShelfAdapter extends BaseQuickAdapter<ProprietaryShelvesBean.PositionBannerGoodsDtosBean.RowsBean, BaseViewHolder> {
    public PreferredShelfAdapter() {
        // Starts with no data; rows arrive later through the adapter's data methods.
        super(R.layout.item_gridview_merchandise_view, null);
    }

    @Override
    protected void convert(final BaseViewHolder holder, ProprietaryShelvesBean.PositionBannerGoodsDtosBean.RowsBean item) {
        bindShelf(holder, item);
    }

    protected void bindShelf(final BaseViewHolder holder, final ProprietaryShelvesBean.PositionBannerGoodsDtosBean.RowsBean item) {

        ImageView imageView = holder.getView(R.id.iv_image);

        ImageLoader.ImageOptions options = ImageLoader.ImageOptions.defaultOptions();
        options.errorRes = R.mipmap.ic_frame_figure;
        options.placeholderRes = R.mipmap.ic_frame_figure;

        // The market price is inserted into the goods_market_price format string from resources.
        holder.setText(R.id.tv_name, item.getGoodsName())
                .setText(R.id.tv_Monthly_payments,
                        "¥" + PriceFormatter.format(item.getInstallmentAmount()))
                .setText(R.id.tv_Present_price, "¥" + PriceFormatter.format(item.getPrice()))
                .setText(R.id.tv_market_price, String.format(mContext.getString(R.string.goods_market_price), PriceFormatter.format(item.getBasePrice())));

        holder.setGone(R.id.tv_discount, false);
        TextView textView1 = (TextView) holder.getView(R.id.tv_market_price);
        textView1.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time and called directly, so one must be registered
                // before rows are tapped. It receives a null adapter, the whole row view and the
                // row's current adapter position.
                getOnItemChildClickListener().onItemChildClick(null, holder.itemView, holder.getAdapterPosition());
            }
        });

        // Parity uses the position at bind time. Positions 0 and 2 get the receptacle_right
        // background and a 6dp top-right image corner; positions 1 and 3 get the left variants.
        if (holder.getAdapterPosition() % 2 == 0) {
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.receptacle_right));
            ImageLoaderHolder.getInstance().displayTransformed(item.getAttaUrl(), imageView, options,
                    new RoundedCornersTransformation(mContext, DensityUtil.dp2px(mContext, 6.0F), 0,
                            RoundedCornersTransformation.CornerType.TOP_RIGHT));
        } else {
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.receptacle_left));
            ImageLoaderHolder.getInstance().displayTransformed(item.getAttaUrl(), imageView, options,
                    new RoundedCornersTransformation(mContext, DensityUtil.dp2px(mContext, 6.0F), 0,
                            RoundedCornersTransformation.CornerType.TOP_LEFT));
        }

        //绑定标签列表
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        // A fresh label adapter is made on each bind, so labels never carry over from a recycled
        // row's previous item.
        GoodsLabelAdapter adapter = new GoodsLabelAdapter(mContext);
        // With no labels, the empty adapter is still set, and the RecyclerView keeps whichever
        // layout manager it already had.
        if (item.getGoodsLabels() != null && item.getGoodsLabels().size() > 0) {
            FlexboxLayoutManager manager = new FlexboxLayoutManager(holder.itemView.getContext());
            manager.setFlexDirection(FlexDirection.ROW);
            // Labels flow in a row and pack toward the end edge.
            manager.setJustifyContent(JustifyContent.FLEX_END);
            adapter.replaceData(item.getGoodsLabels());
            recyclerView.setLayoutManager(manager);
        }
        recyclerView.setAdapter(adapter);
    }
}
