/*
 * Renders the shelf's featured items as a vlayout grid of image tiles. Each tile is a 75dp × 79dp
 * ImageView with rounded corners that opens its shelf item when tapped.
 */
package com.galrelio.adapter.zation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.adapter.optimization.BaseVlayoutAdapter;
import com.galrelio.bean.MSH.MainHomeDataBean;
import com.galrelio.image.ImageLoader.ImageOptions;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.statistics.sensors.SensorsEventNames;
import com.galrelio.util.app.GoodsTrackUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 首页主推大图
 */
public class MainGranViewAdapter extends BaseVlayoutAdapter<MainHomeDataBean.ShelfItemDtosBean, BaseViewHolder> implements SensorsEventNames {

    public MainGranViewAdapter() {
        super(R.layout.item_imageview);
        this.viewType = 5;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper layoutHelper = getItemTypeHelper(4);
        // The grid sits 15dp in from each side and 25dp below the section above it, with 10dp
        // between tiles and no bottom margin.
        layoutHelper.setMargin(dpToPx(15.0F),dpToPx(25.0F),dpToPx(15.0F),0);
        layoutHelper.setHGap(dpToPx(10.0F));
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public void bindItem(BaseViewHolder holder, final MainHomeDataBean.ShelfItemDtosBean iProduct, int position) {
        // The item layout's root view is cast straight to ImageView and used as the tile itself.
        ImageView imageView = (ImageView) holder.itemView;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The existing params are changed and set back, so the 75dp × 79dp size is applied on
        // every bind, recycled tiles included.
        params.height = dpToPx(79.0F);
        params.width = dpToPx(75.0F);
        imageView.setLayoutParams(params);
        // FIT_XY stretches the image to fill the fixed tile, without preserving its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageOptions options = ImageOptions.defaultOptions();
        options.errorRes = R.mipmap.ic_fullscreen_figure;
        options.placeholderRes = R.mipmap.ic_fullscreen_figure;
        ImageLoaderHolder.getInstance().displayTransformed(iProduct.getItemImgUrl(), imageView, options, new RoundedCornersTransformation(context, dpToPx(5.0F), 0, RoundedCornersTransformation.CornerType.ALL));
        // The click handler captures this tile's shelf item and passes it straight to the
        // navigation helper.
        holder.itemView.setOnClickListener(view -> {
            GoodsTrackUtil.navigateToShelfItem(iProduct);
        });
    }

}
