/*
 * Lays out purchase specification options as selectable chips. The option at selectedPosition is
 * drawn with white text on the checked shape, and the rest with dark text on the unchecked shape.
 * A tap is forwarded to the child-click listener, which decides the new selection through
 * setSelectedPosition.
 */
package com.galrelio.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.goodsdetails.GoodsSpecificationsBean;

import java.util.List;

/**
 * description：购买规格
 */
public class GoodsConfigAdapter extends BaseQuickAdapter<GoodsSpecificationsBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first option is highlighted before any tap.
     */
    private int selectedPosition = 0;

    public GoodsConfigAdapter(List<GoodsSpecificationsBean> goodsConfigBeans) {
        this(R.layout.item_goods_config,goodsConfigBeans);
    }

    private GoodsConfigAdapter(int layoutResId, @Nullable List<GoodsSpecificationsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSpecificationsBean item) {
        convertConfig(helper, item);
    }

    protected void convertConfig(final BaseViewHolder helper, GoodsSpecificationsBean item) {
        TextView textView = helper.getView(R.id.goods_config_name);

        // An empty name keeps the chip's previous text.
        if (!TextUtils.isEmpty(item.getNormName())) {
            textView.setText(item.getNormName());
        }
        if (selectedPosition == helper.getAdapterPosition()) {
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.white));
            textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.bg_goods_config_checked_shape));
        } else {
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_464646));
            textView.setBackground(textView.getContext().getResources().getDrawable(R.drawable.bg_goods_config_unchecked_shape));
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null as the adapter and the whole row as the view; a child-click listener
                // must be set before any tap, or this call fails.
                getOnItemChildClickListener().onItemChildClick(null, helper.itemView, helper.getAdapterPosition());
            }
        });

        // The placeholder is shown only after the last option.
        helper.setGone(R.id.tv_placeholder, helper.getLayoutPosition() == getData().size() - 1);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every row so that both the old and the new chip change style.
        notifyDataSetChanged();
    }
}
