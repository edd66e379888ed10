/*
 * String codes for order sale types, shared with implementing classes as constants.
 */
package com.galrelio.ui.activity.order;

public interface OrderSaleType {

    String emptyType = "";

    /**
     * 自营
     */
    String selfSaleType = "SELF";

    String groupPurchaseType = "GROUP_PURCHASE";
}
