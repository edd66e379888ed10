/*
 * Holds a request's reqNo and status plus a list of repayment plan rows, each a RepayPlanListBean
 * of ids, due and repaid amounts, installment numbers and date strings. Every field is set and
 * read through plain accessors with no checks or derived values, so the values are exactly what
 * filled the bean. Both classes implement Serializable, so the whole object can travel in an
 * Intent extra or a Bundle. No serialVersionUID is declared, so the JVM derives one from the class
 * shape; adding, removing or retyping a field changes it, and older serialized copies then fail to
 * read.
 */
package com.galrelio.bean;

import java.io.Serializable;
import java.util.List;

public class AgingListDetailActivityBean implements Serializable{

    /**
     * Typed Object, so callers must check the runtime type before casting; serialization throws
     * NotSerializableException if the held value is not serializable.
     */
    private Object reqNo;
    private Object status;
    /**
     * Null until set; the list's implementation and its elements must also be serializable for the
     * bean to serialize.
     */
    private List<RepayPlanListBean> repayPlanList;

    /**
     * Returns Object, as does getStatus, so callers cast after checking the type.
     */
    public Object getReqNo() {
        return reqNo;
    }

    public void setReqNo(Object reqNo) {
        this.reqNo = reqNo;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean, and it is
     * null if never set.
     */
    public List<RepayPlanListBean> getRepayPlanList() {
        return repayPlanList;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setRepayPlanList(List<RepayPlanListBean> repayPlanList) {
        this.repayPlanList = repayPlanList;
    }

    /**
     * One row of repayPlanList. Primitive fields default to 0, 0.0 or false and references to
     * null, so an unset amount or id cannot be told apart from a real zero.
     */
    public static class RepayPlanListBean implements Serializable {

        /**
         * Ids are longs and stay 0 when never set.
         */
        private long id;
        private long userId;
        private long acctId;
        /**
         * tradeTime is typed Object while most other times are Strings, so it may hold any type
         * and needs a type check before use.
         */
        private Object tradeTime;
        private String tradeNo;
        /**
         * Amounts come in due and repaid pairs stored as doubles. Binary doubles round, e.g. 0.1 +
         * 0.2 evaluates to 0.30000000000000004, so sums of these fields can carry tiny errors into
         * displays or equality checks.
         */
        private double dueInterest;
        private double repaidInterest;
        private double duePrincipal;
        private double repaidPrincipal;
        private double dueCharge;
        private double repaidCharge;
        private double duePenalty;
        private double repaidPenalty;
        private double dueBreachEarlySettle;
        private double repaidBreachEarlySettle;
        private double dueBreachOverdue;
        private double repaidBreachOverdue;
        /**
         * installmentNo and totalInstallmentNo are independent ints; nothing here keeps
         * installmentNo within 1 to totalInstallmentNo.
         */
        private int installmentNo;
        private int totalInstallmentNo;
        /**
         * Dates and times are kept as unparsed Strings, so format checks and ordering are left to
         * whoever reads them.
         */
        private String agreedRepayDate;
        /**
         * agreedReportDate, actualReportDate, claimNo, statementDate, repayDescription and
         * aheadStatus are typed Object and follow the same casting and serialization rules as
         * reqNo.
         */
        private Object agreedReportDate;
        private Object actualReportDate;
        private String lastTransTime;
        private String lastRepaymentTime;
        private Object claimNo;
        private String productCode;
        private String earlyRepaymentDeadline;
        private Object statementDate;
        private String repayPlanStatus;
        private String statementId;
        private String triggeringTime;
        /**
         * Defaults to false, so a row whose flag was never set reads as not overdue.
         */
        private boolean overdue;
        private String creditContractNo;
        private Object repayDescription;
        private Object aheadStatus;
        private String latestRepayDate;
        /**
         * An int that stays 0 when never set, unlike the String productCode beside it.
         */
        private int productCodeVersion;

        /**
         * The accessors follow an order unrelated to the field order; each one reads or writes
         * exactly its own field.
         */
        public Object getClaimNo() {
            return claimNo;
        }

        public void setClaimNo(Object claimNo) {
            this.claimNo = claimNo;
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

        public Object getActualReportDate() {
            return actualReportDate;
        }

        public void setActualReportDate(Object actualReportDate) {
            this.actualReportDate = actualReportDate;
        }

        public String getRepayPlanStatus() {
            return repayPlanStatus;
        }

        public void setRepayPlanStatus(String repayPlanStatus) {
            this.repayPlanStatus = repayPlanStatus;
        }

        public Object getStatementDate() {
            return statementDate;
        }

        public void setStatementDate(Object statementDate) {
            this.statementDate = statementDate;
        }

        public Object getAgreedReportDate() {
            return agreedReportDate;
        }

        public void setAgreedReportDate(Object agreedReportDate) {
            this.agreedReportDate = agreedReportDate;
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

        /**
         * Uses the JavaBeans boolean form isOverdue rather than getOverdue, so bean tools that map
         * by accessor name see the property as "overdue".
         */
        public boolean isOverdue() {
            return overdue;
        }

        public void setOverdue(boolean overdue) {
            this.overdue = overdue;
        }

        public String getTriggeringTime() {
            return triggeringTime;
        }

        public void setTriggeringTime(String triggeringTime) {
            this.triggeringTime = triggeringTime;
        }

        public String getLastRepaymentTime() {
            return lastRepaymentTime;
        }

        public void setLastRepaymentTime(String lastRepaymentTime) {
            this.lastRepaymentTime = lastRepaymentTime;
        }

        public int getProductCodeVersion() {
            return productCodeVersion;
        }

        public void setProductCodeVersion(int productCodeVersion) {
            this.productCodeVersion = productCodeVersion;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }


        public String getLastTransTime() {
            return lastTransTime;
        }

        public void setLastTransTime(String lastTransTime) {
            this.lastTransTime = lastTransTime;
        }

        public String getCreditContractNo() {
            return creditContractNo;
        }

        public void setCreditContractNo(String creditContractNo) {
            this.creditContractNo = creditContractNo;
        }

        public String getEarlyRepaymentDeadline() {
            return earlyRepaymentDeadline;
        }

        public void setEarlyRepaymentDeadline(String earlyRepaymentDeadline) {
            this.earlyRepaymentDeadline = earlyRepaymentDeadline;
        }

        public double getDuePenalty() {
            return duePenalty;
        }

        public void setDuePenalty(double duePenalty) {
            this.duePenalty = duePenalty;
        }

        /**
         * Returns Object, so the caller must check the type before casting.
         */
        public Object getAheadStatus() {
            return aheadStatus;
        }

        public void setAheadStatus(Object aheadStatus) {
            this.aheadStatus = aheadStatus;
        }

        public int getTotalInstallmentNo() {
            return totalInstallmentNo;
        }

        public void setTotalInstallmentNo(int totalInstallmentNo) {
            this.totalInstallmentNo = totalInstallmentNo;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public double getRepaidBreachOverdue() {
            return repaidBreachOverdue;
        }

        public void setRepaidBreachOverdue(double repaidBreachOverdue) {
            this.repaidBreachOverdue = repaidBreachOverdue;
        }

        public long getAcctId() {
            return acctId;
        }

        public void setAcctId(long acctId) {
            this.acctId = acctId;
        }

        public double getDueBreachOverdue() {
            return dueBreachOverdue;
        }

        public void setDueBreachOverdue(double dueBreachOverdue) {
            this.dueBreachOverdue = dueBreachOverdue;
        }

        public double getDueBreachEarlySettle() {
            return dueBreachEarlySettle;
        }

        public void setDueBreachEarlySettle(double dueBreachEarlySettle) {
            this.dueBreachEarlySettle = dueBreachEarlySettle;
        }

        public double getRepaidPrincipal() {
            return repaidPrincipal;
        }

        public void setRepaidPrincipal(double repaidPrincipal) {
            this.repaidPrincipal = repaidPrincipal;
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

        /**
         * Returns Object, so the caller must check the type before casting.
         */
        public Object getRepayDescription() {
            return repayDescription;
        }

        public void setRepayDescription(Object repayDescription) {
            this.repayDescription = repayDescription;
        }

        public double getRepaidBreachEarlySettle() {
            return repaidBreachEarlySettle;
        }

        public void setRepaidBreachEarlySettle(double repaidBreachEarlySettle) {
            this.repaidBreachEarlySettle = repaidBreachEarlySettle;
        }

        /**
         * Returns Object while the neighbouring time accessors return String.
         */
        public Object getTradeTime() {
            return tradeTime;
        }

        public void setTradeTime(Object tradeTime) {
            this.tradeTime = tradeTime;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getStatementId() {
            return statementId;
        }

        public void setStatementId(String statementId) {
            this.statementId = statementId;
        }

        /**
         * Returns the raw stored int with no range check against getTotalInstallmentNo.
         */
        public int getInstallmentNo() {
            return installmentNo;
        }

        public void setInstallmentNo(int installmentNo) {
            this.installmentNo = installmentNo;
        }

        public double getDueInterest() {
            return dueInterest;
        }

        public void setDueInterest(double dueInterest) {
            this.dueInterest = dueInterest;
        }

        public double getDueCharge() {
            return dueCharge;
        }

        public void setDueCharge(double dueCharge) {
            this.dueCharge = dueCharge;
        }

        public double getRepaidCharge() {
            return repaidCharge;
        }

        public void setRepaidCharge(double repaidCharge) {
            this.repaidCharge = repaidCharge;
        }
    }
}
