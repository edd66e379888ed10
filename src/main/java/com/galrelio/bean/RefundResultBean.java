/*
 * Holds seven values of a single result with paired accessors and no logic; each setter stores its
 * argument and each getter returns it unchanged, and the class is Serializable.
 */
package com.galrelio.bean;

import java.io.Serializable;

/**
 * 退款结果
 */
public class RefundResultBean implements Serializable {

    /**
     * Held as a String, so no date parsing or validation happens here.
     */
    private String repayCompleteDate;
    /**
     * A double, so decimal fractions such as 0.1 are stored only approximately, and an unset value
     * reads 0.0.
     */
    private double repayAmount;
    private String reqNo;
    private String repayOuterNo;
    private String repayNo;
    /**
     * A free-form String; no set of allowed values is enforced.
     */
    private String status;
    private String statementNo;

    public String getStatementNo() {
        return statementNo;
    }

    public void setStatementNo(String statementNo) {
        this.statementNo = statementNo;
    }

    public String getRepayCompleteDate() {
        return repayCompleteDate;
    }

    public void setRepayCompleteDate(String repayCompleteDate) {
        this.repayCompleteDate = repayCompleteDate;
    }

    public double getRepayAmount() {
        return repayAmount;
    }

    public void setRepayAmount(double repayAmount) {
        this.repayAmount = repayAmount;
    }

    public String getReqNo() {
        return reqNo;
    }

    public void setReqNo(String reqNo) {
        this.reqNo = reqNo;
    }

    public String getRepayOuterNo() {
        return repayOuterNo;
    }

    public void setRepayOuterNo(String repayOuterNo) {
        this.repayOuterNo = repayOuterNo;
    }

    public String getRepayNo() {
        return repayNo;
    }

    public void setRepayNo(String repayNo) {
        this.repayNo = repayNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
