/*
 * Holds one pre-trade or refund record as a mutable, serializable value object with no logic.
 * Every field is private and is reached only through a getter and setter that store or return it
 * unchanged. There is no validation, default or derived value, so whatever a caller or
 * deserializer puts in is exactly what later readers get. The two numeric fields are longs, and
 * all identifiers, statuses and times are Strings, so any parsing or format checks happen outside
 * this class.
 */
package com.galrelio.bean;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so the JVM computes one from the class shape.
 * Changing fields or methods changes that id, and instances serialized before the change can then
 * no longer be read back.
 */
public class MshPreTradeBean implements Serializable {


    /**
     * Being a long, a value such as 1999 means 1999 of the unit in the comment, and fractions
     * cannot be held. The field reads 0 when never set, which looks the same as a real zero
     * amount.
     */
    private long amount;  //   交易金额 单位分

    private String orderNo;   //监拍平台的订单号，根据此订单号创建预支付
    private String tradeNo;   //订单创建的平台id
    private String outerTradeNo;   //原订单id
    private String reqNo;   //整个还款请求的id
    private String preTradeNo;  //预交易id
    /**
     * A free-form String with no enum or range check; it is null until set.
     */
    private String preTradeStatus;
    private String tradeDate;   //预交易成功或者失败的日期
    private String refundReson;   //退款理由
    /**
     * Kept as a String rather than a number, so callers must parse it before any arithmetic, and
     * non-numeric text is accepted as is.
     */
    private String totalInstallmentNo;
    private String refundRequestTime;
    private String outerRefundNo;  //退款请求id
    private String refundFinishTime;   //重要 仅标记最终状态的退款
    private String extraInfo;
    /**
     * Kept apart from preTradeStatus, and the class never syncs the two, so each must be set on
     * its own.
     */
    private String status;
    /**
     * Like amount, a primitive long that reads 0 when absent, whereas the String fields read null.
     */
    private long totalInstallmentAmount;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getTotalInstallmentNo() {
        return totalInstallmentNo;
    }

    public void setTotalInstallmentNo(String totalInstallmentNo) {
        this.totalInstallmentNo = totalInstallmentNo;
    }

    public String getRefundReson() {
        return refundReson;
    }

    public void setRefundReson(String refundReson) {
        this.refundReson = refundReson;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getRefundRequestTime() {
        return refundRequestTime;
    }

    public void setRefundRequestTime(String refundRequestTime) {
        this.refundRequestTime = refundRequestTime;
    }

    public String getOuterRefundNo() {
        return outerRefundNo;
    }

    public void setOuterRefundNo(String outerRefundNo) {
        this.outerRefundNo = outerRefundNo;
    }

    public String getPreTradeNo() {
        return preTradeNo;
    }

    public void setPreTradeNo(String preTradeNo) {
        this.preTradeNo = preTradeNo;
    }

    public String getReqNo() {
        return reqNo;
    }

    public void setReqNo(String reqNo) {
        this.reqNo = reqNo;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getPreTradeStatus() {
        return preTradeStatus;
    }

    public void setPreTradeStatus(String preTradeStatus) {
        this.preTradeStatus = preTradeStatus;
    }

    public String getOuterTradeNo() {
        return outerTradeNo;
    }

    public void setOuterTradeNo(String outerTradeNo) {
        this.outerTradeNo = outerTradeNo;
    }

    public String getRefundFinishTime() {
        return refundFinishTime;
    }

    public void setRefundFinishTime(String refundFinishTime) {
        this.refundFinishTime = refundFinishTime;
    }

    public long getTotalInstallmentAmount() {
        return totalInstallmentAmount;
    }

    public void setTotalInstallmentAmount(long totalInstallmentAmount) {
        this.totalInstallmentAmount = totalInstallmentAmount;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
