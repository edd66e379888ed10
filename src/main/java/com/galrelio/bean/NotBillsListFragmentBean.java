/*
 * Holds one response made of a summed amount, a request number, a status and a list of repayment
 * plan rows, each row modeled by the nested RepayPlanListBean. Nothing here computes anything.
 * notArrivedAmountSum is stored as given and is never checked against the rows, and the list is
 * kept and returned by reference. Each row groups due amounts, repaid amounts, identifiers,
 * counters, flags and times kept as Strings. Every field is reached only through a getter and
 * setter that assign or return it unchanged.
 */
package com.galrelio.bean;

import java.io.Serializable;
import java.util.List;

public class NotBillsListFragmentBean implements Serializable {


    /**
     * A stored total, not derived from repayPlanList. If rows are edited after the bean is filled,
     * this value does not follow them.
     */
    private double notArrivedAmountSum;
    private String reqNo;
    /**
     * A plain String with no check against the row statuses in repayPlanList.
     */
    private String status;
    /**
     * Null until set, so code that iterates it needs a null check. A missing list and an empty one
     * are two different states here.
     */
    private List<RepayPlanListBean> repayPlanList;

    public double getNotArrivedAmountSum() {
        return notArrivedAmountSum;
    }

    public void setNotArrivedAmountSum(double notArrivedAmountSum) {
        this.notArrivedAmountSum = notArrivedAmountSum;
    }

    public String getReqNo() {
        return reqNo;
    }

    public void setReqNo(String reqNo) {
        this.reqNo = reqNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<RepayPlanListBean> getRepayPlanList() {
        return repayPlanList;
    }

    public void setRepayPlanList(List<RepayPlanListBean> repayPlanList) {
        this.repayPlanList = repayPlanList;
    }

    /**
     * Static nested row type. Being Serializable, rows can travel inside a serialized outer object
     * together with the list.
     */
    public static class RepayPlanListBean implements Serializable {

        /**
         * id, userId and acctId are primitive longs, so a missing value reads as 0 rather than
         * null.
         */
        private long id;
        private String statementDate;
        private String statementId;
        /**
         * The due amounts are doubles, so totals across them use binary floating point. For
         * example, 0.1 + 0.2 gives 0.30000000000000004, so compare with a tolerance or round
         * before showing a sum.
         */
        private double duePrincipal;
        private double dueInterest;
        private double dueCharge;
        private double dueBreachOverdue;
        private double dueBreachEarlySettle;
        /**
         * agreedRepayDate and the other date and time fields of the row are plain Strings with no
         * parsing or format check; compare them only after parsing.
         */
        private String agreedRepayDate;
        private String lastRepaymentTime;
        private String lastTransTime;
        private String triggeringTime;
        /**
         * Free text with no enum check; the class never derives it from the amounts or from
         * overdue.
         */
        private String repayPlanStatus;
        /**
         * The repaid amounts mirror the due amounts, but no method subtracts one from the other.
         * An outstanding figure such as duePrincipal minus repaidPrincipal must be worked out by
         * the caller.
         */
        private double repaidInterest;
        private double repaidCharge;
        private String tradeNo;
        private double repaidPrincipal;
        /**
         * Held as an int, while dueBreachOverdue is a double, so only whole values fit here. In
         * dueBreachOverdue - repaidBreachOverdue, Java widens this int to double before
         * subtracting.
         */
        private int repaidBreachOverdue;
        private double repaidPenalty;
        private double repaidBreachEarlySettle;
        private double duePenalty;
        private String repayDescription;
        private String tradeTime;
        /**
         * installmentNo, productCodeVersion and totalInstallmentNo are ints, so comparing
         * installmentNo with totalInstallmentNo needs no parsing. All three read 0 when absent.
         */
        private int installmentNo;
        private String productCode;
        private int productCodeVersion;
        private int totalInstallmentNo;
        /**
         * A primitive boolean, false unless set, and exposed as isOverdue, the getter form bean
         * tools expect for boolean properties. Nothing here keeps it in step with the dates or
         * repayPlanStatus.
         */
        private boolean overdue;
        private long userId;
        private long acctId;
        private String creditContractNo;
        /**
         * Typed as Object, unlike the String dates, so its runtime class is whatever the setter or
         * deserializer supplied. Check the type before casting.
         */
        private Object actualReportDate;
        private String agreedReportDate;
        private String claimNo;
        private String latestRepayDate;
        private String earlyRepaymentDeadline;
        /**
         * Also typed as Object, so treat it like actualReportDate and check its runtime type
         * before use.
         */
        private Object aheadStatus;

        public String getClaimNo() {
            return claimNo;
        }

        public void setClaimNo(String claimNo) {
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
        /**
         * Returns the stored Object as is, with no conversion to a date or String.
         */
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

        public String getStatementDate() {
            return statementDate;
        }

        public void setStatementDate(String statementDate) {
            this.statementDate = statementDate;
        }

        public String getAgreedReportDate() {
            return agreedReportDate;
        }

        public void setAgreedReportDate(String agreedReportDate) {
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
         * The is-prefixed name makes bean tools map this getter to a property named overdue.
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
         * Returns the raw Object unchanged; callers must test its type themselves.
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

        /**
         * Returns an int, so callers adding it to the double repaid figures get a double result
         * through widening.
         */
        public int getRepaidBreachOverdue() {
            return repaidBreachOverdue;
        }

        public void setRepaidBreachOverdue(int repaidBreachOverdue) {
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
        public String getRepayDescription() {
            return repayDescription;
        }

        public void setRepayDescription(String repayDescription) {
            this.repayDescription = repayDescription;
        }


        /**
         * Like the other repaid getters, it only returns the stored double; nothing here checks it
         * against dueBreachEarlySettle.
         */
        public double getRepaidBreachEarlySettle() {
            return repaidBreachEarlySettle;
        }

        public void setRepaidBreachEarlySettle(double repaidBreachEarlySettle) {
            this.repaidBreachEarlySettle = repaidBreachEarlySettle;
        }
        public String getTradeTime() {
            return tradeTime;
        }

        public void setTradeTime(String tradeTime) {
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

        /**
         * The last of the paired due and repaid accessors. dueCharge minus repaidCharge has to be
         * computed outside this class.
         */
        public double getRepaidCharge() {
            return repaidCharge;
        }

        public void setRepaidCharge(double repaidCharge) {
            this.repaidCharge = repaidCharge;
        }
    }
}
