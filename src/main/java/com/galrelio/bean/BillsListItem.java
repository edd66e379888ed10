/*
 * Flat, serializable row for one bill in a list, holding the same fields as
 * CreditCardStatementDtoBean except actualRepayTime, with statementCreateStatus and overdueStatus
 * kept as Strings instead of ints. The accessors only store and return values. toString is the
 * only method with logic: it renders every field into one line of text.
 */
package com.galrelio.bean;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the stream identifier follows the field
 * list and changes when fields are added or removed.
 */
public class BillsListItem implements Serializable{

    /**
     * Kept as text even though the statement DTO uses an int for the same name. A code held here
     * as "1" must be compared with equals("1"), since == on strings compares references.
     */
    private String statementCreateStatus;//账单生成状态
    private int installmentStatus;//出单支用状态
    private double duePrincipal;//应还本金
    private double dueBreach;//应还违约金
    private String agreedRepayDate;//协议还款日
    private long userId;//用户ID
    /**
     * minimalPayment and dueTotal are independent fields; nothing here keeps one at or below the
     * other.
     */
    private double minimalPayment;//起还金额
    private String productCode;//产品代码
    private double repaidBreach;//已还违约金
    private double dueCharge;//应还管理费
    private double repaidPenalty;//已还罚息
    private double dueInterest;//应还利息
    private String repayStatus;//还款状态
    private double repaidTotal;//已还金额
    private double repaidPrincipal;//已还本金
    private long acctId;//账户ID
    private String statementDate;//账单日期
    /**
     * Also text, so the same equals comparison rule applies, and a null value means it was never
     * set.
     */
    private String overdueStatus;//账户逾期状态
    private double duePenalty;//应还罚息
    private double repaidCharge;//已还管理费
    private int productCodeVersion;//产品版本号
    private double repaidInterest;//已还利息
    private double dueTotal;//应还金额
    private String latestRepayDate;//最晚还款时间
    /**
     * Declared last but printed first by toString, so the rendered text starts with the statement
     * number.
     */
    private String statementNo;

    public double getDueTotal() {
        return dueTotal;
    }

    public void setDueTotal(double dueTotal) {
        this.dueTotal = dueTotal;
    }

    public String getStatementNo() {
        return statementNo;
    }

    public void setStatementNo(String statementNo) {
        this.statementNo = statementNo;
    }

    public String getStatementCreateStatus() {
        return statementCreateStatus;
    }

    public void setStatementCreateStatus(String statementCreateStatus) {
        this.statementCreateStatus = statementCreateStatus;
    }

    public String getLatestRepayDate() {
        return latestRepayDate;
    }

    public void setLatestRepayDate(String latestRepayDate) {
        this.latestRepayDate = latestRepayDate;
    }

    public double getRepaidInterest() {
        return repaidInterest;
    }

    public void setRepaidInterest(double repaidInterest) {
        this.repaidInterest = repaidInterest;
    }

    public String getStatementDate() {
        return statementDate;
    }

    public void setStatementDate(String statementDate) {
        this.statementDate = statementDate;
    }

    public int getInstallmentStatus() {
        return installmentStatus;
    }

    public void setInstallmentStatus(int installmentStatus) {
        this.installmentStatus = installmentStatus;
    }

    public double getDuePrincipal() {
        return duePrincipal;
    }

    public void setDuePrincipal(double duePrincipal) {
        this.duePrincipal = duePrincipal;
    }

    public String getAgreedRepayDate() {
        return agreedRepayDate;
    }

    public void setAgreedRepayDate(String agreedRepayDate) {
        this.agreedRepayDate = agreedRepayDate;
    }

    public int getProductCodeVersion() {
        return productCodeVersion;
    }

    public void setProductCodeVersion(int productCodeVersion) {
        this.productCodeVersion = productCodeVersion;
    }

    public double getDuePenalty() {
        return duePenalty;
    }

