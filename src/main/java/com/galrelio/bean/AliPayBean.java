/*
 * Serializable holder of two Strings, nonceStr and payType, read and written through plain
 * accessors with no checks; both stay null until set.
 */
package com.galrelio.bean;

import java.io.Serializable;

/**
 * @description :调用支付宝时所传参数
 */

public class AliPayBean implements Serializable {
    private  String nonceStr;
    private  String payType;

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
