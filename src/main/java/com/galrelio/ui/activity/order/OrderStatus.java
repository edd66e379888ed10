/*
 * String codes for order states. MyOrderActivity implements this interface to use them
 * unqualified, comparing unpaidState and undownPayState with an order's state through equals to
 * pick a payment path.
 */
package com.galrelio.ui.activity.order;

public interface OrderStatus {

    /**
     * 未付款
     */
    String unpaidState = "UNPAY";

    /**
     * 待收货
     */
    String waitReceiveState = "WAITRECEIVE";

    /**
     * 已付款
     */
    String paidState = "PAY";


    /**
     * 待发货
     */
    String waitSendState = "WAITSEND";

    /**
     * 已收货
     */
    String receivedState = "RECEIVED";

    String accessState = "ACCESS";

    /**
     * 已关闭
     */
    String closedState = "CLOSE";

    /**
     * 售后
     */
    String afterSaleState = "AFTERSALE";

    /**
     * 待首付
     */
    String undownPayState = "UNDOWNPAY";

    /**
     * 已删除
     */
    String deletedState = "DEL";
}
