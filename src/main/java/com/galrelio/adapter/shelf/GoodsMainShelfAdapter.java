/*
 * Binds goods rows on a shelf list. convert casts each item to a RowsBean, and bindGoodsItem fills
 * a custom holder that looks up its image and text views once, when the holder is created. Each
 * bind loads a rounded image with a fallback picture, shows the price and the VIP price, opens
 * goods details on tap, and fills a nested RecyclerView of labels. hideBottomInterval, set by the
 * owner, decides whether the bottom spacer shows.
 */
package com.galrelio.adapter.shelf;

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
import com.galrelio.adapter.GoodsLabelAdapter;
import com.galrelio.application.MainApplication;
import com.galrelio.bean.MainGoodsInfoBean;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.util.app.GoodsTrackUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GoodsMainShelfAdapter extends BaseQuickAdapter<Object, GoodsMainShelfAdapter.GoodsMainShelfViewHolder> {
    /**
     * False by default, so the bottom spacer is shown unless the owner calls
     * setHideBottomInterval(true).
     */
    private boolean hideBottomInterval;

    public GoodsMainShelfAdapter() {
        super(R.layout.item_goods_main_info);
    }

    @Override
    protected void convert(GoodsMainShelfViewHolder helper, Object item) {
        GoodsMainShelfViewHolder holder = (GoodsMainShelfViewHolder) helper;
        MainGoodsInfoBean.RowsBean bean = (MainGoodsInfoBean.RowsBean) item;
        bindGoodsItem(holder, bean);
    }

    public class GoodsMainShelfViewHolder extends BaseViewHolder {
        //主图
        ImageView image;
        //标题
        TextView name;
        //月供信息
        TextView monthlyPayments;
        //现价
        TextView currentPrice;
        public GoodsMainShelfViewHolder(View view) {
            super(view);
            // Without a view there is nothing to look up, so the fields stay null.
            if (view!=null){
                image = getView(R.id.iv_Trade_img) ;
                name = getView(R.id.tv_Trade_name) ;
                monthlyPayments = getView(R.id.tv_Monthly_payments) ;
                currentPrice = getView(R.id.tv_current_price) ;
            }
        }
    }

    protected void bindGoodsItem(GoodsMainShelfViewHolder holder, final MainGoodsInfoBean.RowsBean bean) {
        holder.setGone(R.id.bottom_interval, !hideBottomInterval);
        ImageLoader.ImageOptions options = ImageLoader.ImageOptions.defaultOptions();
        // The same picture is used while loading and when loading fails.
        options.errorRes = R.mipmap.ic_fullscreen_figure;
        options.placeholderRes = R.mipmap.ic_fullscreen_figure;
        // Corners are rounded by 5 dp on all four sides, with no margin.
        ImageLoaderHolder.getInstance().displayTransformed(bean.getAttaUrl(), holder.image, options,
                new RoundedCornersTransformation(mContext, dpToPx(5), 0, RoundedCornersTransformation.CornerType.ALL)
        );
        holder.name.setText(bean.getGoodsName());
        // monthlyPayments shows bean.getPrice() and currentPrice shows the VIP price, each
        // prefixed with a spaced yen sign.
        holder.monthlyPayments.setText(" ¥ "+ PriceFormatter.format(bean.getPrice()));
        holder.currentPrice.setText(" ¥ "+ PriceFormatter.format(bean.getVipPrice()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsTrackUtil.openDefaultGoodsDetails(bean.getId(), bean.getNormId());
            }
        });

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);

        // A new label adapter is set on every bind, so a recycled row never keeps labels from
        // earlier goods; when there are no labels it stays empty.
        GoodsLabelAdapter adapter = new GoodsLabelAdapter(mContext);
        if (bean.getGoodsLabels() != null && bean.getGoodsLabels().size() > 0) {

            // Labels flow in rows and wrap, packed toward the end of each line.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(holder.itemView.getContext());
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_END);
            adapter.replaceData(bean.getGoodsLabels());
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView.setAdapter(adapter);

    }

    protected int dpToPx(float dp) {
        // Falls back to the application context when mContext is null, so the pixel value can
        // still be computed.
        return mContext != null ? DensityUtil.dp2px(mContext, dp) : DensityUtil.dp2px(MainApplication.getApplication(), dp);
    }

    public void setHideBottomInterval(boolean hideBottomInterval) {
        this.hideBottomInterval = hideBottomInterval;
    }


}
