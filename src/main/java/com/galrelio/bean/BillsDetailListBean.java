/*
 * Holds one bill's detail as a plain serializable data tree: a statement summary in the nested
 * CreditCardStatementDtoBean and its installment rows as a list of the nested RepayPlansBean. No
 * method computes or checks anything; each accessor reads or writes a single field, so every
 * amount, status and date is exactly what a caller set. Dates and times are kept as unparsed
 * strings and money as double. Because none of the three classes declares serialVersionUID, the
 * JVM derives one from each class's shape, so adding, removing or retyping a field makes
 * previously serialized instances unreadable.
 */
package com.galrelio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 账单实体类
 */

public class BillsDetailListBean implements Serializable {

    /**
     * Null until setCreditCardStatementDto is called; the bean never creates a default, so callers
     * must null-check before reading statement fields through it.
     */
    private CreditCardStatementDtoBean creditCardStatementDto;//账单信息
    /**
     * Kept by reference with no copy, and null unless set. For the outer bean to serialize, the
     * list implementation assigned here must itself be serializable, because the declared type
     * List does not require it.
     */
    private List<RepayPlansBean> repayPlans;//还款计划集

    /**
     * Returns the stored object itself, so changes made through it are visible to every holder of
     * this bean.
     */
    public CreditCardStatementDtoBean getCreditCardStatementDto() {
        return creditCardStatementDto;
    }

    public void setCreditCardStatementDto(CreditCardStatementDtoBean creditCardStatementDto) {
        this.creditCardStatementDto = creditCardStatementDto;
    }

    /**
     * Returns the live list, not a copy: adding or removing rows through it changes this bean's
     * schedule.
     */
    public List<RepayPlansBean> getRepayPlans() {
        return repayPlans;
    }

    /**
     * Replaces the reference only; passing null clears the schedule, and the previously held list
     * is left as it was.
     */
    public void setRepayPlans(List<RepayPlansBean> repayPlans) {
        this.repayPlans = repayPlans;
    }

    /**
     * One row of the repayment schedule. It must be Serializable because the outer bean holds
     * these in a field; otherwise serializing BillsDetailListBean would throw
     * NotSerializableException. Primitive fields default to 0, 0.0 or false when never set, so an
     * unset amount cannot be told apart from a real zero.
     */
    public static class RepayPlansBean implements Serializable {

        /**
         * installmentNo and totalInstallmentNo are plain ints that are never checked against each
         * other; any relation such as installment 3 of 12 is up to whoever sets them.
         */
        private int installmentNo;
        /**
         * Due and repaid amounts come in pairs (interest, principal, charge, penalty, breach
         * overdue, breach early settle) and no remaining balance is stored. A difference such as
         * duePrincipal 1000.0 minus repaidPrincipal 400.0 = 600.0 has to be computed from the
         * pair.
         */
        private double repaidInterest;
        private String tradeNo;
        /**
         * id, userId and acctId are longs that read as 0 when never set.
         */
        private long id;
        private double dueBreachEarlySettle;
        private int totalInstallmentNo;
        private long userId;
        private double duePrincipal;
        /**
         * lastTransTime and the other date and time strings are stored exactly as given, with no
         * format enforced. Sorting them as strings only matches time order if every value shares
         * one fixed-width format.
         */
        private String lastTransTime;
        private double dueInterest;
        private double dueBreachOverdue;
        private String creditContractNo;
        private String statementDate;
        private double repaidCharge;
        private double repaidPrincipal;
        private double repaidBreachEarlySettle;
        private String agreedReportDate;
        private String productCode;
        private String agreedRepayDate;
        private String tradeTime;
        /**
         * overdue is a separate flag: nothing here derives it from agreedRepayDate or
         * latestRepayDate, so it reflects only the last setOverdue call.
         */
        private boolean overdue;
        private String lastRepaymentTime;
        private double duePenalty;
        private String repayDescription;
        private long acctId;
        private double repaidBreachOverdue;
        private int productCodeVersion;
        private double repaidPenalty;
        /**
         * statementId is a String and is not compared with the statement's statementNo anywhere in
         * this class.
         */
        private String statementId;
        private double dueCharge;
        private String latestRepayDate;//最晚还款时间
        private String earlyRepaymentDeadline;//最晚提前还款时间
        /**
         * The class gives this int code no named values and no validation, so any int is accepted.
         */
        private int repayPlanStatus;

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

