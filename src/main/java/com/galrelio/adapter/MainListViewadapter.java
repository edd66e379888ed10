/*
 * Binds GoodsThreePlus items into the goods card layout through MainListViewHolder, which looks up
 * its child views once, when each holder is created. bindGoodsItem loads the rounded picture and
 * fills the name and the four price texts. It also registers lt_listContents for item child clicks
 * and picks the card background from whether the adapter position is even or odd.
 */
package com.galrelio.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.GoodsThreePlus;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.format.PriceFormatter;

import java.util.List;

public class MainListViewadapter extends BaseQuickAdapter<GoodsThreePlus, MainListViewadapter.MainListViewHolder> {

    public MainListViewadapter(@Nullable List<GoodsThreePlus> data) {
        super(R.layout.item_gridview_merchandise_view, data);
    }

    @Override
    protected void convert(MainListViewHolder helper, GoodsThreePlus item) {
        bindGoodsItem(helper, item);
    }


    protected void bindGoodsItem(MainListViewHolder holder, GoodsThreePlus item) {

        ImageLoader.ImageOptions imageOptions = ImageLoader.ImageOptions.defaultOptions();
        imageOptions.errorRes = R.mipmap.ic_frame_figure;
        imageOptions.placeholderRes = R.mipmap.ic_frame_figure;
        // Rounded with a radius argument of 6; ic_frame_figure shows while loading and when
        // loading fails.
        ImageLoaderHolder.getInstance().displayRounded(item.getPictUrl(), holder.image, 6, imageOptions);

        holder.name.setText(item.getGoodsName());
        // Any Exception thrown here is printed and the rest of the block is skipped, so later
        // price texts keep what the recycled row last showed; the name above is already set by
        // then.
        try {
            holder.monthlyPayments.setText("¥"+ PriceFormatter.format(item.getInstallmentAmount()));
            // The discount view is filled here, with 返 before the commission amount.
            holder.discount.setText("返" + PriceFormatter.format(item.getCommissionPriceByBuyer()));
            holder.presentPrice.setText("¥"+PriceFormatter.format(item.getDiscountPrice()));
            holder.marketPrice.setText("市场价:" + PriceFormatter.format(item.getFixedPrice()) + "元");
            // Strikes through the market price while keeping anti-aliasing on.
            holder.marketPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.addOnClickListener(R.id.lt_listContents);
        // Even positions (0, 2, ...) use receptacle_right and odd positions use receptacle_left.
        if (holder.getAdapterPosition() % 2 == 0){
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.receptacle_right));
        }else {
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.receptacle_left));
        }
    }

    /**
     * The fields are looked up once in the constructor, so bindGoodsItem reads them directly
     * instead of searching the view on every bind.
     */
    public class MainListViewHolder extends BaseViewHolder {
        LinearLayout listContents;
        FrameLayout listImageContainer;
        ImageView image;
        TextView name;
        TextView monthlyPayments;
        TextView discount;
        TextView presentPrice;
        TextView marketPrice;

        public MainListViewHolder(View view) {
            super(view);
            // A null view is passed to super unchanged and leaves every field null.
            if (view != null) {
                listContents = view.findViewById(R.id.lt_listContents);
                listImageContainer = view.findViewById(R.id.fl_listImg);
                image = view.findViewById(R.id.iv_image);
                name = view.findViewById(R.id.tv_name);
                monthlyPayments = view.findViewById(R.id.tv_Monthly_payments);
                discount = view.findViewById(R.id.tv_discount);
                presentPrice = view.findViewById(R.id.tv_Present_price);
                marketPrice = view.findViewById(R.id.tv_market_price);


            }

        }
    }
}
