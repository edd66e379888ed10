/*
 * Binds goods rows into the cells of a horizontal product strip. Each cell has a rounded image,
 * the name, two "¥" prices and a flexbox label list, and tapping a cell opens the goods details.
 * Holders are recycled between positions, so each holder keeps the layout params it was created
 * with. bindGoods swaps in a wider, left-margined set for position 0 and puts the originals back
 * for every other position.
 */
package com.galrelio.adapter.zation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.galrelio.R;
import com.galrelio.adapter.GoodsLabelAdapter;
import com.galrelio.bean.MainGoodsInfoBean;
import com.galrelio.image.ImageLoader.ImageOptions;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.util.app.GoodsTrackUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Items are typed as Object, but convert casts each one to RowsBean, so adding anything else
 * throws ClassCastException at bind time.
 */
public class MainGoodsInfoAdapter extends BaseQuickAdapter<Object, MainGoodsInfoAdapter.MainGoodsInfoViewHolder> {

    @Override
    public void convert(MainGoodsInfoViewHolder helper, Object item) {
        bindGoods((MainGoodsInfoViewHolder) helper, (MainGoodsInfoBean.RowsBean) item);
    }

    public MainGoodsInfoAdapter() {
        // The cell layout is passed to the base adapter, which inflates one per holder.
        super(R.layout.item_goods_main_view);
    }

    public void bindGoods(MainGoodsInfoViewHolder iHolder, final MainGoodsInfoBean.RowsBean iGoods) {
        // Only the item at layout position 0 gets new params: 119dp wide, content height, and a
        // 15dp left margin. Other positions get back the params from the item layout.
        if (iHolder.getLayoutPosition() == 0) {//第一项左边距15dp
            // Both 15dp and 119dp are converted to pixels for this context, so the first cell
            // keeps the same physical size on any screen density.
            int marginLeft = DensityUtil.dp2px(mContext,15.0F);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(DensityUtil.dp2px(mContext,119.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(marginLeft, 0, 0, 0);
            iHolder.itemView.setLayoutParams(params);
        } else if (iHolder.defaultParams != null && iHolder.itemView.getLayoutParams() != iHolder.defaultParams) {
            iHolder.itemView.setLayoutParams(iHolder.defaultParams);
        }
        ImageOptions options = ImageOptions.defaultOptions();
        // Placeholder and error share one image, so a missing or failing URL looks the same as a
        // loading one.
        options.errorRes = R.mipmap.ic_fullscreen_figure;
        options.placeholderRes = R.mipmap.ic_fullscreen_figure;
        ImageLoaderHolder.getInstance().displayTransformed(iGoods.getAttaUrl(), iHolder.tradeImage, options, new RoundedCornersTransformation(mContext, DensityUtil.dp2px(mContext,5.0F), 0, RoundedCornersTransformation.CornerType.ALL));
        iHolder.tradeName.setText(iGoods.getGoodsName());
        // monthlyPayments shows getPrice and currentPrice shows getVipPrice, each formatted and
        // prefixed with " ¥ ".
        iHolder.monthlyPayments.setText(" ¥ " + PriceFormatter.format(iGoods.getPrice()));
        iHolder.currentPrice.setText(" ¥ " + PriceFormatter.format(iGoods.getVipPrice()));
        // The listener is rebuilt per bind and captures this row, so a recycled cell opens the
        // goods it now shows.
        iHolder.itemView.setOnClickListener(view -> {
            GoodsTrackUtil.openDefaultGoodsDetails(iGoods.getId(), iGoods.getNormId());
        });
        RecyclerView recyclerView = iHolder.getView(R.id.recyclerView);
        // The label adapter is recreated every bind. A row without labels gets an empty one, and
        // the list keeps any layout manager left from an earlier bind.
        GoodsLabelAdapter adapter = new GoodsLabelAdapter(mContext);
        if (iGoods.getGoodsLabels() != null && iGoods.getGoodsLabels().size() > 0) {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(iHolder.itemView.getContext());
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_END);
            adapter.replaceData(iGoods.getGoodsLabels());
            recyclerView.setLayoutManager(flexboxLayoutManager);
        }
        recyclerView.setAdapter(adapter);


    }


    public class MainGoodsInfoViewHolder extends BaseViewHolder {
        ImageView tradeImage;
        TextView tradeName;
        TextView monthlyPayments;
        TextView currentPrice;
        /**
         * The params the item view carried when the holder was built. bindGoods restores them for
         * any position other than 0.
         */
        ViewGroup.LayoutParams defaultParams;

        public MainGoodsInfoViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                tradeImage = getView(R.id.iv_Trade_img);
                tradeName = getView(R.id.tv_Trade_name);
                monthlyPayments = getView(R.id.tv_Monthly_payments);
                currentPrice = getView(R.id.tv_current_price);
                defaultParams = itemView.getLayoutParams();
            }
        }
    }

}
