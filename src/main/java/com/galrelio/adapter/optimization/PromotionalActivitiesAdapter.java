/*
 * Shows promotion banners inside a single-item vlayout block with a 10dp top margin. Each banner
 * is a caption plus the first of its images, drawn with rounded corners. Tapping the image opens
 * that first image's link in BrowserActivity when a link is set. A ClickModel event is recorded on
 * every tap.
 */
package com.galrelio.adapter.optimization;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.bean.BannerBean;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.statistics.sensors.EventParams;
import com.galrelio.statistics.sensors.SensorsEventNames;
import com.galrelio.statistics.sensors.SensorsTracker;
import com.galrelio.util.app.DensityUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @说明: {@link PromotionalActivitiesAdapter 推广活动的Adapter}
 */
public class PromotionalActivitiesAdapter extends BaseVlayoutAdapter<BannerBean, BaseViewHolder> implements SensorsEventNames {

    public PromotionalActivitiesAdapter() {
        super(R.layout.item_promotion_banners);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper linearHelper = new SingleLayoutHelper();
        linearHelper.setMargin(0, DensityUtil.dp2px(context, 10.0F), 0, 0);
        return linearHelper;
    }

    @Override
    public int getItemCount() {
        // The count follows the data list, so an empty list yields no banner.
        return getData().size();
    }

    /**
     * The constant 4 is returned as the view type and from getItemCount2.
     */
    private final int viewType8 = 4;

    @Override
    public int getItemViewType(int position) {
        return viewType8;
    }

    @Override
    public int getItemCount2() {
        return viewType8;
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, BannerBean banner, int position) {
        baseViewHolder.setText(R.id.tv_nameDtos, banner.getBannerDesc());
        ImageView imageView = baseViewHolder.getView(R.id.iv_Image_Dtos);
        // Only the first image of the list is used; with a null or empty list, no image load is
        // started.
        if (banner.getImages() != null && banner.getImages().size() > 0) {
            ImageLoader.ImageOptions defaultImageOptions = ImageLoader.ImageOptions.defaultOptions();
            // The same fullscreen figure resource is shown while the image loads and when loading
            // fails.
            defaultImageOptions.errorRes = R.mipmap.ic_fullscreen_figure;
            defaultImageOptions.placeholderRes = R.mipmap.ic_fullscreen_figure;
            // All four corners are rounded by 6dp, converted to pixels for the current display
            // density.
            ImageLoaderHolder.getInstance().displayTransformed(banner.getImages().get(0).getBannerUrl(), imageView, defaultImageOptions, new RoundedCornersTransformation(context, DensityUtil.dp2px(context, 6.0F),
                    0, RoundedCornersTransformation.CornerType.ALL));
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation happens only when the first image has a non-empty link URL; otherwise
                // the tap only records the event.
                if (banner.getImages() != null && banner.getImages().size() > 0) {
                    if (!TextUtils.isEmpty(banner.getImages().get(0).getLinkUrl()))
                        context.startActivity(BrowserActivity.createIntent(banner.getImages().get(0).getLinkUrl()));
                }
                // The event is sent after any navigation attempt. It carries the banner type as
                // ModelType, a fixed seat of "0" and the banner name as content.
                EventParams params = new EventParams();
                params.add("ModelType", banner.getBannerType());
                params.add("ModelDetailSeat", "0");
                params.add("ModelContent", banner.getBannerName());
                SensorsTracker.track2("ClickModel", params);
            }
        });
    }
}
