/*
 * Holds two long amounts and one boolean flag with plain accessors and no computation; unset
 * fields read 0 and false.
 */
package com.galrelio.bean;

import java.io.Serializable;

public class SunnaryAmountInfo  implements Serializable {

    private long freight;
    private long decreaseAmount;
    private boolean vip;

    public long getFreight() {
        return freight;
    }

    public void setFreight(long freight) {
        this.freight = freight;
    }

    public long getDecreaseAmount() {
        return decreaseAmount;
    }

    public void setDecreaseAmount(long decreaseAmount) {
        this.decreaseAmount = decreaseAmount;
    }

    /**
     * The boolean getter uses the is prefix, as JavaBeans naming expects for a boolean property.
     */
    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
