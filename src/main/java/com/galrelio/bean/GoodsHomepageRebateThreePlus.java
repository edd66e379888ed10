/*
 * Holds one display position's data as a mutable, serializable bean. It carries banner fields,
 * timing and status text, category and rule numbers, and two nested lists: one of RebatesBanners
 * and one of GoodsThreePlus rows. Each getter hands back the stored reference and each setter
 * replaces it with no checks, so whatever fills the bean fixes its content, and any later setter
 * call overwrites it. Nothing in the class derives one field from another or ties the list sizes
 * to goodsNumber.
 */
package com.galrelio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品的实体类
 */

public class GoodsHomepageRebateThreePlus implements Serializable{

    /**
     * bannerDesc and bannerSeq are typed Object, so a reader must check the runtime type before
     * casting; a cast to the wrong type throws ClassCastException.
     */
    private Object bannerDesc;
    private String bannerId;
    private String bannerImageUrl;
    private Object bannerSeq;
    private String bannerUrl;
    private String recStatus;
    /**
     * commissionPrice is kept as text here, while GoodsThreePlus keeps its own commissionPrice as
     * Object, so moving a value between the two needs an explicit conversion, and any arithmetic
     * on it needs a parse first.
     */
    private String commissionPrice;
    /**
     * Both lists start null and stay null until their setters run. The getters return the same
     * list object, so adding to or clearing the returned list changes this bean. Java
     * serialization of the bean also writes each element, so the element types must be
     * Serializable for writeObject to succeed.
     */
    private List<RebatesBanners> positionBanners;
    private List<GoodsThreePlus> topGoods;
    /**
     * startTime and endTime are plain strings; the class neither parses them nor checks that the
     * start comes before the end, so any ordering or expiry test belongs to the caller.
     */
    private String endTime;
    private String positionId;
    /**
     * The int fields default to 0 when never set, so a zero here can't be told apart from an
     * absent value.
     */
    private int firstCategoryId;
    /**
     * goodsNumber is stored on its own and is not compared with topGoods.size(), so a count of 6
     * with a four-item list stays as given.
     */
    private int goodsNumber;
    private String state;
    private int secondCategoryId;
    private String startTime;
    private int location;
    private int goodsSellRuleId;
    private int positionSeq;
    private String recommandType;
    private String sellDesc;
    private String sellPositionTag;
    private String sellPositionType;
    private String sellPositionName;
    private String sellPositionLocation;

    public int getGoodsSellRuleId() {
        return goodsSellRuleId;
    }

    public void setGoodsSellRuleId(int goodsSellRuleId) {
        this.goodsSellRuleId = goodsSellRuleId;
    }

    public String getSellPositionType() {
        return sellPositionType;
    }

    public void setSellPositionType(String sellPositionType) {
        this.sellPositionType = sellPositionType;
    }

    public String getSellPositionLocation() {
        return sellPositionLocation;
    }

    public void setSellPositionLocation(String sellPositionLocation) {
        this.sellPositionLocation = sellPositionLocation;
    }

    public String getSellPositionTag() {
        return sellPositionTag;
    }

    public void setSellPositionTag(String sellPositionTag) {
        this.sellPositionTag = sellPositionTag;
    }

    public String getSellPositionName() {
        return sellPositionName;
    }

    public void setSellPositionName(String sellPositionName) {
        this.sellPositionName = sellPositionName;
    }

    public String getRecommandType() {
        return recommandType;
    }

    public void setRecommandType(String recommandType) {
        this.recommandType = recommandType;
    }

    public String getSellDesc() {
        return sellDesc;
    }

    public void setSellDesc(String sellDesc) {
        this.sellDesc = sellDesc;
    }

    public int getPositionSeq() {
        return positionSeq;
    }

    public void setPositionSeq(int positionSeq) {
        this.positionSeq = positionSeq;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }


    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public Object getBannerDesc() {
        return bannerDesc;
    }

    public void setBannerDesc(Object bannerDesc) {
        this.bannerDesc = bannerDesc;
    }

    public Object getBannerSeq() {
        return bannerSeq;
    }

    public void setBannerSeq(Object bannerSeq) {
        this.bannerSeq = bannerSeq;
    }

    public int getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(int firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(int secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public List<GoodsThreePlus> getTopGoods() {
        return topGoods;
    }

    public void setTopGoods(List<GoodsThreePlus> topGoods) {
        this.topGoods = topGoods;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getRecStatus() {
        return recStatus;
    }

    public void setRecStatus(String recStatus) {
        this.recStatus = recStatus;
    }

    public String getCommissionPrice() {
        return commissionPrice;
    }

    public void setCommissionPrice(String commissionPrice) {
        this.commissionPrice = commissionPrice;
    }

    public List<RebatesBanners> getPositionBanners() {
        return positionBanners;
    }

    public void setPositionBanners(List<RebatesBanners> positionBanners) {
        this.positionBanners = positionBanners;
    }


}
