/*
 * Serves as a serializable base for list entries, holding a boxed item type that stays null until
 * set.
 */
package com.galrelio.adapter;

import java.io.Serializable;

/**
 * 基础 Item
 */

public abstract class RealizationMultipleItem implements Serializable {
    public Integer itemTypes;

    public Integer getItemTypes() {
        return itemTypes;
    }

    public void setItemTypes(Integer itemTypes) {
        this.itemTypes = itemTypes;
    }


}
