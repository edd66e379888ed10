/*
 * String constants shared by the cashier desk: payment channel codes, blank placeholders, a
 * pay-all flag and payment status codes "0" to "3".
 */
package com.galrelio.ui.activity.cashierdesk;

public interface PayTypes {
    String PAY_TYPE_ALIPAY = "ALIPAY";
    String PAY_TYPE_LIANPAY = "LIANPAY";
    String PAY_TYPE_JDPAY = "JDPAY";
    String PAY_TYPE_WECHAT = "WECHAT";

    String BLANK_DEFAULT = "";
    String BLANK_NONE = "";

    String PAY_ALL = "payAll";

    String STATUS_UNPAID = "0";
    String STATUS_PAID = "1";
    String STATUS_PARTIAL = "2";
    String STATUS_REFUNDING = "3";
}
