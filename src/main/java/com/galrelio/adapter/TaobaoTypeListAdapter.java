/*
 * Binds goods into grid cards. Each card shows a rounded image with a frame placeholder, the name,
 * a monthly payment, the discount price, the struck-through fixed price and the buyer commission.
 * A tap opens a "tbk_good:" link built from the goods id. The card background alternates between
 * two drawables by adapter position so that neighbouring cells mirror each other.
 */
package com.galrelio.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.TaobaoShelfFragBean;
import com.galrelio.callback.LinkRouter;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.format.PriceFormatter;

public class TaobaoTypeListAdapter extends BaseQuickAdapter<TaobaoShelfFragBean.ContentBean, BaseViewHolder> {


    public TaobaoTypeListAdapter() {
        super(R.layout.item_gridview_merchandise_view, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaobaoShelfFragBean.ContentBean item) {
        bindGoodsItem(helper, item);
    }

    /**
     * 绑定商品信息
     *
     * @param holder base
     * @param bean   商品信息
     */
    protected void bindGoodsItem(BaseViewHolder holder, final TaobaoShelfFragBean.ContentBean bean) {
        ImageView ivImage = holder.getView(R.id.iv_image);
        ImageLoader.ImageOptions defaultOptions = ImageLoader.ImageOptions.defaultOptions();
        // The same frame image serves as placeholder and error image.
        defaultOptions.errorRes = R.mipmap.ic_frame_figure;
        defaultOptions.placeholderRes = R.mipmap.ic_frame_figure;
        ImageLoaderHolder.getInstance().displayRounded(bean.getPictUrl(), ivImage, 6, defaultOptions);
        long monthlyPrice;

        // 无分期价时按 12 期估算月供
        if (bean.getInstallmentPrice() == 0L) {
            // Integer division truncates: a discount price of 1205 gives a monthly price of 100,
            // the same as 1200.
            monthlyPrice = bean.getDiscountPrice() / 12L;
        } else {
            monthlyPrice = bean.getInstallmentPrice();
        }
        holder.setText(R.id.tv_name, bean.getGoodsName())//标题
                .setText(R.id.tv_Monthly_payments, "" + PriceFormatter.format(Long.valueOf(monthlyPrice)))//月供
                .setText(R.id.tv_Present_price, "¥" + PriceFormatter.format(Long.valueOf(bean.getDiscountPrice())))//现价
                .setText(R.id.tv_market_price, "市场价:" + "¥" + PriceFormatter.format(Long.valueOf(bean.getFixedPrice())))//原价
                .setText(R.id.tv_discount, "返" + PriceFormatter.format(Long.valueOf(bean.getCommissionPriceByBuyer())));
        TextView tvMarketPrice = (TextView) holder.getView(R.id.tv_market_price);
        // Setting the flags this way replaces the view's previous paint flags with strike-through
        // plus anti-aliasing.
        tvMarketPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkRouter.openLink(holder.itemView.getContext(), "tbk_good:" + bean.getGoodsId());
            }
        });

        int pos = holder.getAdapterPosition();
        // Even positions get the right-hand drawable and odd ones the left; position 0 takes the
        // right drawable and 1 the left. A position of -1 gives a remainder of -1 and so takes the
        // left drawable.
        if ((pos % 2) == 0) {
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.receptacle_right));
        } else {
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.receptacle_left));
        }

    }
}
