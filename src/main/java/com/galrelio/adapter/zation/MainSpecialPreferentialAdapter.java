/*
 * Shows one row per home-page bean, each row holding up to three rounded-corner images for the
 * bean's first three shelf items. Each slot loads its item's image, routes a tap to
 * GoodsTrackUtil, and is hidden when its item is missing or null. All three slots share one
 * ImageOptions set whose placeholder and error drawable are the same.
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
import com.galrelio.util.app.GoodsTrackUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 特惠专区
 */

public class MainSpecialPreferentialAdapter extends BaseVlayoutAdapter<MainHomeDataBean, BaseViewHolder> {

    public MainSpecialPreferentialAdapter() {
        super(R.layout.item_imagview_three);
        viewType = 6;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createItemDecoration(getLayoutManager(), 15, 25, 15, 0);
    }

    @Override
    public int getItemCount() {
        // Unlike the single-banner adapters, the row count follows the data: a null list yields 0
        // rows, a list of four beans yields four rows.
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public void bindItem(BaseViewHolder helper, final MainHomeDataBean item, final int position) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        ImageView iv_second = helper.getView(R.id.iv_second);
        ImageView iv_three = helper.getView(R.id.iv_three);
        ImageLoader.ImageOptions options = ImageLoader.ImageOptions.defaultOptions();
        options.errorRes = R.mipmap.ic_fullscreen_figure;
        options.placeholderRes = R.mipmap.ic_fullscreen_figure;
        // When the bean is null or has no shelf items, none of the three views is touched, so each
        // keeps the image, listener and visibility left by an earlier bind of that view holder.
        if (item != null && item.getShelfItemDtos() != null && item.getShelfItemDtos().size() > 0) {
            if (item.getShelfItemDtos().get(0) != null) {
                // dpToPx(5.0F) gives the corner radius in pixels; the margin is 0 and every corner
                // is rounded.
                ImageLoaderHolder.getInstance().displayTransformed(item.getShelfItemDtos().get(0).getItemImgUrl(), iv_img, options, new RoundedCornersTransformation(context, dpToPx(5.0F), 0, RoundedCornersTransformation.CornerType.ALL));
                iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener reads the list again at tap time rather than holding the
                        // entry, so it navigates to whatever index 0 holds then.
                        GoodsTrackUtil.navigateToShelfItem(item.getShelfItemDtos().get(0));
                    }
                });
                // Visibility is set in both branches because the view holder may be reused from a
                // bean whose slot was hidden.
                iv_img.setVisibility(View.VISIBLE);
            } else {
                iv_img.setVisibility(View.GONE);
            }
            // Indexes 1 and 2 are read only when the list holds them. Missing or null entries
            // hide their view.
            if (item.getShelfItemDtos().size() > 1 && item.getShelfItemDtos().get(1) != null) {
                ImageLoaderHolder.getInstance().displayTransformed(item.getShelfItemDtos().get(1).getItemImgUrl(), iv_second, options, new RoundedCornersTransformation(context, dpToPx(5.0F), 0, RoundedCornersTransformation.CornerType.ALL));
                iv_second.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GoodsTrackUtil.navigateToShelfItem(item.getShelfItemDtos().get(1));
                    }
                });
                iv_second.setVisibility(View.VISIBLE);
            } else {
                iv_second.setVisibility(View.GONE);
            }
            // Example: with two shelf items, the first two slots load and show, and this check
            // fails so iv_three becomes GONE.
            if (item.getShelfItemDtos().size() > 2 && item.getShelfItemDtos().get(2) != null) {
                ImageLoaderHolder.getInstance().displayTransformed(item.getShelfItemDtos().get(2).getItemImgUrl(), iv_three, options, new RoundedCornersTransformation(context, dpToPx(5.0F), 0, RoundedCornersTransformation.CornerType.ALL));
                iv_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GoodsTrackUtil.navigateToShelfItem(item.getShelfItemDtos().get(2));
                    }
                });
                iv_three.setVisibility(View.VISIBLE);
            } else {
                iv_three.setVisibility(View.GONE);
            }
        }
    }

}
