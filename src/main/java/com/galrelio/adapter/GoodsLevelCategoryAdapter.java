/*
 * Lists product categories as a vertical menu. The row at selectedPosition shows the rung marker
 * and darker text; the others show gray text and no marker. Taps on a row go to the child-click
 * listener.
 */
package com.galrelio.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.GoodsCategoryBean;

public class GoodsLevelCategoryAdapter extends BaseQuickAdapter<GoodsCategoryBean, BaseViewHolder> {

    private int selectedPosition = 0;

    public GoodsLevelCategoryAdapter() {
        super(R.layout.item_level_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryBean item) {
        convertCategory(helper, item);
    }

    protected void convertCategory(BaseViewHolder helper, GoodsCategoryBean item) {
        helper.setText(R.id.tvName, item.getName());
        helper.addOnClickListener(R.id.lt_content);
        // The rung is visible only on the selected row.
        helper.setGone(R.id.viewRung, helper.getLayoutPosition() == selectedPosition);
        helper.setTextColor(R.id.tvName, mContext.getResources().getColor(helper.getLayoutPosition() == selectedPosition ? R.color.color_464646 : R.color.color_909090));

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh, so the previously selected row loses its marker.
        notifyDataSetChanged();
    }
}
