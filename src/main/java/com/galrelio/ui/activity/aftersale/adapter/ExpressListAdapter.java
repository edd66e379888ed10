/*
 * Renders each ShipperListBean as one row of item_express_item_view that shows the shipper name.
 * convert passes the work to bindItem, which also registers the title view for child clicks.
 */
package com.galrelio.ui.activity.aftersale.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.bean.ShipperListBean;

import java.util.List;

public class ExpressListAdapter extends BaseQuickAdapter<ShipperListBean, BaseViewHolder> {

    public ExpressListAdapter(@Nullable List<ShipperListBean> data) {
        super(R.layout.item_express_item_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipperListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ShipperListBean item) {
        helper.setText(R.id.title,item.getShipperName());
        // Without this registration, onItemChildClick in ExpressListActivity would not fire when
        // the title is tapped.
        helper.addOnClickListener(R.id.title);

    }
}
