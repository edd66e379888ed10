/*
 * Holds identifiers, prices, stock counts, timing strings and activity fields, each with a plain
 * getter and setter. Field declarations are mixed in among the accessors: normName, normImageUrl
 * and vipPrice are declared after methods that use them, which Java allows because a method can
 * use a field declared anywhere in its class. No accessor validates input, so negative prices or
 * stock counts are stored as given.
 */
package com.galrelio.bean.goodsdetails;

import java.io.Serializable;

public class GoodsSpecificationsBean implements Serializable {

    /**
     * normId, goodsId and activeId are longs, while saleNum, stockNum and goodsHot are ints. All
     * default to 0, so a zero id cannot be told apart from an unset one.
     */
    private long normId;
    private String carriageTime;
    private long goodsId;
    /**
     * Six price fields are longs: basePrice, price, costPrice, goodsPrice, activePrice and
     * vipPrice. None is derived from another, so changing price does not update goodsPrice or
     * activePrice.
     */
    private long basePrice;
    private long price;
    private long costPrice;
    private int saleNum;
    private int stockNum;
    private int goodsHot;
    private String status;
    private long goodsPrice;
    private String goodsName;
    /**
     * carriageTime and endTime are Strings, so no parsing or date check happens here, and the
     * format is up to the caller.
     */
    private String endTime;
    private long installmentAmount;
    /**
     * installmentInfo and optionalInstallmentInfo are typed Object, so their shape is whatever the
     * setter received, and callers must check type and null before casting.
     */
    private Object installmentInfo;
    private Object optionalInstallmentInfo;
    private String goodsDesc;
    private long freight;

    /**
     * normName's accessor pair comes before its field declaration below; moving either one changes
     * nothing.
     */
    public String getNormName() {
        return normName;
    }

    public void setNormName(String normName) {
        this.normName = normName;
    }

    /**
     * normName, normImageUrl, supplierGoodsNo and normGoodsName start as null and stay null until
     * their setters run.
     */
    private String normName;
    private String normImageUrl;
    private String supplierGoodsNo;

    private String normGoodsName;
    private long activeId;
    private String goodsActiveType;
    private long activePrice;

    public String getNormImageUrl() {
        return normImageUrl;
    }

    public void setNormImageUrl(String normImageUrl) {
        this.normImageUrl = normImageUrl;
    }

    public long getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(long vipPrice) {
        this.vipPrice = vipPrice;
    }

    /**
     * vipPrice is declared after its getter and setter, and as a long it reads 0 until setVipPrice
     * is called.
     */
    private long vipPrice;

    public long getNormId() {
        return normId;
    }

    public void setNormId(long normId) {
        this.normId = normId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(long basePrice) {
        this.basePrice = basePrice;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(long costPrice) {
        this.costPrice = costPrice;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public int getGoodsHot() {
        return goodsHot;
    }

    public void setGoodsHot(int goodsHot) {
        this.goodsHot = goodsHot;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCarriageTime() {
        return carriageTime;
    }

    public void setCarriageTime(String carriageTime) {
        this.carriageTime = carriageTime;
    }



    /**
     * installmentAmount is a long stored independently of installmentInfo, and nothing checks that
     * the two agree.
     */
    public long getInstallmentAmount() {
        return installmentAmount;
    }

    public void setInstallmentAmount(long installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    public Object getInstallmentInfo() {
        return installmentInfo;
    }

    public void setInstallmentInfo(Object installmentInfo) {
        this.installmentInfo = installmentInfo;
    }

    public Object getOptionalInstallmentInfo() {
        return optionalInstallmentInfo;
    }

    public void setOptionalInstallmentInfo(Object optionalInstallmentInfo) {
        this.optionalInstallmentInfo = optionalInstallmentInfo;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getSupplierGoodsNo() {
        return supplierGoodsNo;
    }

    public void setSupplierGoodsNo(String supplierGoodsNo) {
        this.supplierGoodsNo = supplierGoodsNo;
    }

    public String getNormGoodsName() {
        return normGoodsName;
    }

    public void setNormGoodsName(String normGoodsName) {
        this.normGoodsName = normGoodsName;
    }

    public long getActiveId() {
        return activeId;
    }

    public void setActiveId(long activeId) {
        this.activeId = activeId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGoodsActiveType() {
        return goodsActiveType;
    }

    public void setGoodsActiveType(String goodsActiveType) {
        this.goodsActiveType = goodsActiveType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public long getFreight() {
        return freight;
    }

    public void setFreight(long freight) {
        this.freight = freight;
    }

    public long getActivePrice() {
        return activePrice;
    }

    public void setActivePrice(long activePrice) {
        this.activePrice = activePrice;
    }
}
