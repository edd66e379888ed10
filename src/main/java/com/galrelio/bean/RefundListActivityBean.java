/*
 * Holds a request-level header and a list of RepayListBean entries, each a flat set of values with
 * paired accessors and no logic. Both classes are Serializable and the nested one is static, so an
 * entry can exist and serialize without an outer instance; serializing the whole object needs the
 * list and the Object-typed header values to be serializable as well.
 */
package com.galrelio.bean;

import java.io.Serializable;
import java.util.List;

public class RefundListActivityBean implements Serializable {

    /**
     * reqNo and status are typed Object here, whereas each entry's status is a String, so the
     * header and entries do not share a type for the same name.
     */
    private Object reqNo;
    private Object status;
    /**
     * Null until set; returned by reference, so a caller changing the returned list changes this
     * object.
     */
    private List<RepayListBean> repayList;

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

    public List<RepayListBean> getRepayList() {
        return repayList;
    }

    public void setRepayList(List<RepayListBean> repayList) {
        this.repayList = repayList;
    }

    public static class RepayListBean implements Serializable {

        private String statementNo;
        private int innerProcess;
        private String productCode;
        /**
         * Stored as a double, so decimal fractions such as 0.1 are held only approximately.
         */
        private double repayAmount;
        /**
         * Kept as a String with no parsing or format check here; any text or null is accepted.
         */
        private String repayDate;
        private int repaySource;
        /**
         * A primitive long, so it reads 0 until set.
         */
        private long userId;
        private String repayType;
        private String repayNo;
        private String repayOuterNo;
        private String status;

        public String getStatementNo() {
            return statementNo;
        }

        public void setStatementNo(String statementNo) {
            this.statementNo = statementNo;
        }

        public int getInnerProcess() {
            return innerProcess;
        }

        public void setInnerProcess(int innerProcess) {
            this.innerProcess = innerProcess;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public double getRepayAmount() {
            return repayAmount;
        }

        public void setRepayAmount(double repayAmount) {
            this.repayAmount = repayAmount;
        }

        public String getRepayDate() {
            return repayDate;
        }

        public void setRepayDate(String repayDate) {
            this.repayDate = repayDate;
        }

        public int getRepaySource() {
            return repaySource;
        }

        public void setRepaySource(int repaySource) {
            this.repaySource = repaySource;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getRepayType() {
            return repayType;
        }

        public void setRepayType(String repayType) {
            this.repayType = repayType;
        }

        public String getRepayNo() {
            return repayNo;
        }

        public void setRepayNo(String repayNo) {
            this.repayNo = repayNo;
        }

        public String getRepayOuterNo() {
            return repayOuterNo;
        }

        public void setRepayOuterNo(String repayOuterNo) {
            this.repayOuterNo = repayOuterNo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