        public int getRepayPlanStatus() {
            return repayPlanStatus;
        }

        public void setRepayPlanStatus(int repayPlanStatus) {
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
         * Uses the is prefix for the boolean, following JavaBeans naming, so bean tools see the
         * property as overdue.
         */
        public boolean isOverdue() {
            return overdue;
        }

        public void setOverdue(boolean overdue) {
            this.overdue = overdue;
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

        public String getRepayDescription() {
            return repayDescription;
        }

        public void setRepayDescription(String repayDescription) {
            this.repayDescription = repayDescription;
        }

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

        public double getRepaidCharge() {
            return repaidCharge;
        }

        public void setRepaidCharge(double repaidCharge) {
            this.repaidCharge = repaidCharge;
        }
    }

    /**
     * Statement-level totals for the bill. It is Serializable for the same reason as
     * RepayPlansBean. It carries the same due and repaid pairs but merges the breach amounts into
     * single dueBreach and repaidBreach fields. It adds dueTotal, repaidTotal and minimalPayment,
     * which are stored as set and never recomputed from the component amounts.
     */
    public static class CreditCardStatementDtoBean implements Serializable {

        /**
         * statementCreateStatus and overdueStatus are ints here, while BillsListItem holds them as
         * Strings. Copying between the two types therefore needs String.valueOf or
         * Integer.parseInt, and parseInt throws NumberFormatException on non-numeric text.
         */
        private int statementCreateStatus;
        private int installmentStatus;
        private double duePrincipal;
        private double dueBreach;
        private String agreedRepayDate;
        private long userId;
        private String statementNo;
        private double minimalPayment;
        private String productCode;
        private double repaidBreach;
        private double dueCharge;
        private double repaidPenalty;
        private double dueInterest;
        /**
         * repayStatus is a String, unlike the int status fields declared beside it.
         */
        private String repayStatus;
        private double repaidTotal;
        private double repaidPrincipal;
        private long acctId;
        private String statementDate;
        private int overdueStatus;
        private double duePenalty;
        private double repaidCharge;
        /**
         * actualRepayTime stays null until set; BillsListItem has no matching field, so it is lost
         * when a statement is copied into that type.
         */
        private String actualRepayTime;
        private int productCodeVersion;
        private double repaidInterest;
        /**
         * Setting a component such as duePrincipal does not change dueTotal. Checking dueTotal
         * against a sum of doubles needs a tolerance, because, for example, 0.1 + 0.2 evaluates to
         * 0.30000000000000004 rather than 0.3.
         */
        private double dueTotal;
        private String latestRepayDate;//最晚还款时间

        public String getStatementNo() {
            return statementNo;
        }

        public void setStatementNo(String statementNo) {
            this.statementNo = statementNo;
        }

        public int getStatementCreateStatus() {
            return statementCreateStatus;
        }

        public void setStatementCreateStatus(int statementCreateStatus) {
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

        public double getDueTotal() {
            return dueTotal;
        }

        public void setDueTotal(double dueTotal) {
            this.dueTotal = dueTotal;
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

        public String getActualRepayTime() {
            return actualRepayTime;
        }

        public void setActualRepayTime(String actualRepayTime) {
            this.actualRepayTime = actualRepayTime;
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

        public int getOverdueStatus() {
            return overdueStatus;
        }

        public void setOverdueStatus(int overdueStatus) {
            this.overdueStatus = overdueStatus;
        }
    }
}
