/*
 * Serializable record of one sell position: banner text, link and image strings, a bannerId, the
 * position's type, location and name strings, a positionId and a goodsNumber. Each field has a
 * plain accessor pair with no checks or derived values. Strings stay null and ints stay 0 until
 * set, so an unset id cannot be told apart from 0.
 */
package com.galrelio.bean;

import java.io.Serializable;

public class AllGoodsPositinBean implements Serializable {

    /**
     * Banner text and urls are plain Strings; nothing here checks that the url fields are well
     * formed.
     */
    private String bannerUrl;
    private String bannerDesc;
    private String bannerSubDesc;
    private int bannerId;
    private String bannerImageUrl;
    private String bannerSubImageUrl;
    /**
     * Type and location are Strings rather than enums, so any value is accepted.
     */
    private String sellPositionType;
    private String sellPositionLocation;
    private String sellPositionName;

    /**
     * positionId and goodsNumber are declared after their accessors; Java resolves field names
     * regardless of declaration order, so this placement does not change behavior.
     */
    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    private int positionId;

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    private int goodsNumber;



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

    public String getSellPositionName() {
        return sellPositionName;
    }

    public void setSellPositionName(String sellPositionName) {
        this.sellPositionName = sellPositionName;
    }

    public int getBannerId() {
        return bannerId;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getBannerDesc() {
        return bannerDesc;
    }

    public void setBannerDesc(String bannerDesc) {
        this.bannerDesc = bannerDesc;
    }

    public String getBannerSubDesc() {
        return bannerSubDesc;
    }

    public void setBannerSubDesc(String bannerSubDesc) {
        this.bannerSubDesc = bannerSubDesc;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public String getBannerSubImageUrl() {
        return bannerSubImageUrl;
    }

    public void setBannerSubImageUrl(String bannerSubImageUrl) {
        this.bannerSubImageUrl = bannerSubImageUrl;
    }
}
