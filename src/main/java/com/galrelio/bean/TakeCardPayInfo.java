/*
 * Holds one String, paySign, returned exactly as received.
 */
package com.galrelio.bean;

/**
 * 开通花卡支付信息 (/newOrder/vipPay); paySign is the Alipay orderInfo string.
 */
public class TakeCardPayInfo {
    private String paySign;

    public String getPaySign() {
        return paySign;
    }
}
