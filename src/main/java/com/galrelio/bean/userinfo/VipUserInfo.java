/*
 * Holds one user's VIP status record: a flag and an expiry string, account and display fields, two
 * more flags, a count, and a nested summary of four money values. It is a plain data holder with
 * get/set pairs and no logic, and both classes implement Serializable, so a non-null summary is
 * written along with the outer object.
 */
package com.galrelio.bean.userinfo;

import java.io.Serializable;

/**
 * VIP用户信息
 */
public class VipUserInfo implements Serializable{

    /**
     * Kept as a String, so no date parsing happens here, and nothing compares it with the vip
     * flag.
     */
    private String expireTime;
    private boolean vip;
    private String accountName;
    private String wxName;
    private String wxHeadImg;
    private boolean grapVipCoupon;
    private boolean checkVipIsAccpet;
    /**
     * A primitive int, so an unset value reads as 0 rather than null.
     */
    private int requestedRegisteredUserNum;
    /**
     * Null until set, so callers must check it before reading any price from it.
     */
    private VipPriceSummaryBean vipPriceSummary;

    public int getRequestedRegisteredUserNum() {
        return requestedRegisteredUserNum;
    }

    public void setRequestedRegisteredUserNum(int requestedRegisteredUserNum) {
        this.requestedRegisteredUserNum = requestedRegisteredUserNum;
    }

    public boolean isGrapVipCoupon() {
        return grapVipCoupon;
    }

    public void setGrapVipCoupon(boolean grapVipCoupon) {
        this.grapVipCoupon = grapVipCoupon;
    }
    public boolean isCheckVipIsAccpet() {
        return checkVipIsAccpet;
    }

    public void setCheckVipIsAccpet(boolean checkVipIsAccpet) {
        this.checkVipIsAccpet = checkVipIsAccpet;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getWxName() {
        return wxName;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    public String getWxHeadImg() {
        return wxHeadImg;
    }

    public void setWxHeadImg(String wxHeadImg) {
        this.wxHeadImg = wxHeadImg;
    }

    public VipPriceSummaryBean getVipPriceSummary() {
        return vipPriceSummary;
    }

    public void setVipPriceSummary(VipPriceSummaryBean vipPriceSummary) {
        this.vipPriceSummary = vipPriceSummary;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /**
     * Static nested, so a summary can be created and serialized without an enclosing VipUserInfo.
     */
    public  static  class VipPriceSummaryBean implements Serializable{
        /**
         * Boxed Long fields start as null, and unboxing one into a long, as in long p =
         * getVipPrice(), throws NullPointerException when it was never set.
         */
        private Long vipPrice;
        private Long originalPrice;
        private Long firstReward;
        private Long secondReward;

        public Long getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(Long vipPrice) {
            this.vipPrice = vipPrice;
        }

        public Long getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(Long originalPrice) {
            this.originalPrice = originalPrice;
        }

        public Long getFirstReward() {
            return firstReward;
        }

        public void setFirstReward(Long firstReward) {
            this.firstReward = firstReward;
        }

        public Long getSecondReward() {
            return secondReward;
        }

        public void setSecondReward(Long secondReward) {
            this.secondReward = secondReward;
        }
    }
}
