/*
 * Holds card-related values as private fields, each with one getter and one setter, and no method
 * reads or changes any other field. Values only enter through setters and leave through getters.
 * Because the class implements Serializable without declaring a serialVersionUID, Java computes
 * the stream identifier from the class shape, so adding, removing or retyping a field stops older
 * serialized copies from being read back.
 */
package com.galrelio.bean.MSH;

import java.io.Serializable;

public class BankCardBean implements Serializable {
    /**
     * status and reqNo are typed Object, so their setters accept any value, including null, and
     * callers must cast whatever the getter returns.
     */
    private Object status;
    private Object reqNo;
    private String cardType;
    private String cardNo;
    private String issuingOrg;
    private String issueName;
    private Object cardTypeName;
    private String usableRange;
    /**
     * cardLen and maxFailCount are primitive ints that start at 0, so an unset value cannot be
     * told apart from an explicit 0.
     */
    private int cardLen;
    private String cardBin;
    private String bankCode;
    private int maxFailCount;

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getReqNo() {
        return reqNo;
    }

    public void setReqNo(Object reqNo) {
        this.reqNo = reqNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getIssuingOrg() {
        return issuingOrg;
    }

    public void setIssuingOrg(String issuingOrg) {
        this.issuingOrg = issuingOrg;
    }

    public String getIssueName() {
        return issueName;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public Object getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(Object cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public String getUsableRange() {
        return usableRange;
    }

    public void setUsableRange(String usableRange) {
        this.usableRange = usableRange;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public int getCardLen() {
        return cardLen;
    }

    public void setCardLen(int cardLen) {
        this.cardLen = cardLen;
    }

    public String getCardBin() {
        return cardBin;
    }

    public void setCardBin(String cardBin) {
        this.cardBin = cardBin;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public int getMaxFailCount() {
        return maxFailCount;
    }

    public void setMaxFailCount(int maxFailCount) {
        this.maxFailCount = maxFailCount;
    }
}
