/*
 * Sets up an adapter for plain String rows in the merchandise grid layout, starting with no data.
 * convert forwards each row to the protected bindSpecial hook, where per-row binding belongs.
 */
package com.galrelio.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;

public class PreferredSpecialShelvesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PreferredSpecialShelvesAdapter() {
        super(R.layout.item_gridview_merchandise_view, null);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final String item) {
        bindSpecial(holder, item);
    }

    protected void bindSpecial(BaseViewHolder holder, String item) {

    }
}
