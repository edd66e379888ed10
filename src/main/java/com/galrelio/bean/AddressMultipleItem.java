/*
 * Wraps an AddressBean as an entry for a multi-type list adapter. getItemType returns the type
 * given to the constructor, such as ITEM (2) or EMPTY (1), and the adapter uses it to pick the row
 * kind.
 */
package com.galrelio.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AddressMultipleItem implements MultiItemEntity {

    public static final int ITEM = 2;
    public static final int EMPTY = 1;

    private AddressBean addressBean;

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    private int itemType;

    public AddressMultipleItem(int itemType) {
        super();
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
