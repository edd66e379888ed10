/*
 * Feeds the address list with two row kinds: type 1 is a placeholder row using item_address_empty,
 * type 2 a saved address using item_address. The placeholder handles its own tap, while address
 * rows only register four child view ids with the base adapter, so the hosting screen's child
 * click listener decides what those taps do. Items of any other type bind nothing.
 */
package com.galrelio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.bean.AddressMultipleItem;
import com.galrelio.comm.config.G;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.user.EditAddressActivity;
import com.galrelio.view.button.SelectBtn;

import java.util.List;

public class AddressAdapter extends BaseMultiItemQuickAdapter<AddressMultipleItem, BaseViewHolder> {

    /**
     * Must be an Activity, because the placeholder tap casts it in order to start
     * EditAddressActivity for a result.
     */
    private Context context;

    public AddressAdapter(Context context, @Nullable List<AddressMultipleItem> data) {
        super(data);
        this.context = context;
        // These type numbers must match what AddressMultipleItem.getItemType returns, or rows get
        // no layout.
        addItemType(1, R.layout.item_address_empty);
        addItemType(2, R.layout.item_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressMultipleItem item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, AddressMultipleItem item) {

        if (item.getItemType() == 1) {
            // Login is checked at tap time, so the placeholder reflects the state when clicked. A
            // logged-in user goes to EditAddressActivity with a null third argument, for request
            // code 11 so that the list reloads; otherwise the login screen opens.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (G.isLogin()) {
                        ((Activity) context).startActivityForResult(EditAddressActivity.newIntent(context, G.getUserId(), null), 11);
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            });
        } else if (item.getItemType() == 2) {
            // Both branches set the state, because rows are reused and setting only true would
            // leave a stale selection.
            SelectBtn btn = (SelectBtn) holder.getView(R.id.selectBtn);
            if (item.getAddressBean().isDefault()) {
                btn.setSelect(true);
            } else {
                btn.setSelect(false);
            }
            // name_and_tel is a format string taking consignee then phone, resolved through the
            // application's resources rather than the adapter context.
            holder.setText(R.id.name_tel, String.format(MainApplication.getApplication().getResources().getString(R.string.name_and_tel), item.getAddressBean().getConsignee(), item.getAddressBean().getPhone()));
            // Province, city, area and street are joined with no separator; a null part would show
            // as the text null.
            holder.setText(R.id.address, item.getAddressBean().getProvinceName() + item.getAddressBean().getCityName() + item.getAddressBean().getAreaName()
                    + item.getAddressBean().getAddress());
            // These calls only register ids; taps reach the listener set on the base adapter
            // through setOnItemChildClickListener.
            holder.addOnClickListener(R.id.ll_item_container);
            holder.addOnClickListener(R.id.menu_btn_edit);
            holder.addOnClickListener(R.id.menu_btn_delete);
            holder.addOnClickListener(R.id.selectLayout);
        }
    }
}
