/*
 * Renders a single promotional banner row for the home page: the shelf name as text and the first
 * shelf item's image with rounded corners. Tapping the image navigates to that item through
 * GoodsTrackUtil and then sends a "ClickModel" analytics event describing the tap.
 */
package com.galrelio.adapter.zation;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.adapter.optimization.BaseVlayoutAdapter;
import com.galrelio.bean.MSH.MainHomeDataBean;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.statistics.sensors.EventParams;
import com.galrelio.statistics.sensors.SensorsEventNames;
import com.galrelio.statistics.sensors.SensorsTracker;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.util.app.GoodsTrackUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 促销活动Adapter
 */

public class MainPromotionalActivitiesAdapter extends BaseVlayoutAdapter<MainHomeDataBean,BaseViewHolder> implements SensorsEventNames {

    public MainPromotionalActivitiesAdapter() {
        super(R.layout.item_promotion_banners);
        viewType=3;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return  createItemDecoration(getLayoutManager(),0,25,0,0);
    }


    @Override
    public int getItemCount() {
        // Always reports one row however many beans the data holds, so only one banner is laid
        // out.
        return  1;
    }

    @Override
    public void bindItem(BaseViewHolder helper, final MainHomeDataBean item, int position) {
        if (item!=null) {
            // Only the first shelf item is used; later entries are ignored. The bean is captured
            // final so the click listener navigates to this same entry.
            final MainHomeDataBean.ShelfItemDtosBean shelfItemDtosBean=item.getShelfItemDtos().get(0);
            helper.setText(R.id.tv_nameDtos,item.getShelfName());
            final ImageView ivImageDtos= helper.getView(R.id.iv_Image_Dtos);

            ImageLoader.ImageOptions  options = ImageLoader.ImageOptions.defaultOptions();
            options.errorRes=R.mipmap.ic_fullscreen_figure;
            options.placeholderRes=R.mipmap.ic_fullscreen_figure;
            // The 5 dp radius is converted to pixels for the screen density; margin 0 with
            // CornerType.ALL rounds all four corners.
            ImageLoaderHolder.getInstance().displayTransformed(shelfItemDtosBean.getItemImgUrl(), ivImageDtos, options, new RoundedCornersTransformation(context, DensityUtil.dp2px(context,5.0F), 0, RoundedCornersTransformation.CornerType.ALL));

            ivImageDtos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsTrackUtil.navigateToShelfItem(shelfItemDtosBean);
                    EventParams eventParams = new EventParams();
                    eventParams.add("ModelType",shelfItemDtosBean.getItemType());//模块类型
                    // The seat is fixed at "0" because this module shows one item, the first.
                    eventParams.add("ModelDetailSeat","0");//模块内容位置
                    eventParams.add("ModelContent",item.getShelfName());//内容名称
                    SensorsTracker.track2("ClickModel", eventParams);
                }
            });
        }
    }



}
