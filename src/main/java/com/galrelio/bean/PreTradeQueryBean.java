/*
 * Holds five values set and read through paired accessors, with no logic between them; each setter
 * stores its argument as given and each getter returns it unchanged. Instances are Serializable,
 * so the field set decides the serialized form.
 */
package com.galrelio.bean;

import java.io.Serializable;

public class PreTradeQueryBean implements Serializable {

    private String outerTradeNo;
    private String preTradeNo;
    private String preTradeStatus;
    /**
     * Stored as a double, so decimal fractions such as 0.1 are held only approximately; it reads
     * 0.0 until set.
     */
    private double amount;
    private String extraInfo;

    public String getOuterTradeNo() {
        return outerTradeNo;
    }

    public void setOuterTradeNo(String outerTradeNo) {
        this.outerTradeNo = outerTradeNo;
    }

    public String getPreTradeNo() {
        return preTradeNo;
    }

    public void setPreTradeNo(String preTradeNo) {
        this.preTradeNo = preTradeNo;
    }

    public String getPreTradeStatus() {
        return preTradeStatus;
    }

    public void setPreTradeStatus(String preTradeStatus) {
        this.preTradeStatus = preTradeStatus;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
