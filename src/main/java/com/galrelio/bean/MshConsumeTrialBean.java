/*
 * Holds the result of an installment trial as serializable beans: a product code, a total
 * repayment amount and a list of TrialResultBean rows. Each row carries its amounts, counts and
 * dates as given, with the dates kept as text. Neither class computes, sums or checks anything, so
 * the relation between the total and the rows is up to the producer.
 */
package com.galrelio.bean;

import java.io.Serializable;
import java.util.List;

public class MshConsumeTrialBean implements Serializable {

    private String productCode;                 //产品code
    /**
     * installmentAmt is not recomputed from trialResult, so two rows with a principal of 50.0 each
     * do not make it 100.0 by themselves. Adding doubles can also round, so compare such totals
     * with a tolerance.
     */
    private double installmentAmt;             //一共需偿还的本息金额
    /**
     * trialResult is null until set, and the getter returns the stored list, so edits made through
     * it change this bean.
     */
    private List<TrialResultBean> trialResult;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public double getInstallmentAmt() {
        return installmentAmt;
    }

    public void setInstallmentAmt(double installmentAmt) {
        this.installmentAmt = installmentAmt;
    }

    public List<TrialResultBean> getTrialResult() {
        return trialResult;
    }

    public void setTrialResult(List<TrialResultBean> trialResult) {
        this.trialResult = trialResult;
    }

    public static class TrialResultBean implements Serializable {

        /**
         * The int and double fields default to 0 when unset, so an unset installmentNo reads as 0,
         * the same value its field comment gives a meaning of its own.
         */
        private int agingNumber;                                //免息期天数，同时也是还款日距离账单日的天数
        private double principal;                              //梯度本息
        private String latestRepayDate;                     //最迟还款日期
        /**
         * charge and interest are separate doubles, and neither is added into principal or
         * installmentAmt here.
         */
        private double charge;                              //分期费用
        private double interest;                              //利息
        /**
         * All the dates in this row are strings that are neither parsed nor ordered here, so a
         * bill date later than the repay date is stored as given.
         */
        private String billDate;                            //账单日期
        private int installmentNo;                          //分期计划还款期数（0：表示一次性还款计划）
        private String agreedReportDate;                    //约定账单日期
        private String forbidEarlyRepayDate;                //禁止提前还款最早日期
        private String agreedRepayDate;                     //约定还款日

        public int getAgingNumber() {
            return agingNumber;
        }

        public void setAgingNumber(int agingNumber) {
            this.agingNumber = agingNumber;
        }

        public double getPrincipal() {
            return principal;
        }

        public void setPrincipal(double principal) {
            this.principal = principal;
        }

        public String getLatestRepayDate() {
            return latestRepayDate;
        }

        public void setLatestRepayDate(String latestRepayDate) {
            this.latestRepayDate = latestRepayDate;
        }


        public double getCharge() {
            return charge;
        }

        public void setCharge(double charge) {
            this.charge = charge;
        }

        public double getInterest() {
            return interest;
        }

        public void setInterest(double interest) {
            this.interest = interest;
        }

        public String getBillDate() {
            return billDate;
        }

        public void setBillDate(String billDate) {
            this.billDate = billDate;
        }

        public int getInstallmentNo() {
            return installmentNo;
        }

        public void setInstallmentNo(int installmentNo) {
            this.installmentNo = installmentNo;
        }

        public String getAgreedReportDate() {
            return agreedReportDate;
        }

        public void setAgreedReportDate(String agreedReportDate) {
            this.agreedReportDate = agreedReportDate;
        }

        public String getForbidEarlyRepayDate() {
            return forbidEarlyRepayDate;
        }

        public void setForbidEarlyRepayDate(String forbidEarlyRepayDate) {
            this.forbidEarlyRepayDate = forbidEarlyRepayDate;
        }

        public String getAgreedRepayDate() {
            return agreedRepayDate;
        }

        public void setAgreedRepayDate(String agreedRepayDate) {
            this.agreedRepayDate = agreedRepayDate;
        }
    }
}
