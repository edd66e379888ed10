/*
 * Describes one order: identifiers, goods text, a state in both display and enum form, price and
 * payment figures, and down-payment settings. Apart from plain getters and setters, toString is
 * the only method. It prints every field except freight, quoting the String ones, so its output
 * suits logs and debugging rather than parsing back.
 */
package com.galrelio.bean;

import java.io.Serializable;

public class OrderDataBean implements Serializable {
    private long freight;   //免费邮寄
    private long id; // 3,// 订单ID
    private String orderNo; // Order_20160613155554341,//订单编号
    private String goodsName; // 星星的保证,//商品名称
    private String goodsNorm; // iPhone 6 S PLUS  64G 土豪金,//商品形式
    /**
     * The class does not keep state and stateEnum in step; setting one leaves the other unchanged.
     */
    private String state; // 待付款,//状态
    private String stateEnum; // WAIT_PAY,//状态枚举
    /**
     * A primitive int, so an absent count reads 0. The class never multiplies it by price.
     */
    private int counts; // 1,
    /**
     * price and payAmount are doubles, so a value such as 499.0 prints with its trailing .0 in
     * toString.
     */
    private double price; //499.0, //商品单价
    /**
     * A single String. The sample in its comment joins several paths with '|', so callers wanting
     * each path split on that character. String.split takes a regex, so the separator must be
     * written as "\\|".
     */
    private String attaUrl; // GoodsPic/20160612/1465723697293|GoodsPic/20160612/1465723696695|GoodsPic/20160612/1465723696880,
    private long couponId; // 1,  优惠券的id
    private double payAmount; // 20.0,  30000-3200-50
    private long activeId;  //活动id
    private String downPayType; //首付类型
    /**
     * Kept as raw text that the class never parses; any split into parts is done by callers.
     */
    private String downPayRate; //首付比例 富友Type_1_0.10_0.70  2_0.10_5_0.70//添加一个商品类型百分比之上属性
    /**
     * The class does not record which stage the stored value belongs to. Readers must know that
     * from context before treating it as a total or as a per-installment figure.
     */
    private double downPayAmount; //首付 第一阶段中存放总首付金额 第二阶段转换成 每期首付 （每期首付后面可以计算）
    private double instalmentAmount; //后台计算的期数


    public long getFreight() {
        return freight;
    }

    public void setFreight(long freight) {
        this.freight = freight;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNorm() {
        return goodsNorm;
    }

    public void setGoodsNorm(String goodsNorm) {
        this.goodsNorm = goodsNorm;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateEnum() {
        return stateEnum;
    }

    public void setStateEnum(String stateEnum) {
        this.stateEnum = stateEnum;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getAttaUrl() {
        return attaUrl;
    }

    public void setAttaUrl(String attaUrl) {
        this.attaUrl = attaUrl;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public long getActiveId() {
        return activeId;
    }

    public void setActiveId(long activeId) {
        this.activeId = activeId;
    }

    public String getDownPayType() {
        return downPayType;
    }

    public void setDownPayType(String downPayType) {
        this.downPayType = downPayType;
    }

    public String getDownPayRate() {
        return downPayRate;
    }

    public void setDownPayRate(String downPayRate) {
        this.downPayRate = downPayRate;
    }

    public double getDownPayAmount() {
        return downPayAmount;
    }

    public void setDownPayAmount(double downPayAmount) {
        this.downPayAmount = downPayAmount;
    }

    public double getInstalmentAmount() {
        return instalmentAmount;
    }

    public void setInstalmentAmount(double instalmentAmount) {
        this.instalmentAmount = instalmentAmount;
    }

    @Override
    public String toString() {
        // Concatenation converts each field with String.valueOf, so a null String shows up as the
        // word null inside quotes, for example orderNo='null'.
        return "OrderDataBean{" +
                "id=" + id +
                ", orderNo='" + orderNo + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsNorm='" + goodsNorm + '\'' +
                ", state='" + state + '\'' +
                ", stateEnum='" + stateEnum + '\'' +
                ", counts=" + counts +
                ", price=" + price +
                ", attaUrl='" + attaUrl + '\'' +
                ", couponId=" + couponId +
                ", payAmount=" + payAmount +
                ", activeId=" + activeId +
                ", downPayType='" + downPayType + '\'' +
                ", downPayRate='" + downPayRate + '\'' +
                ", downPayAmount=" + downPayAmount +
                ", instalmentAmount=" + instalmentAmount +
                '}';
    }
}
