/*
 * Holds the full detail of one order: goods and spec, money fields, payment and instalment terms,
 * state, a delivery address split into province, city, area and town, logistics, and timestamps.
 * Every money field is a long in fen, so payAmount 25900 is 259.00 yuan. jdNumber is the only
 * field with a setter, so it is the one filled in after the detail arrives. Because every field is
 * a primitive or a String, default serialization covers the whole object.
 */
package com.galrelio.bean;

import java.io.Serializable;

/**
 * 订单详情 (/order/getOrder). Money is in fen; logisticsDesc is a JSON array string of
 * {acceptTime, acceptStation}.
 */
public class OrderDatailBean implements Serializable {
    private long id;
    private String orderNo;
    private long goodsId;
    private long goodsNormId;
    private String goodsName;
    private String goodsNorm;
    private long activeId;
    private String activeType;
    private String attaUrl;
    /**
     * price is a unit price and amount is a separate long; nothing here computes one from the
     * other or from counts.
     */
    private long price;
    private int counts;
    private long amount;
    private long couponAmount;
    private long freight;
    private long payAmount;
    private long downPayAmount;
    private String downPayType;
    /**
     * instalmentAmount and instalmentCount are taken as given; neither is derived from payAmount
     * or from the other here.
     */
    private long instalmentAmount;
    private int instalmentCount;
    private String payType;
    private String payTypeName;
    private String state;
    private String stateEnum;
    /**
     * A String, not a boolean, so compare its text rather than testing it as a flag.
     */
    private String isVip;
    private String consignee;
    private String phone;
    private String address;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String townName;
    private String regionCode;
    private String logistics;
    private String logisticsNo;
    /**
     * Raw JSON text that must be parsed into its entries before use; a null or empty value has no
     * entries to read.
     */
    private String logisticsDesc;
    /**
     * orderTime and completeTime are kept as strings, not parsed dates.
     */
    private String orderTime;
    private String completeTime;
    private String customerPhone;
    /**
     * depositDiscount and consumeDiscount are also in fen.
     */
    private long depositDiscount;
    private long consumeDiscount;
    /** 可申请售后数量 (/jdas/availableNumberComp) */
    private int jdNumber;

    public long getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getGoodsNormId() {
        return goodsNormId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNorm() {
        return goodsNorm;
    }

    public long getActiveId() {
        return activeId;
    }

    public String getActiveType() {
        return activeType;
    }

    public String getAttaUrl() {
        return attaUrl;
    }

    public long getPrice() {
        return price;
    }

    public int getCounts() {
        return counts;
    }

    public long getAmount() {
        return amount;
    }

    public long getCouponAmount() {
        return couponAmount;
    }

    public long getFreight() {
        return freight;
    }

    public long getPayAmount() {
        return payAmount;
    }

    public long getDownPayAmount() {
        return downPayAmount;
    }

    public String getDownPayType() {
        return downPayType;
    }

    public long getInstalmentAmount() {
        return instalmentAmount;
    }

    public int getInstalmentCount() {
        return instalmentCount;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public String getState() {
        return state;
    }

    public String getStateEnum() {
        return stateEnum;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getTownName() {
        return townName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getLogistics() {
        return logistics;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public String getLogisticsDesc() {
        return logisticsDesc;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public long getDepositDiscount() {
        return depositDiscount;
    }

    public long getConsumeDiscount() {
        return consumeDiscount;
    }

    public int getJdNumber() {
        return jdNumber;
    }

    /**
     * Every other field comes from the order detail; this count is filled in afterwards from the
     * after-sale request and reads 0 until then.
     */
    public void setJdNumber(int jdNumber) {
        this.jdNumber = jdNumber;
    }
}
