/*
 * Holds one selling position's data: text attributes, integer ordering and status values, and two
 * nested lists. One list holds banner entries and the other holds goods categories, and each
 * element is a static nested bean. Every member is a plain field with a getter and setter pair,
 * with no checks or derived values, so callers can fill and read it in any order. The outer class
 * and both nested classes implement Serializable, so a whole instance, lists included, can go
 * through Java serialization as long as the Object-typed fields and the list implementations hold
 * serializable values.
 */
package com.galrelio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and stored instances of the older shape then fail to
 * deserialize.
 */
public class TaobaoShelfBean implements Serializable{

    private String sellPositionType;
    private String sellPositionLocation;
    private String sellPositionTag;
    private String sellPositionName;
    private String recommandType;
    private String sellDesc;
    /**
     * state, endTime and startTime are kept as raw strings; nothing here parses or validates them,
     * so any format that is set passes through unchanged.
     */
    private String state;
    private String endTime;
    private String startTime;
    /**
     * The int fields default to 0 when never set, so an unset positionSeq, recStatus, location or
     * goodsSellRuleId cannot be told apart from an explicit 0.
     */
    private int positionSeq;
    private int recStatus;
    /**
     * Typed as Object, so it accepts any value; Java serialization of this bean throws
     * NotSerializableException if the stored value is not serializable.
     */
    private Object commissionPrice;
    private int location;
    /**
     * Null until set; the getter returns this same list reference and the setter keeps the
     * caller's list as is, so later changes made to it by either side are seen here.
     */
    private List<BannerSimpleDtoListBean> bannerSimpleDtoList;
    private int goodsSellRuleId;

    private List<GoodsCategoryDtoListBean> goodsCategoryDtoList;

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

    public int getPositionSeq() {
        return positionSeq;
    }

    public void setPositionSeq(int positionSeq) {
        this.positionSeq = positionSeq;
    }

    public int getRecStatus() {
        return recStatus;
    }

    public void setRecStatus(int recStatus) {
        this.recStatus = recStatus;
    }

    public Object getCommissionPrice() {
        return commissionPrice;
    }

    public void setCommissionPrice(Object commissionPrice) {
        this.commissionPrice = commissionPrice;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public List<BannerSimpleDtoListBean> getBannerSimpleDtoList() {
        return bannerSimpleDtoList;
    }

    public void setBannerSimpleDtoList(List<BannerSimpleDtoListBean> bannerSimpleDtoList) {
        this.bannerSimpleDtoList = bannerSimpleDtoList;
    }


    public List<GoodsCategoryDtoListBean> getGoodsCategoryDtoList() {
        return goodsCategoryDtoList;
    }

    public void setGoodsCategoryDtoList(List<GoodsCategoryDtoListBean> goodsCategoryDtoList) {
        this.goodsCategoryDtoList = goodsCategoryDtoList;
    }



    /**
     * Category element of goodsCategoryDtoList: an int id, which is 0 when unset, and a name
     * string, which is null when unset.
     */
    public static class GoodsCategoryDtoListBean implements Serializable {

        private int id;
        private String categoryName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }

    /**
     * Banner element of bannerSimpleDtoList; it implements Serializable because serializing the
     * outer bean also writes every list element, and a non-serializable element would make that
     * throw.
     */
    public static class BannerSimpleDtoListBean implements Serializable{

        private String bannerImageUrl;
        /**
         * bannerSubImageUrl and bannerSubDesc are Object-typed, unlike their String siblings, so
         * they take any value and must hold something serializable for the outer bean to
         * serialize.
         */
        private Object bannerSubImageUrl;
        private String bannerUrl;
        private int id;
        private String bannerDesc;
        private Object bannerSubDesc;

        public String getBannerImageUrl() {
            return bannerImageUrl;
        }

        public void setBannerImageUrl(String bannerImageUrl) {
            this.bannerImageUrl = bannerImageUrl;
        }

        public Object getBannerSubImageUrl() {
            return bannerSubImageUrl;
        }

        public void setBannerSubImageUrl(Object bannerSubImageUrl) {
            this.bannerSubImageUrl = bannerSubImageUrl;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBannerDesc() {
            return bannerDesc;
        }

        public void setBannerDesc(String bannerDesc) {
            this.bannerDesc = bannerDesc;
        }

        public Object getBannerSubDesc() {
            return bannerSubDesc;
        }

        public void setBannerSubDesc(Object bannerSubDesc) {
            this.bannerSubDesc = bannerSubDesc;
        }
    }

}
