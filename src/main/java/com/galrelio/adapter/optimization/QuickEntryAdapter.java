/*
 * Displays the quick-entry shortcuts (快速入口) in a vlayout column block with a 10dp top margin, each
 * showing a position name and an icon. A tap logs a fast_entry_click event. It then opens the
 * banner URL as a goods link when one exists, or the position's shelf page otherwise.
 */
package com.galrelio.adapter.optimization;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.AllGoodsPositinBean;
import com.galrelio.callback.LinkRouter;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.statistics.EventTracker;
import com.galrelio.util.app.DensityUtil;

/**
 * @说明: {@link QuickEntryAdapter 快速入口的Adapter}
 */
public class QuickEntryAdapter extends BaseVlayoutAdapter<AllGoodsPositinBean, BaseViewHolder> {


    public QuickEntryAdapter() {
        super(R.layout.item_entrance);
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // ColumnLayoutHelper places the items across one row, giving each entry its own column.
        com.alibaba.android.vlayout.layout.ColumnLayoutHelper helper = new com.alibaba.android.vlayout.layout.ColumnLayoutHelper();
        helper.setMargin(0, DensityUtil.dp2px(context, 10.0F), 0, 0);
        return helper;
    }

    @Override
    public int getItemCount() {
        // A null data list is treated as empty, which gives zero entries.
        return getData() == null ? 0 : getData().size();
    }

    /**
     * The constant 1 is both the view type and the getItemCount2 value.
     */
    private final int viewType10 = 1;

    @Override
    public int getItemViewType(int position) {
        return viewType10;
    }

    @Override
    public int getItemCount2() {
        return viewType10;
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, AllGoodsPositinBean bean, int position) {

        // A null bean skips all binding for that position.
        if (bean != null) {

            int padding = DensityUtil.dp2px(context, 10.0F);
            // Adds 10dp of padding above and below each entry.
            baseViewHolder.itemView.setPadding(0, padding, 0, padding);
            baseViewHolder.setText(R.id.tv_name, bean.getSellPositionName());
            // 加载图片
            ImageLoaderHolder.getInstance().displayObject(bean.getBannerImageUrl(),
                    (ImageView) baseViewHolder.getView(R.id.iv_entranceName));

            // 入口某一个
            baseViewHolder.getView(R.id.lt_contents).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 数据统计【入口】
                    EventTracker.onEvent("fast_entry_click");

                    // 跳转H5、货柜
                    if (!TextUtils.isEmpty(bean.getBannerUrl())) {
                        // The entry's position name and banner description are passed as
                        // parameters with the goods link.
                        LinkRouter.openLinkWithParams(context,
                                "good:" + bean.getBannerUrl(), bean.getSellPositionName(),
                                bean.getBannerDesc(), "");
                    } else {
                        // Without a banner URL, the entry opens its shelf through a "zy_shelves:"
                        // link built from the position id.
                        LinkRouter.openLink(context, "zy_shelves:" + bean.getPositionId());
                    }
                }
            });
        }
    }
}
