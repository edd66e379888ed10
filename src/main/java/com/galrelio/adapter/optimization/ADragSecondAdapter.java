/*
 * Renders a One-Plus-N block of shelf entries from AllGoodsPositinBean items. The first entry
 * fills a large shop panel and the rest fill smaller rebate panels. Tapping any panel goes through
 * trackItemClick, which opens a link for the entry and logs a ClickModel event. Items come from
 * getData(), so the list the owner supplies through setData or addAll decides the row count.
 */
package com.galrelio.adapter.optimization;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.AllGoodsPositinBean;
import com.galrelio.callback.LinkRouter;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.statistics.sensors.EventParams;
import com.galrelio.statistics.sensors.SensorsEventNames;
import com.galrelio.statistics.sensors.SensorsTracker;

public class ADragSecondAdapter extends BaseVlayoutAdapter<AllGoodsPositinBean, BaseViewHolder> implements SensorsEventNames {
    /**
     * The same value 5 is returned both as the view type and from getItemCount2.
     */
    private final int viewType2 = 5;

    public ADragSecondAdapter() {
        super(R.layout.item_plus_two_view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The helper is built with 3, one lead item plus two others, which matches the position 0
        // and position 2 checks in bindItem.
        return new OnePlusNLayoutHelper(3);
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType2;
    }

    @Override
    public int getItemCount2() {
        return viewType2;
    }

    @Override
    public void bindItem(BaseViewHolder holder, final AllGoodsPositinBean bean, final int position) {

        // The first two flags are always opposite, so position 0 toggles the lt_good_shop panel
        // and every other position toggles the lt_second panel. The divider flag is true only at
        // position 2, the last item of a three-item block.
        holder.setGone(R.id.lt_good_shop, position == 0);
        holder.setGone(R.id.lt_second, position != 0);
        holder.setGone(R.id.divider, position == 2);
        if (position == 0) {
            holder.setText(R.id.tv_name, bean.getBannerDesc()).setText(R.id.tv_introduce, bean.getBannerSubDesc());
            ImageLoaderHolder.getInstance().display((ImageView) holder.getView(R.id.iv_good_shop), bean.getBannerImageUrl());
            // The listener captures this bean and position, so a recycled holder gets a fresh
            // listener on each bind.
            holder.getView(R.id.lt_good_shop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackItemClick(bean, position);
                }
            });
        } else {
            holder.setText(R.id.tv_rebates, bean.getBannerDesc()).setText(R.id.tv_rebates_introduce, bean.getBannerSubDesc());
            ImageLoaderHolder.getInstance().display((ImageView) holder.getView(R.id.iv_rebates), bean.getBannerImageUrl());

            holder.getView(R.id.lt_rebates_introduce).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackItemClick(bean, position);
                }
            });
        }

    }

    public void trackItemClick(AllGoodsPositinBean bean, int position) {
        // A non-empty banner URL opens a "good:" link with extra tracking params; otherwise the
        // position id builds a "zy_shelves:" link, e.g. id 7 gives "zy_shelves:7".
        if (!TextUtils.isEmpty(bean.getBannerUrl()))
            LinkRouter.openLinkWithParams(context, "good:" + bean.getBannerUrl(), "货架1", bean.getBannerDesc(), "");
        else
            LinkRouter.openLink(context, "zy_shelves:" + bean.getPositionId());
        // Logged after navigation starts; the seat string appends the adapter position, so the
        // item at position 2 reports "货架1-2".
        SensorsTracker.track2("ClickModel", new EventParams().add("ModelType", "货架1").add("ModelDetailSeat", "货架1-" + position).add("ModelContent", bean.getSellPositionName()));
    }
}
