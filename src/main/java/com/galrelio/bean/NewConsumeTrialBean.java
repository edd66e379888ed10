/*
 * Carries two float amounts with plain accessors and no logic. Values such as 4030 and 1340 are
 * stored in binary floating point, so sums of them may show small rounding errors.
 */
package com.galrelio.bean;

import java.io.Serializable;

public class NewConsumeTrialBean implements Serializable {

    /**
     * mshIntallmentAmount : 4030
     * downPayAmount : 1340
     */
    private float mshIntallmentAmount;
    private float downPayAmount;

    public float getMshIntallmentAmount() {
        return mshIntallmentAmount;
    }

    public void setMshIntallmentAmount(float mshIntallmentAmount) {
        this.mshIntallmentAmount = mshIntallmentAmount;
    }

    public float getDownPayAmount() {
        return downPayAmount;
    }

    public void setDownPayAmount(float downPayAmount) {
        this.downPayAmount = downPayAmount;
    }
}
