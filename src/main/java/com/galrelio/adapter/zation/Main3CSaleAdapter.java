/*
 * Lays out shelf items as a two-column vlayout grid of cards, each with a name and a rounded
 * image. Tapping a card's image opens that shelf item through GoodsTrackUtil and then records a
 * ClickModel analytics event carrying the item's type and name. Callers supply the data list, and
 * the item count simply follows its size.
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
import com.galrelio.util.app.GoodsTrackUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 爆款销售
 */
public class Main3CSaleAdapter extends BaseVlayoutAdapter<MainHomeDataBean.ShelfItemDtosBean, BaseViewHolder> implements SensorsEventNames {

    public Main3CSaleAdapter() {
        super(R.layout.item_promotion_banners);
        // Sets the base-class viewType field to 4, the same value MainActivityDigitalAdapter
        // assigns.
        viewType = 4;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two columns, a 15dp top margin for the whole section and a 10dp horizontal gap between
        // the columns; no vertical gap is set.
        com.alibaba.android.vlayout.layout.GridLayoutHelper lay = new com.alibaba.android.vlayout.layout.GridLayoutHelper(2);
        lay.setMargin(0, dpToPx(15.0F), 0, 0);
        lay.setHGap(dpToPx(10.0F));
        return lay;
    }

    @Override
    public int getItemCount() {
        return getData() == null ? 0 : getData().size();
    }

    @Override
    public void bindItem(final BaseViewHolder holder, final MainHomeDataBean.ShelfItemDtosBean dtosBean, final int adapterPosition) {
        // A null entry skips all binding, including text, image and the click listener.
        if (dtosBean != null) {
            holder.setText(R.id.tv_nameDtos, dtosBean.getItemName());
            ImageView imageView = (ImageView) holder.getView(R.id.iv_Image_Dtos);
            ImageLoader.ImageOptions options = ImageLoader.ImageOptions.defaultOptions();
            options.errorRes = R.mipmap.ic_fullscreen_figure;
            options.placeholderRes = R.mipmap.ic_fullscreen_figure;
            // Padding is cleared on every bind, so only the grid's gap and margin space the cards.
            holder.itemView.setPadding(0, 0, 0, 0);
            ImageLoaderHolder.getInstance().displayTransformed(dtosBean.getItemImgUrl(), imageView, options,
                    new RoundedCornersTransformation(context, dpToPx(5.0F), 0, RoundedCornersTransformation.CornerType.ALL));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Navigation is issued first and the analytics event second, and both run on
                    // every tap.
                    GoodsTrackUtil.navigateToShelfItem(dtosBean);
                    EventParams params = new EventParams();
                    params.add("ModelType", dtosBean.getItemType());//模块类型
                    // The seat is always "0" here, whatever the card's position in the grid.
                    params.add("ModelDetailSeat", "0");//模块内容点序号
                    params.add("ModelContent", dtosBean.getItemName());//模块内容点名称
                    SensorsTracker.track2("ClickModel", params);
                }
            });
        }
    }

}
