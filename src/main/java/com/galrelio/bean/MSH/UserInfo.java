/*
 * Bundles address, contact and identity strings with a nested ProgressBean that holds nine status
 * strings. Each accessor reads or writes exactly one field with no validation or derived values,
 * so later readers get back whatever format the caller stored. The nested bean is reached only
 * through getProgress and setProgress. Both classes implement Serializable without a declared
 * serialVersionUID, so Java derives one from each class's fields, and changing those fields stops
 * older serialized instances from being read.
 */
package com.galrelio.bean.MSH;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * The address is split into four separate strings: liveProvince, liveCity, liveArea and
     * liveAddress. Nothing joins them or checks them against each other.
     */
    private String liveAddress;
    private String liveProvince;
    private String cardNo;
    private String liveArea;
    private String liveCity;
    private String accountId;
    /**
     * bankPhone and phone are stored separately, and no code keeps them equal or copies one into
     * the other.
     */
    private String bankPhone;
    private String phone;
    /**
     * creditFailDays is a primitive int, so an instance that never had it set reports 0.
     */
    private int creditFailDays;
    private String name;
    private String certiNo;
    /**
     * progress is null on a fresh instance, so callers must check it before calling any
     * ProgressBean getter.
     */
    private ProgressBean progress;
    private String thirdUserNo;

    public String getLiveAddress() {
        return liveAddress;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public String getLiveProvince() {
        return liveProvince;
    }

    public void setLiveProvince(String liveProvince) {
        this.liveProvince = liveProvince;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getLiveArea() {
        return liveArea;
    }

    public void setLiveArea(String liveArea) {
        this.liveArea = liveArea;
    }

    public String getLiveCity() {
        return liveCity;
    }

    public void setLiveCity(String liveCity) {
        this.liveCity = liveCity;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getBankPhone() {
        return bankPhone;
    }

    public void setBankPhone(String bankPhone) {
        this.bankPhone = bankPhone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getCreditFailDays() {
        return creditFailDays;
    }

    public void setCreditFailDays(int creditFailDays) {
        this.creditFailDays = creditFailDays;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCertiNo() {
        return certiNo;
    }

    public void setCertiNo(String certiNo) {
        this.certiNo = certiNo;
    }

    public ProgressBean getProgress() {
        return progress;
    }

    public void setProgress(ProgressBean progress) {
        this.progress = progress;
    }

    public String getThirdUserNo() {
        return thirdUserNo;
    }

    public void setThirdUserNo(String thirdUserNo) {
        this.thirdUserNo = thirdUserNo;
    }

    /**
     * Static nested, so it can be built and serialized on its own. Its nine fields are all Strings
     * rather than booleans, so each step's state is whatever text was set, and null means it was
     * never set. No method interprets these values.
     */
    public static class ProgressBean implements Serializable {
        private String bindcard;
        private String creditApply;
        private String passwordSet;
        private String carrierInfoExecuted;
        private String realName;
        private String faceRecognize;
        private String zhimaCollect;
        private String contactInfo;
        private String registered;

        /**
         * The accessors are declared in a different order from the fields, which has no effect on
         * behaviour.
         */
        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getFaceRecognize() {
            return faceRecognize;
        }

        public void setFaceRecognize(String faceRecognize) {
            this.faceRecognize = faceRecognize;
        }

        public String getContactInfo() {
            return contactInfo;
        }

        public void setContactInfo(String contactInfo) {
            this.contactInfo = contactInfo;
        }

        public String getCreditApply() {
            return creditApply;
        }

        public void setCreditApply(String creditApply) {
            this.creditApply = creditApply;
        }

        public String getRegistered() {
            return registered;
        }

        public void setRegistered(String registered) {
            this.registered = registered;
        }

        public String getBindcard() {
            return bindcard;
        }

        public void setBindcard(String bindcard) {
            this.bindcard = bindcard;
        }

        public String getPasswordSet() {
            return passwordSet;
        }

        public void setPasswordSet(String passwordSet) {
            this.passwordSet = passwordSet;
        }

        public String getZhimaCollect() {
            return zhimaCollect;
        }

        public void setZhimaCollect(String zhimaCollect) {
            this.zhimaCollect = zhimaCollect;
        }

        public String getCarrierInfoExecuted() {
            return carrierInfoExecuted;
        }

        public void setCarrierInfoExecuted(String carrierInfoExecuted) {
            this.carrierInfoExecuted = carrierInfoExecuted;
        }
    }
}
