/*
 * Carries the parameters for one payment, either by order id or by the details of a new order,
 * plus balance options and goods details. goodsName, orderNo and downPayRate start as empty
 * strings, and isBalance and isRefresh start true. Every other field starts at null, 0 or false,
 * and no method checks or combines the fields. toString prints only the first seven declared
 * fields, so the balance, address, goods and VIP values never reach that text.
 */
package com.galrelio.bean;

import java.io.Serializable;

public class PayInfoBean implements Serializable {
    /**
     * As a primitive long it cannot be null, so "not set" can only show up as 0.
     */
    private long orderId;//订单id  如果这个有值使用订单id支付
    /**
     * Starts as an empty string, so an unset name reads as "" rather than null. Passing null to
     * the setter still stores null.
     */
    private String goodsName = "";  // 星星的保证,//商品名称
    private double instalmentAmount;//期数  summary支付
    private String orderNo = "";//summary支付
    private String downPayRate = "";//首付百分比 summary下单
    private double amount;  //summary下单时需要传递的支付金额
    private double availableAmount;  //summary下单时可用余额 有值才使用
    /**
     * Starts true, so balance use stays on until setBalance(false) is called. Through its
     * accessors isBalance and setBalance, bean tools see this as a property named balance.
     */
    private boolean isBalance = true;//使用余额吗  summary下单
    /**
     * Also starts true, and is likewise exposed to bean tools as a property named refresh.
     */
    private boolean isRefresh = true; //是否使用了余额
    private double balanceAmount;
    private long addressId;  //summary下单地址
    private long goodsid;
    private long activityid;
    private long goodsNormId;
    private String goodsImgUrl;
    /**
     * Starts false, unlike the two flags above, and is reached through isVip and setVip.
     */
    private boolean isVip;
    private String goodsActiveType;

    /**
     * Returns a field declared further down. It is not derived from availableAmount, so the two
     * can disagree.
     */
    public String getAvailableAmountStr() {
        return availableAmountStr;
    }

    public void setAvailableAmountStr(String availableAmountStr) {
        this.availableAmountStr = availableAmountStr;
    }

    /**
     * Declared after its accessors, which Java permits. It starts null and is set only through
     * setAvailableAmountStr.
     */
    private String availableAmountStr;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public boolean isBalance() {
        return isBalance;
    }

    public void setBalance(boolean balance) {
        isBalance = balance;
    }

    public double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getInstalmentAmount() {
        return instalmentAmount;
    }

    public void setInstalmentAmount(double instalmentAmount) {
        this.instalmentAmount = instalmentAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDownPayRate() {
        return downPayRate;
    }

    public void setDownPayRate(String downPayRate) {
        this.downPayRate = downPayRate;
    }

    public String getGoodsActiveType() {
        return goodsActiveType;
    }

    public void setGoodsActiveType(String goodsActiveType) {
        this.goodsActiveType = goodsActiveType;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public double getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public long getAddressId() {
        return addressId;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public long getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(long goodsid) {
        this.goodsid = goodsid;
    }

    public long getActivityid() {
        return activityid;
    }

    public void setActivityid(long activityid) {
        this.activityid = activityid;
    }

    public long getGoodsNormId() {
        return goodsNormId;
    }

    public void setGoodsNormId(long goodsNormId) {
        this.goodsNormId = goodsNormId;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    /**
     * Covers orderId through availableAmount only; the remaining fields, including isBalance and
     * balanceAmount, are left out of the text.
     */
    @Override
    public String toString() {
        return "PayInfoBean{" +
                "orderId=" + orderId +
                ", goodsName='" + goodsName + '\'' +
                ", instalmentAmount=" + instalmentAmount +
                ", orderNo='" + orderNo + '\'' +
                ", downPayRate='" + downPayRate + '\'' +
                ", amount=" + amount +
                ", availableAmount=" + availableAmount +
                '}';
    }
}
