/*
 * Shows the home page's image carousel as a single vlayout item backed by a BGABanner. bindItem
 * turns the home data's shelf items into a list of image URLs. It reloads the banner only when
 * that list differs from what the holder last showed, so rebinding with unchanged data leaves the
 * carousel running. Tapping a slide opens the matching shelf item and sends a ClickModel event.
 * The adapter keeps the last bound banner so that pauseBanner and resumeBanner can stop and
 * restart auto-play from outside.
 */
package com.galrelio.adapter.zation;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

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
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.util.app.GoodsTrackUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 主页banner
 */
public class MainBannreAdapter extends BaseVlayoutAdapter<MainHomeDataBean, MainBannreAdapter.MainBannreViewHolders> implements SensorsEventNames {

    /**
     * This value is read only when onCreateLayoutHelper runs, so a later setTopMargin affects only
     * layout helpers created after the call.
     */
    private int topMargin = 15;

    /**
     * Set by bindItem when data is non-null, so pauseBanner and resumeBanner do nothing before the
     * first such bind.
     */
    private BGABanner banner = null;
    /**
     * Once a bind with fewer than two images sets this to false, it stays false for later binds
     * unless setAutoPlay is called.
     */
    private boolean autoPlay = true;
    /**
     * A height in dp, applied in the holder constructor, so changing it affects only holders
     * created afterwards.
     */
    private int bannerHeight = 100;

    public MainBannreAdapter() {
        super(R.layout.item_zongan_installment);
        viewType = 2;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createItemDecoration(getLayoutManager(), 0, topMargin, 0, 0);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void bindItem(final MainBannreViewHolders holders, MainHomeDataBean mainHomeDataBean, int position) {
        if (mainHomeDataBean != null) {
            holders.homeData = mainHomeDataBean;
            banner = holders.banner;
            List<String> urls = extractImageUrls(mainHomeDataBean);
            // The banner reloads only when AppUtils.haveSameElements reports a difference. For
            // example, a rebind with the same three URLs leaves the current slide untouched.
            if (!AppUtils.haveSameElements(urls, holders.imageUrls)) {
                holders.imageUrls = urls;
                // With zero or one image, auto-play is turned off.
                if (urls.size() <= 1)
                    autoPlay = false;
                holders.banner.setAutoPlayAble(autoPlay);
                // Slides are inflated from item_radius_imageview and filled by the adapter set in
                // the holder constructor; null is passed in place of tips.
                holders.banner.setData(R.layout.item_radius_imageview, urls, null);
            }
        }
    }

    public void pauseBanner() {
        if (banner != null)
            banner.stopAutoPlay();
    }

    public void resumeBanner() {
        if (banner != null)
            banner.startAutoPlay();
    }

    public class MainBannreViewHolders extends BaseViewHolder {
        private boolean bannerReady = false;
        /**
         * Field initializers run after super(itemView), so the banner is found before the
         * constructor body uses it.
         */
        BGABanner banner = (BGABanner) getView(R.id.banner_guide_content);
        /**
         * Starts empty so that the first bind with a non-empty URL list loads the banner.
         */
        List<String> imageUrls = new ArrayList<>();

        public MainBannreViewHolders(View itemView) {
            super(itemView);
            banner.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, bannerHeight)));
            banner.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                    // The position indexes the shelf items directly because extractImageUrls built
                    // the slides from them in the same order.
                    if (homeData != null && homeData.getShelfItemDtos() != null && homeData.getShelfItemDtos().size() > 0) {
                        GoodsTrackUtil.navigateToShelfItem(homeData.getShelfItemDtos().get(position));
                        EventParams params = new EventParams();
                        params.add("ModelType", "banner");//模块类型
                        // The seat is "banner1-" plus the zero-based slide position; for example,
                        // the third slide gives banner1-2.
                        params.add("ModelDetailSeat", "banner1-" + position);//模块内容点序号
                        params.add("ModelContent", homeData.getShelfItemDtos().get(position).getItemName());//模块内容点名称
                        SensorsTracker.track2("ClickModel", params);
                    }
                }
            });
            // Auto-play starts as soon as the holder is built, before any data arrives; bindItem
            // later decides whether it stays allowed.
            banner.startAutoPlay();
            // One options object is shared by every slide of this banner, and each slide is
            // rounded by 5dp.
            final ImageLoader.ImageOptions options = ImageLoader.ImageOptions.defaultOptions();
            options.errorRes = R.mipmap.ic_fullscreen_figure;
            options.placeholderRes = R.mipmap.ic_fullscreen_figure;
            banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                    ImageLoaderHolder.getInstance().displayTransformed(model, itemView, options,
                            new RoundedCornersTransformation(context, DensityUtil.dp2px(context, 5.0F), 0, RoundedCornersTransformation.CornerType.ALL));
                }
            });
        }

        /**
         * Set on each bind with data and read by the click delegate, so taps before the first bind
         * do nothing.
         */
        MainHomeDataBean homeData;
    }


    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public List<String> extractImageUrls(MainHomeDataBean dataBean) {
        // Collects each shelf item's image URL in list order; for example, three shelf items give
        // three URLs.
        List<String> urls = new ArrayList<>();
        int i = 0;
        // The null checks are repeated on every pass, so null data or a null shelf list simply
        // returns an empty list.
        while (dataBean != null && dataBean.getShelfItemDtos() != null && i < dataBean.getShelfItemDtos().size()) {
            urls.add(dataBean.getShelfItemDtos().get(i).getItemImgUrl());
            i++;
        }
        return urls;
    }


}
