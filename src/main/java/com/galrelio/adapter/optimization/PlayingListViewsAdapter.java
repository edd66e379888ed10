/*
 * Lists goods positions for the 玩法列表 section as a vertical vlayout list, with one item_sale row
 * per AllGoodsPositinBean showing an image, a title and a subtitle. A tap on a row records a
 * ClickModel event under 货柜4. It then opens either the position's goods link or its shelf page
 * through LinkRouter.
 */
package com.galrelio.adapter.optimization;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.AllGoodsPositinBean;
import com.galrelio.callback.LinkRouter;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.statistics.sensors.EventParams;
import com.galrelio.statistics.sensors.SensorsTracker;

/**
 * @说明: {@link PlayingListViewsAdapter 玩法列表的Adapter}
 */
public class PlayingListViewsAdapter extends BaseVlayoutAdapter<AllGoodsPositinBean, BaseViewHolder> {

    public PlayingListViewsAdapter() {
        super(R.layout.item_sale);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        // Leaves a divider gap of 10 between consecutive rows.
        helper.setDividerHeight(10);
        return helper;
    }

    @Override
    public int getItemCount() {
        // The row count follows the bound data list, so an empty list renders no rows.
        return getData().size();
    }

    /**
     * The constant 9 serves both as the view type and as the getItemCount2 value.
     */
    private final int viewType7 = 9;

    @Override
    public int getItemViewType(int position) {
        return viewType7;
    }

    @Override
    public int getItemCount2() {
        return viewType7;
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, AllGoodsPositinBean bean, int position) {
        ImageView banner = baseViewHolder.getView(R.id.iv_goods_image);
        ImageLoaderHolder.getInstance().displayWithOptions(banner, bean.getBannerImageUrl(),
                ImageLoader.ImageOptions.defaultOptions());
        baseViewHolder.setText(R.id.tv_goods_name, bean.getBannerDesc());
        baseViewHolder.setText(R.id.tv_goods_profile, bean.getBannerSubDesc());
        // The listener is set again on every bind, so it captures the bean and position of the row
        // currently shown.
        baseViewHolder.getView(R.id.lt_contents).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // For position 0 the recorded seat is 货柜4-0, and ModelContent is the banner
                // description.
                SensorsTracker.track2("ClickModel",
                        new EventParams().add("ModelType", "货柜4")
                                .add("ModelDetailSeat", "货柜4-" + position)
                                .add("ModelContent", bean == null ? "" : bean.getBannerDesc()));

                // A banner URL takes priority and opens as a "good:" link with 货柜4; with no URL,
                // the row's position id opens as a "zy_shelves:" link.
                if (!TextUtils.isEmpty(bean.getBannerUrl())) {
                    LinkRouter.openLinkWithParams(baseViewHolder.itemView.getContext(),
                            "good:" + bean.getBannerUrl(), "货柜4",
                            bean.getBannerDesc(), "");
                } else {
                    LinkRouter.openLink(baseViewHolder.itemView.getContext(), "zy_shelves:" + bean.getPositionId());
                }
            }
        });
    }
}
