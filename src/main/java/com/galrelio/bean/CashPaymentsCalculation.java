/*
 * Carries three long amounts, two discounts and a payment, each only stored and returned. The
 * class does not subtract the discounts itself, so payAmount is whatever the setter received, and
 * unset values read as 0.
 */
package com.galrelio.bean;

import java.io.Serializable;

/**
 * 计算实际支付金额
 */

public class CashPaymentsCalculation implements Serializable {

    private long depositDiscount;//定金优惠金额
    private long consumeDiscount;//消费优惠金额
    private long payAmount;//实际支付金额

    public long getDepositDiscount() {
        return depositDiscount;
    }

    public void setDepositDiscount(long depositDiscount) {
        this.depositDiscount = depositDiscount;
    }

    public long getConsumeDiscount() {
        return consumeDiscount;
    }

    public void setConsumeDiscount(long consumeDiscount) {
        this.consumeDiscount = consumeDiscount;
    }

    public long getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }
}
