/*
 * Groups credit and coupon values. The outer class holds amounts, dates and flags as plain fields,
 * and the nested CouponInfoBean holds the coupon fields, reached through getCouponInfo and
 * setCouponInfo. No method computes anything, and each accessor reads or writes exactly one field.
 * Serializing an instance also serializes a non-null nested bean, which is why CouponInfoBean
 * implements Serializable as well.
 */
package com.galrelio.bean.MSH;

import java.io.Serializable;

public class CreditResultBean implements Serializable {
    private String status;
    private String partnerNo;
    /**
     * creditAmount, availableAmount and expireDate are Strings while frozenAmount is an int, so
     * amounts arrive in two forms. No method converts or compares them, so any arithmetic across
     * these fields must parse the strings first.
     */
    private String creditAmount;
    private String availableAmount;
    private int frozenAmount;
    private String expireDate;
    /**
     * couponInfo stays null until setCouponInfo is called, so getCouponInfo().getCouponAmount() on
     * a fresh instance throws NullPointerException.
     */
    private CouponInfoBean couponInfo;
    /**
     * A primitive boolean defaults to false and ints default to 0, so unset recivied, activeId and
     * couponTemplateId read as false and 0.
     */
    private boolean recivied;
    private int activeId;
    private int couponTemplateId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPartnerNo() {
        return partnerNo;
    }

    public void setPartnerNo(String partnerNo) {
        this.partnerNo = partnerNo;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public int getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(int frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public CouponInfoBean getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfoBean couponInfo) {
        this.couponInfo = couponInfo;
    }

    public boolean isRecivied() {
        return recivied;
    }

    public void setRecivied(boolean recivied) {
        this.recivied = recivied;
    }

    public int getActiveId() {
        return activeId;
    }

    public void setActiveId(int activeId) {
        this.activeId = activeId;
    }

    public int getCouponTemplateId() {
        return couponTemplateId;
    }

    public void setCouponTemplateId(int couponTemplateId) {
        this.couponTemplateId = couponTemplateId;
    }

    /**
     * Static nested, so it can be created without an outer instance; its int fields couponAmount
     * and couponOff default to 0 when never set.
     */
    public static class CouponInfoBean implements Serializable {
        private int categoryId;
        private String categoryName;
        private int couponAmount;
        private int couponOff;
        private String couponTitle;

        private String couponType;

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCouponTitle() {
            return couponTitle;
        }

        public void setCouponTitle(String couponTitle) {
            this.couponTitle = couponTitle;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public int getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(int couponAmount) {
            this.couponAmount = couponAmount;
        }

        public int getCouponOff() {
            return couponOff;
        }

        public void setCouponOff(int couponOff) {
            this.couponOff = couponOff;
        }
    }
}
