/*
 * Binds product cards in a grid through a custom holder. The holder looks up the picture, name and
 * three price views once, and binding then fills them per item with "¥"-prefixed prices, a rounded
 * picture and a tap target.
 */
package com.galrelio.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.GoodsThreePlus;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.format.PriceFormatter;

import java.util.List;

public class CommonGridViewadapter extends BaseQuickAdapter<GoodsThreePlus, CommonGridViewadapter.CommViewHolder> {

    @Override
    protected void convert(CommViewHolder helper, GoodsThreePlus item) {
        convertGoods(helper, item);
    }

    public CommonGridViewadapter(@Nullable List<GoodsThreePlus> datas) {
        super(R.layout.item_rebates_single, datas);
    }

    /**
     * Caches the card's child views so that binding does not search the layout on every call.
     */
    public class CommViewHolder extends BaseViewHolder {
        ImageView pictureView;
        TextView nameView;
        TextView originalPriceView;
        TextView discountPriceView;
        TextView paymentView;

        public CommViewHolder(View view) {
            super(view);
            // A null view leaves every cached field null.
            if (view != null) {
                pictureView = view.findViewById(R.id.iv_pict);
                nameView = view.findViewById(R.id.goods_name);
                originalPriceView = view.findViewById(R.id.tv_Original_price);
                discountPriceView = view.findViewById(R.id.tv_discount);
                paymentView = view.findViewById(R.id.tv_payments);

            }
        }
    }

    protected void convertGoods(CommViewHolder helper, final GoodsThreePlus item) {
        if (item != null) {
            // An empty name leaves the text the view already had.
            if (!TextUtils.isEmpty(item.getGoodsName())) {
                helper.nameView.setText(item.getGoodsName());
            }


            // If a price cannot be parsed as a long, the lines after the failing one are skipped,
            // any text already set stays, and the exception is only printed.
            try {
                // This view shows the discount price, and the next one shows the buyer commission
                // price.
                helper.originalPriceView.setText("¥" + PriceFormatter.formatPrice(item.getDiscountPrice()));
                helper.discountPriceView.setText("¥" + PriceFormatter.formatPrice(Long.valueOf(item.getCommissionPriceByBuyer())));
                helper.paymentView.setText(PriceFormatter.formatPrice(Long.valueOf(item.getInstallmentAmount())));
            } catch (Exception e) {
                e.printStackTrace();
            }

            ImageLoader.ImageOptions options = ImageLoader.ImageOptions.defaultOptions();
            options.errorRes = R.mipmap.ic_frame_figure;
            options.placeholderRes = R.mipmap.ic_frame_figure;

            // The corner radius argument is 3, and the frame placeholder image is shown while
            // loading and on error.
            ImageLoaderHolder.getInstance().displayRounded(item.getPictUrl(), helper.pictureView, 3, options);

            // Taps go to the adapter's child-click listener.
            helper.addOnClickListener(R.id.lt_contents);
        }
    }
}
