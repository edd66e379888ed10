/*
 * Lists delivery addresses, each showing consignee and phone on one line and the province, city,
 * area and street joined on another. A tap on the item container passes the bound AddressBean to
 * the listener set through setOnAddressClickListener. If no listener is set, the tap does nothing.
 */
package com.galrelio.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.bean.AddressBean;

import java.util.List;

public class SelectAddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    private OnAddressClickListener listener;

    public SelectAddressAdapter(@Nullable List<AddressBean> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        bindAddress(helper, item);
    }

    protected void bindAddress(final BaseViewHolder holder, final AddressBean address) {
        // The name_and_tel format string receives the consignee first and the phone second, so its
        // placeholders must follow that order.
        holder.setText(R.id.name_tel, String.format(MainApplication.getApplication().getResources().getString(R.string.name_and_tel),address.getConsignee(),address.getPhone()));
        // The four parts are joined with no separators between them.
        holder.setText(R.id.address, address.getProvinceName() + address.getCityName() + address.getAreaName() + address.getAddress());

        holder.addOnClickListener(R.id.ll_item_container);
        // The edit controls are hidden in this selection list.
        holder.setGone(R.id.editLayout, false);
        holder.getView(R.id.ll_item_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps.
                if (listener != null) {
                    listener.onClick(address);
                }
            }
        });
    }

    public void setOnAddressClickListener(OnAddressClickListener listener) {
        this.listener = listener;
    }

    public interface OnAddressClickListener {
        void onClick(AddressBean address);
    }
}
