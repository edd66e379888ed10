/*
 * A plain Serializable data holder for a user record: address parts, account, card and identity
 * strings, phone numbers, a creditFailDays count, a third-party user number and a nested
 * ProgressBean of step states. Every field has a matching getter and setter with no validation,
 * and toString prints the whole tree, nested bean included.
 */
package com.galrelio.mvp.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field therefore makes previously serialized copies fail to deserialize.
 */
public class MshUserInfo implements Serializable {

    private String liveAddress;
    private String liveProvince;
    private String cardNo;
    private String liveArea;
    private String liveCity;
    private String accountId;
    private String bankPhone;
    private String phone;
    /**
     * This is the only primitive field, so it reads 0 until set, whereas every String field and
     * progress read null.
     */
    private int creditFailDays;
    private String name;
    private String certiNo;
    /**
     * ProgressBean must stay Serializable, or serializing an instance with a non-null progress
     * throws NotSerializableException.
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

    /**
     * Accepts any int, negatives included; there is no range check.
     */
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

    /**
     * Returns the stored reference, so changes made through the returned ProgressBean show up in
     * this object.
     */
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

    @Override
    public String toString() {
        // Each String is wrapped in single quotes, so a null field prints as 'null'.
        // creditFailDays and progress are unquoted, and progress uses ProgressBean.toString or
        // prints null. An empty instance gives MshUserInfo{liveAddress='null', ...,
        // creditFailDays=0, ..., progress=null, thirdUserNo='null'}.
        return "MshUserInfo{" +
                "liveAddress='" + liveAddress + '\'' +
                ", liveProvince='" + liveProvince + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", liveArea='" + liveArea + '\'' +
                ", liveCity='" + liveCity + '\'' +
                ", accountId='" + accountId + '\'' +
                ", bankPhone='" + bankPhone + '\'' +
                ", phone='" + phone + '\'' +
                ", creditFailDays=" + creditFailDays +
                ", name='" + name + '\'' +
                ", certiNo='" + certiNo + '\'' +
                ", progress=" + progress +
                ", thirdUserNo='" + thirdUserNo + '\'' +
                '}';
    }

    /**
     * Holds eight String step states as raw strings, with no parsing or fixed set of values.
     * Because it is static, it can be built without an MshUserInfo instance.
     */
    public static class ProgressBean implements Serializable {

        private String realName;
        private String faceRecognize;
        private String contactInfo;
        private String creditApply;
        private String registered;
        private String bindcard;
        private String passwordSet;
        private String zhimaCollect;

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

        @Override
        public String toString() {
            // Uses the same format as the outer toString: every field is quoted, and null fields
            // print as 'null'.
            return "ProgressBean{" +
                    "realName='" + realName + '\'' +
                    ", faceRecognize='" + faceRecognize + '\'' +
                    ", contactInfo='" + contactInfo + '\'' +
                    ", creditApply='" + creditApply + '\'' +
                    ", registered='" + registered + '\'' +
                    ", bindcard='" + bindcard + '\'' +
                    ", passwordSet='" + passwordSet + '\'' +
                    ", zhimaCollect='" + zhimaCollect + '\'' +
                    '}';
        }
    }
}
