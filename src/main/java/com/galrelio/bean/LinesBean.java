/*
 * Holds one account's amounts, dates, partner number and status as a mutable, serializable bean
 * whose getters and setters store and return values unchanged.
 */
package com.galrelio.bean;

import java.io.Serializable;

/**
 * 额度
 */

public class LinesBean implements Serializable {
    /**
     * The three amounts are doubles set independently, and nothing here relates one to another.
     * Double sums round, so 0.1 plus 0.2 yields 0.30000000000000004, and exact equality tests on
     * these amounts can fail.
     */
    private double availableAmount;
    private double creditAmount;
    private String accountId;
    /**
     * expireDate is text that is neither parsed nor checked against the current date here.
     */
    private String expireDate;
    private double frozenAmount;
    private String partnerNo;
    private String status;

    public double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public double getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(double creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public double getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(double frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public String getPartnerNo() {
        return partnerNo;
    }

    public void setPartnerNo(String partnerNo) {
        this.partnerNo = partnerNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
