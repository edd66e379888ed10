/*
 * Models a trial calculation as a product code and an amount, both Strings, plus a list of
 * per-installment rows held in the nested TrialResultBean. The outer class does not build, sort or
 * check that list. It keeps whatever list reference its setter receives and its getter returns
 * that same reference, so changes a caller makes to the list are seen here. Each row pairs an
 * integer installment number with three double amounts and five dates kept as text.
 */
package com.galrelio.bean;

import java.io.Serializable;
import java.util.List;

public class NewConsumeTrialOneBean implements Serializable {


    /**
     * productCode : 08002
     * installmentAmt : 3000
     * trialResult : [{"installmentNo":1,"principal":300,"charge":233,"interest":134,"billDate":"2017-07-04","agreedReportDate":"2017-08-02","forbidEarlyRepayDate":"2017-08-31","agreedRepayDate":"2017-08-02","latestRepayDate":"2017-08-02"},{"installmentNo":2,"principal":1000,"charge":233,"interest":134,"billDate":"2017-08-02","agreedReportDate":"2017-09-01","forbidEarlyRepayDate":"2017-09-30","agreedRepayDate":"2017-09-01","latestRepayDate":"2017-09-01"},{"installmentNo":3,"principal":1700,"charge":234,"interest":134,"billDate":"2017-09-01","agreedReportDate":"2017-10-01","forbidEarlyRepayDate":"2017-10-31","agreedRepayDate":"2017-10-01","latestRepayDate":"2017-10-01"}]
     */
    private String productCode;
    /**
     * Held as a String even though the sample shows a whole number, so it must be parsed before
     * use in arithmetic.
     */
    private String installmentAmt;
    /**
     * Null until set. In the sample above it holds three rows whose principal values 300 + 1000 +
     * 1700 add up to 3000, the same figure as installmentAmt there. The class itself neither
     * checks nor enforces that match.
     */
    private List<TrialResultBean> trialResult;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getInstallmentAmt() {
        return installmentAmt;
    }

    public void setInstallmentAmt(String installmentAmt) {
        this.installmentAmt = installmentAmt;
    }

    public List<TrialResultBean> getTrialResult() {
        return trialResult;
    }

    public void setTrialResult(List<TrialResultBean> trialResult) {
        this.trialResult = trialResult;
    }

    /**
     * Static nested, so rows can be created or deserialized without an outer instance. It is
     * itself Serializable, which lets the rows be written out along with a serialized outer
     * object.
     */
    public static class TrialResultBean implements Serializable {
        /**
         * installmentNo : 1
         * principal : 300
         * charge : 233
         * interest : 134
         * billDate : 2017-07-04
         * agreedReportDate : 2017-08-02
         * forbidEarlyRepayDate : 2017-08-31
         * agreedRepayDate : 2017-08-02
         * latestRepayDate : 2017-08-02
         */
        private int installmentNo;
        /**
         * principal, charge and interest are doubles, so totals summed across rows use binary
         * floating point and can pick up rounding error; round before display.
         */
        private double principal;
        private double charge;
        private double interest;
        /**
         * All five dates are plain text with no format check. Ordering or comparing them needs
         * parsing by the caller.
         */
        private String billDate;
        private String agreedReportDate;
        private String forbidEarlyRepayDate;
        private String agreedRepayDate;
        private String latestRepayDate;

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

        /**
         * A primitive int, so a row whose source omits it reads as installment 0.
         */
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
