/*
 * Shows a single row holding a BGABanner carousel built from a JSON string of BannerBean objects.
 * bindItem parses the string, stores the beans on the holder for click handling, and takes the
 * first image URL of each banner. The carousel's data is reset only when that URL set changes. A
 * tap on slide i reads the i-th stored bean: an HTTP link opens the in-app browser, any other link
 * is split on ':' and its second part opens a preferred shelves screen, and then a ClickModel
 * event is logged.
 */
package com.galrelio.adapter.optimization;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.bean.BannerBean;
import com.galrelio.callback.LinkRouter;
import com.galrelio.comm.GsonUtil;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.statistics.sensors.EventParams;
import com.galrelio.statistics.sensors.SensorsEventNames;
import com.galrelio.statistics.sensors.SensorsTracker;
import com.galrelio.ui.activity.shelf.PreferredSpecialShelvesActivity;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BannreAdapter extends BaseVlayoutAdapter<String, BannreAdapter.BannreViewHolders> implements SensorsEventNames {
    /**
     * The value 3 is both the view type and the getItemCount2 result.
     */
    private final int viewType5 = 3;

    public BannreAdapter() {
        super(R.layout.item_zongan_installment);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setMargin(0, DensityUtil.dp2px(context, 10f), 0, 0);
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // One banner row; its data is getItem(0), a JSON string or null.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType5;
    }

    @Override
    public int getItemCount2() {
        return viewType5;
    }

    @Override
    public void bindItem(BannreViewHolders holder, String jsonStr, int position) {
        if (!TextUtils.isEmpty(jsonStr)) {
            // Stored before the URL comparison, so click handling uses the latest parsed list even
            // when the carousel is not reset.
            holder.banners= GsonUtil.jsonToList(jsonStr, BannerBean.class);
            List<String> imageUrls = extractBannerUrls(holder.banners);
            // setData runs only when haveSameElements returns false. holder.imageUrls must
            // be updated together with setData so that the next bind compares against what the
            // banner actually shows.
            if (!AppUtils.haveSameElements(imageUrls, holder.imageUrls)){
                holder.imageUrls = imageUrls;
                // Auto-play runs only with two or more slides; a single slide stays still.
                holder.banner.setAutoPlayAble(imageUrls.size() > 1);
                holder.banner.setData(imageUrls, null);
            }
        }
    }

    /**
     * 获取banner图片url
     */
    public List<String> extractBannerUrls(List<BannerBean> banners) {
        List<String> urls = new ArrayList<>();
        // A null list gives an empty URL list. Each banner must carry at least one image, because
        // only get(0) is read.
        for (int i = 0; banners != null && i < banners.size(); i++) {
            urls.add(banners.get(i).getImages().get(0).getBannerUrl());
        }
        return urls;
    }
    /**
     * Built reflectively as an inner class of the adapter. imageUrls starts empty, which is the
     * value the first bind compares against.
     */
    public class BannreViewHolders extends BaseViewHolder {
        List<String> imageUrls = new ArrayList<>();
        BGABanner banner;
        List<BannerBean> banners;
        public BannreViewHolders(View itemView) {
            super(itemView);
            banner = (BGABanner) getView(R.id.banner_guide_content);
            // A fixed 181dp height and full width, set in code over the layout's own size.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(context, 181f));
            banner.setLayoutParams(layoutParams);
            banner.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner bgaBanner, View view, @Nullable Object o, int i) {
                    // Slide index i matches the banners list index because setData receives one
                    // URL per banner in the same order.
                    if(banners!=null&&!TextUtils.isEmpty(banners.get(i).getImages().get(0).getLinkUrl())){
                        if(LinkRouter.isHttpUrl(banners.get(i).getImages().get(0).getLinkUrl())){
                            context.startActivity(BrowserActivity.createIntent(banners.get(i).getImages().get(0).getLinkUrl()));
                        }else{
                            // Non-HTTP links use the part after the first colon, e.g. "shelf:42"
                            // opens id "42". A link with no colon opens nothing but is still
                            // logged.
                            String[] split=banners.get(i).getImages().get(0).getLinkUrl().split(":");
                            if(split!=null&&split.length>1){
                                PreferredSpecialShelvesActivity.open(context, split[1]);
                            }
                        }
                        EventParams eventParams = new EventParams();
                        eventParams.add("ModelType", "banner");
                        // The seat appends the slide index, e.g. the first slide reports
                        // "banner1-0".
                        eventParams.add("ModelDetailSeat", "banner1-" + i );
                        eventParams.add("ModelContent", banners.get(i).getBannerName());
                        SensorsTracker.track2("ClickModel", eventParams);
                    }
                }
            });
            banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner bgaBanner, ImageView imageView, String url, int i) {
                    // Each slide's ImageView gets its URL through the shared image loader.
                    ImageLoaderHolder.getInstance().display(imageView, url);
                }
            });
        }
    }
    
}
