/*
 * Caches the inputs of an order being placed: ids, amounts and ratios as plain fields, plus one
 * nested OrderDataBean. Most accessors just store and return. The OrderDataBean setter ignores
 * null, so once set, the nested object can be replaced but never cleared. getOrderDataToJson turns
 * that object into JSON through GsonUtil, or returns an empty string when none was ever set.
 */
package com.galrelio.bean;

import com.galrelio.comm.GsonUtil;

import java.io.Serializable;

public class OrderCacheBean implements Serializable {
    private long userId;
    private long addressId;
    private long goodsId; //商品Id
    private int goodsAmount; //商品总更 后台计算 ( 暂时不计算)
    private long couponId; //优惠券Id
    /**
     * A float, while the two percent fields are longs, so a ratio cannot be stored there as 0.1.
     * Whatever scale those longs use is decided by the callers.
     */
    private float downPayment; //首付款
    /**
     * Kept as text, so parse it before any arithmetic.
     */
    private String installmentCount; //分期
    private long downPaymentPercent;//首付比例
    private long installmentPercent;//分期比例
    private OrderDataBean orderData;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getAddressId() {
        return addressId;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(int goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public float getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(float downPayment) {
        this.downPayment = downPayment;
    }

    public String getInstallmentCount() {
        return installmentCount;
    }

    public void setInstallmentCount(String installmentCount) {
        this.installmentCount = installmentCount;
    }

    public long getDownPaymentPercent() {
        return downPaymentPercent;
    }

    public void setDownPaymentPercent(long downPaymentPercent) {
        this.downPaymentPercent = downPaymentPercent;
    }

    public long getInstallmentPercent() {
        return installmentPercent;
    }

    public void setInstallmentPercent(long installmentPercent) {
        this.installmentPercent = installmentPercent;
    }

    public OrderDataBean getOrderData() {
        return orderData;
    }

    /**
     * Serializes afresh on each call, so edits made to the nested bean after caching show up in
     * the next result.
     */
    public String getOrderDataToJson() {
        return orderData == null ? "" : GsonUtil.toJson(orderData);
    }

    /**
     * A null argument leaves the previous value in place, so calling setOrderData(x) and then
     * setOrderData(null) still leaves x stored.
     */
    public void setOrderData(OrderDataBean orderData) {
        if(orderData != null) {
            this.orderData = orderData;
        }
    }
}
