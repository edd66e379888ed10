/*
 * Carries one goods entry as a mutable, serializable bean, of the kind held in the topGoods list
 * of GoodsHomepageRebateThreePlus. Every getter returns the stored field and every setter
 * overwrites it with no checks, so the bean keeps whatever its filler puts in. Prices arrive in
 * mixed forms: text, Object, int and long.
 */
package com.galrelio.bean;

import java.io.Serializable;

public class GoodsThreePlus implements Serializable {

    /**
     * goodsId is a long, so ids above 2147483647 fit here without overflow; copying it into an int
     * would lose them.
     */
    private long goodsId;
    private int goodsSellPositionId;
    private String goodsName;
    private String goodsType;
    private int seq;
    /**
     * fixedPrice and discountPrice are held as text, so comparing or subtracting them needs a
     * parse, and nothing here makes sure the discount is the lower of the two.
     */
    private String fixedPrice;
    private String discountPrice;
    private String provcity;
    private String goodsAddress;
    private String pictUrl;
    /**
     * commissionPrice is typed Object, unlike the String of the same name in
     * GoodsHomepageRebateThreePlus, so callers must test its runtime type before casting it.
     */
    private Object commissionPrice;
    private String installmentInfo;
    private String optionalInstallmentInfo;
    private long installmentAmount;
    /**
     * commissionPriceByMerchant is an int while commissionPriceByBuyer is a long, so adding them
     * yields a long. Storing such a result back into the int field needs a narrowing cast, which
     * drops the high bits.
     */
    private int commissionPriceByMerchant;
    private long commissionPriceByBuyer;

    public int getGoodsSellPositionId() {
        return goodsSellPositionId;
    }

    public void setGoodsSellPositionId(int goodsSellPositionId) {
        this.goodsSellPositionId = goodsSellPositionId;
    }


    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getFixedPrice() {
        return fixedPrice;
    }

    public void setFixedPrice(String fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getProvcity() {
        return provcity;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public String getGoodsAddress() {
        return goodsAddress;
    }

    public void setGoodsAddress(String goodsAddress) {
        this.goodsAddress = goodsAddress;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public Object getCommissionPrice() {
        return commissionPrice;
    }

    public void setCommissionPrice(Object commissionPrice) {
        this.commissionPrice = commissionPrice;
    }

    public long getCommissionPriceByBuyer() {
        return commissionPriceByBuyer;
    }

    public void setCommissionPriceByBuyer(long commissionPriceByBuyer) {
        this.commissionPriceByBuyer = commissionPriceByBuyer;
    }

    public int getCommissionPriceByMerchant() {
        return commissionPriceByMerchant;
    }

    public void setCommissionPriceByMerchant(int commissionPriceByMerchant) {
        this.commissionPriceByMerchant = commissionPriceByMerchant;
    }

    public long getInstallmentAmount() {
        return installmentAmount;
    }

    public void setInstallmentAmount(long installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    public String getInstallmentInfo() {
        return installmentInfo;
    }

    public void setInstallmentInfo(String installmentInfo) {
        this.installmentInfo = installmentInfo;
    }

    public String getOptionalInstallmentInfo() {
        return optionalInstallmentInfo;
    }

    public void setOptionalInstallmentInfo(String optionalInstallmentInfo) {
        this.optionalInstallmentInfo = optionalInstallmentInfo;
    }
}
