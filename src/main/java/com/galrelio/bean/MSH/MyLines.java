/*
 * Holds the user's credit line as a status string, the available amount as a double, and a
 * visibility flag.
 */
package com.galrelio.bean.MSH;

/** 我的额度 (金额单位元) */
public class MyLines {
    private String status;
    /**
     * Already in yuan as a double, so 1500.5 means 1500.50 yuan; unlike the fen-based long amounts
     * elsewhere, it needs no division by 100.
     */
    private double availableAmount;
    private boolean visibility;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }
}
