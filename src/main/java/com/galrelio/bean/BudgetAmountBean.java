/*
 * Holds budget results: two amounts as long counts of fen, a list of down-payment ratio choices in
 * the nested DownPaymentPercentInfoListBean, and installment options as plain strings. Using long
 * keeps amounts exact; for example, 12345 fen is 123.45 yuan with no rounding, unlike the double
 * amounts in the bill beans.
 */
package com.galrelio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 预算金额实体类
 */

public class BudgetAmountBean implements Serializable{

    private long installmentAmount;//按期数预算额度,单位分
    private long downPaymentAmount;//按首付预算额度,单位分
    private List<DownPaymentPercentInfoListBean> downPaymentPercentInfoList;//首付比例信息
    /**
     * Entries are raw strings; the class does not parse them into numbers.
     */
    private List<String> installmentInfoList;

    public long getInstallmentAmount() {
        return installmentAmount;
    }

    public void setInstallmentAmount(long installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    public long getDownPaymentAmount() {
        return downPaymentAmount;
    }

    public void setDownPaymentAmount(long downPaymentAmount) {
        this.downPaymentAmount = downPaymentAmount;
    }

    public List<DownPaymentPercentInfoListBean> getDownPaymentPercentInfoList() {
        return downPaymentPercentInfoList;
    }

    public void setDownPaymentPercentInfoList(List<DownPaymentPercentInfoListBean> downPaymentPercentInfoList) {
        this.downPaymentPercentInfoList = downPaymentPercentInfoList;
    }

    public List<String> getInstallmentInfoList() {
        return installmentInfoList;
    }

    public void setInstallmentInfoList(List<String> installmentInfoList) {
        this.installmentInfoList = installmentInfoList;
    }

    /**
     * Serializable so that the outer list of these can be serialized along with BudgetAmountBean.
     */
    public static class DownPaymentPercentInfoListBean implements Serializable{

        private String name;//	首付名字
        private boolean valid;//是否可选
        /**
         * A float ratio stored as set; 0.3f is held as about 0.3000000119, so exact equality tests
         * against decimal literals can fail.
         */
        private float value;//	首付比例

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        /**
         * Returns value unchanged, except that -0.0f compares equal to 0 and so comes back as
         * +0.0f; NaN compares unequal and is returned as is.
         */
        public float getValue() {
            return value==0?0:value;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }
}
