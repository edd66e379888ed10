/*
 * Adds a String itemDate to RealizationMultipleItem. The int constructor passes its argument to
 * setItemTypes, and the no-argument one leaves the type untouched.
 */
package com.galrelio.bean;

import com.galrelio.adapter.RealizationMultipleItem;

public class AllPreferredListBean extends RealizationMultipleItem {

    private String itemDate;

    public AllPreferredListBean() {
    }

    public AllPreferredListBean(int itemType) {
        super();
        setItemTypes(itemType);
    }


    public String getItemDate() {
        return itemDate;
    }

    public void setItemDate(String itemDate) {
        this.itemDate = itemDate;
    }
}