    public void setDuePenalty(double duePenalty) {
        this.duePenalty = duePenalty;
    }

    public long getAcctId() {
        return acctId;
    }

    public void setAcctId(long acctId) {
        this.acctId = acctId;
    }

    public double getRepaidPrincipal() {
        return repaidPrincipal;
    }

    public void setRepaidPrincipal(double repaidPrincipal) {
        this.repaidPrincipal = repaidPrincipal;
    }

    public double getDueBreach() {
        return dueBreach;
    }

    public void setDueBreach(double dueBreach) {
        this.dueBreach = dueBreach;
    }

    public double getRepaidPenalty() {
        return repaidPenalty;
    }

    public void setRepaidPenalty(double repaidPenalty) {
        this.repaidPenalty = repaidPenalty;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public double getMinimalPayment() {
        return minimalPayment;
    }

    public void setMinimalPayment(double minimalPayment) {
        this.minimalPayment = minimalPayment;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public double getRepaidBreach() {
        return repaidBreach;
    }

    public void setRepaidBreach(double repaidBreach) {
        this.repaidBreach = repaidBreach;
    }



    public double getDueCharge() {
        return dueCharge;
    }

    public void setDueCharge(double dueCharge) {
        this.dueCharge = dueCharge;
    }

    public double getDueInterest() {
        return dueInterest;
    }

    public void setDueInterest(double dueInterest) {
        this.dueInterest = dueInterest;
    }

    public String getRepayStatus() {
        return repayStatus;
    }

    public void setRepayStatus(String repayStatus) {
        this.repayStatus = repayStatus;
    }

    public double getRepaidTotal() {
        return repaidTotal;
    }

    public void setRepaidTotal(double repaidTotal) {
        this.repaidTotal = repaidTotal;
    }

    public double getRepaidCharge() {
        return repaidCharge;
    }

    public void setRepaidCharge(double repaidCharge) {
        this.repaidCharge = repaidCharge;
    }

    public String getOverdueStatus() {
        return overdueStatus;
    }

    public void setOverdueStatus(String overdueStatus) {
        this.overdueStatus = overdueStatus;
    }

    /**
     * Strings are wrapped in single quotes and numbers printed bare, so a null string shows as
     * 'null' and an unset number as 0 or 0.0. Doubles go through Double.toString, so 12.5 prints
     * as 12.5 but 12345678.0 prints as 1.2345678E7. All 25 fields appear, in an order different
     * from the declarations, and a new field shows up only if it is added here by hand.
     */
    @Override
    public String toString() {
        return "BillsListItem{" +
                "statementNo='" + statementNo + '\'' +
                ", statementCreateStatus='" + statementCreateStatus + '\'' +
                ", latestRepayDate='" + latestRepayDate + '\'' +
                ", repaidInterest=" + repaidInterest +
                ", statementDate='" + statementDate + '\'' +
                ", installmentStatus=" + installmentStatus +
                ", duePrincipal=" + duePrincipal +
                ", agreedRepayDate='" + agreedRepayDate + '\'' +
                ", productCodeVersion=" + productCodeVersion +
                ", duePenalty=" + duePenalty +
                ", acctId=" + acctId +
                ", repaidPrincipal=" + repaidPrincipal +
                ", dueBreach=" + dueBreach +
                ", repaidPenalty=" + repaidPenalty +
                ", dueTotal=" + dueTotal  +
                ", userId=" + userId +
                ", minimalPayment=" + minimalPayment +
                ", productCode='" + productCode + '\'' +
                ", repaidBreach=" + repaidBreach +

                ", dueCharge=" + dueCharge +

                ", dueInterest=" + dueInterest +
                ", repayStatus='" + repayStatus + '\'' +
                ", repaidTotal=" + repaidTotal +
                ", repaidCharge=" + repaidCharge +
                ", overdueStatus='" + overdueStatus + '\'' +
                '}';
    }
}
