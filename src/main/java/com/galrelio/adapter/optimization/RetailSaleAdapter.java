/*
 * A single title row for a section. The layout helper gives it a 10 dp top margin, and binding
 * puts the item string into the title and shows the divider only when the constructor was given
 * true.
 */
package com.galrelio.adapter.optimization;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.util.app.DensityUtil;

/**
 * 【零售大卖】 标题
 */

public class RetailSaleAdapter extends BaseVlayoutAdapter<String, BaseViewHolder> {

    boolean showDivider = false;

    public RetailSaleAdapter() {
        super(R.layout.view_title_main);
        // Only this constructor overrides the inherited viewType; the divider constructor keeps
        // the base class value.
        viewType = 9;
    }

    public RetailSaleAdapter(boolean showDivider) {
        super(R.layout.view_title_main);
        this.showDivider = showDivider;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setMargin(0, DensityUtil.dp2px(context, 10f),
                0,0);
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void bindItem(BaseViewHolder holder, String item, int position) {
        holder.setText(R.id.tv_title,item);
        // setGone shows the view for true and hides it for false.
        holder.setGone(R.id.divider,showDivider);
    }


}
