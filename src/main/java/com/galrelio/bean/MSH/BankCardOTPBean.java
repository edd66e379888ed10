/*
 * Stores eight values: status and applyNo are Strings, and the other six fields are typed Object
 * and pass through their setters and getters with no conversion or checks. The class is
 * Serializable with no declared serialVersionUID, so the computed stream identifier changes when a
 * field is added or retyped.
 */
package com.galrelio.bean.MSH;

import java.io.Serializable;

public class BankCardOTPBean implements Serializable {
    private String status;
    /**
     * Each Object field keeps whatever runtime type its setter received, so getPhone or
     * getBankCardNo may return a String, a number or null, and callers must check before casting.
     */
    private Object partnerNo;
    private Object bankPhone;
    private Object productCode;
    private Object phone;
    private Object bankCardNo;
    private String applyNo;
    private Object reqNo;

    public Object getPartnerNo() {
        return partnerNo;
    }

    public void setPartnerNo(Object partnerNo) {
        this.partnerNo = partnerNo;
    }

    public Object getBankPhone() {
        return bankPhone;
    }

    public void setBankPhone(Object bankPhone) {
        this.bankPhone = bankPhone;
    }

    public Object getProductCode() {
        return productCode;
    }

    public void setProductCode(Object productCode) {
        this.productCode = productCode;
    }

    public Object getPhone() {
        return phone;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public Object getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(Object bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getApplyNo() {
        return applyNo;
    }

    public void setApplyNo(String applyNo) {
        this.applyNo = applyNo;
    }

    public Object getReqNo() {
        return reqNo;
    }

    public void setReqNo(Object reqNo) {
        this.reqNo = reqNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
