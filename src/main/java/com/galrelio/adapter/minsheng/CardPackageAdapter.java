/*
 * Lists credit-card package entries from CardPackageList.DataBean, using item_card_package_list
 * for each row. For each row it loads the card background image with all corners rounded by 5 dp.
 * The fullscreen figure serves as both placeholder and error image. The delete view gets a filled
 * rounded background in a fixed colour.
 */
package com.galrelio.adapter.minsheng;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.creditcard.CardPackageList;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.common.ShapeUtil;
import com.galrelio.util.app.DensityUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CardPackageAdapter extends BaseQuickAdapter {



    public CardPackageAdapter() {

        super(R.layout.item_card_package_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {

        // Items must be DataBean instances; anything else throws ClassCastException at this cast.
        bindCard(holder,(CardPackageList.DataBean) item);

    }


     protected void bindCard(BaseViewHolder holder,CardPackageList.DataBean item){

         ImageView iv_bg = holder.getView(R.id.iv_bg);
         ImageLoader.ImageOptions options = ImageLoader.ImageOptions.defaultOptions();
         options.errorRes = R.mipmap.ic_fullscreen_figure;
         options.placeholderRes =R.mipmap.ic_fullscreen_figure;

         ImageLoaderHolder.getInstance().displayTransformed(item.getBackground(),iv_bg,options,new RoundedCornersTransformation(mContext,DensityUtil.dp2px(mContext,5), 0, RoundedCornersTransformation.CornerType.ALL));

         // The background is rebuilt on every bind, and its 5 dp radius matches the image's
         // rounded corners.
         holder.getView(R.id.tv_delete).setBackground(ShapeUtil.createFilledDrawable(Color.parseColor("#D73145"),DensityUtil.dp2px(mContext,5)));

     }
}
