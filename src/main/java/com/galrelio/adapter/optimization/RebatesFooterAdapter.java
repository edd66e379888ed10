/*
 * A one-row footer section for a vlayout page: it inflates the rebates footer layout and places it
 * in a single-item layout helper with a 15 dp top margin and a 60 dp bottom margin. Binding does
 * nothing, since the row carries no data.
 */
package com.galrelio.adapter.optimization;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.util.app.DensityUtil;

/**
 *  返利Footer
 */
public class RebatesFooterAdapter extends BaseVlayoutAdapter<String, BaseViewHolder>{
    /**
     * The view type reported for the only row; getItemCount2 returns this same value.
     */
    private final int viewType11 = 12 ;

    public RebatesFooterAdapter() {
        super(R.layout.view_rebates_footer);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setMargin(0,DensityUtil.dp2px(context,15f), 0, DensityUtil.dp2px(context, 60));
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType11;
    }

    @Override
    public int getItemCount2() {
        return viewType11;
    }

    @Override
    public void bindItem(BaseViewHolder holder, String item, int position) {

    }
}
