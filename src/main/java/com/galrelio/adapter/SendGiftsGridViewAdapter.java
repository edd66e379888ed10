/*
 * Renders gift banners as a four-column vlayout grid with 15dp left and right margins and 5dp
 * horizontal gaps. Each cell shows the banner description, sub-description and image. A tap on the
 * content area goes to the base adapter's item click listener with the position passed at bind
 * time.
 */
package com.galrelio.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.adapter.optimization.BaseVlayoutAdapter;
import com.galrelio.bean.AllGoodsPositinBean;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.app.DensityUtil;

import java.util.List;

/**
 * 送好礼网格适配器.
 */

public class SendGiftsGridViewAdapter extends BaseVlayoutAdapter<AllGoodsPositinBean, BaseViewHolder> {
    public SendGiftsGridViewAdapter(@Nullable List<AllGoodsPositinBean> data) {
        super(R.layout.item_send_gifts, data);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The argument sets the grid to four columns.
        GridLayoutHelper gridHelper = new GridLayoutHelper(4);
        int margin = DensityUtil.dp2px(context, 15.0F);
        // Margins are left, top, right, bottom, so only the sides get 15dp.
        gridHelper.setMargin(margin, 0, margin, 0);
        gridHelper.setHGap(DensityUtil.dp2px(context, 5.0F));
        return gridHelper;
    }

    @Override
    public int getItemCount() {
        // The count is the data size alone.
        return getData().size();
    }

    @Override
    public void bindItem(final BaseViewHolder holder, final AllGoodsPositinBean item, final int position) {
        holder.setText(R.id.tv_gift, item.getBannerDesc());
        holder.setText(R.id.tv_gift_profile, item.getBannerSubDesc());
        ImageView ivImage = holder.getView(R.id.iv_Show_figure);
        ImageLoaderHolder.getInstance().displayWithOptions(ivImage, item.getBannerImageUrl(),
                ImageLoader.ImageOptions.defaultOptions());
        holder.addOnClickListener(R.id.lt_contents);
        holder.getView(R.id.lt_contents).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time, so a tap with no listener set does
                // nothing.
                if (getOnItemClickListener() != null) {
                    // The position is the value captured when the cell was bound, not recomputed
                    // at click time.
                    getOnItemClickListener().onItemClick(SendGiftsGridViewAdapter.this, holder.itemView, position);
                }
            }
        });
    }
}
