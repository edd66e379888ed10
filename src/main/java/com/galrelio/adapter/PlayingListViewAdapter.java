/*
 * Shows sale banner entries in the item_sale layout with image, name and subtitle, and routes taps
 * through LinkRouter. The adapter is built without a layout id, so onCreateViewHolder inflates
 * each row itself. A tap on the content area opens a goods link when the entry carries a banner
 * URL. Otherwise it opens the shelf for the entry's position id.
 */
package com.galrelio.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.AllGoodsPositinBean;
import com.galrelio.callback.LinkRouter;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;

import java.util.List;

public class PlayingListViewAdapter extends BaseQuickAdapter<AllGoodsPositinBean, BaseViewHolder> {
    public PlayingListViewAdapter(@Nullable List<AllGoodsPositinBean> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row parent-aware attributes
        // without adding it. The explicit LinearLayout params then force full width and content
        // height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sale, parent, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(view);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final AllGoodsPositinBean item) {

        ImageView goodsImage = holder.getView(R.id.iv_goods_image);

        ImageLoaderHolder.getInstance().displayWithOptions(goodsImage, item.getBannerImageUrl(), ImageLoader.ImageOptions.defaultOptions());
        holder.setText(R.id.tv_goods_name, item.getBannerDesc());
        holder.setText(R.id.tv_goods_profile, item.getBannerSubDesc());

        holder.getView(R.id.lt_contents).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty counts both null and "" as empty, so either one falls through
                // to the shelf link. A banner URL of 123 opens good:123, with the sell position
                // name and banner text as extra parameters.
                if (!TextUtils.isEmpty(item.getBannerUrl())) {
                    LinkRouter.openLinkWithParams(holder.itemView.getContext(),
                            "good:" + item.getBannerUrl(),
                            item.getSellPositionName(),
                            item.getBannerDesc(),
                            "");
                } else {
                    LinkRouter.openLink(holder.itemView.getContext(), "zy_shelves:" + item.getPositionId());
                }

            }
        });
    }
}
