/*
 * Holds an activity header and a list of goods taking part in it, both as plain data with no
 * computation; the outer class carries activity-level values and ActiveGoodsInfosBean carries
 * per-goods values. Every method only stores or returns a field, and both classes are Serializable
 * with the nested one static, so a whole result can be serialized as one object graph provided the
 * list and any Object-typed values are serializable. Unset fields keep Java defaults: null for
 * references and wrappers, 0 for primitives.
 */
package com.galrelio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询活动商品返回值
 */
public class QueryActiveGoodsBean implements Serializable {

    /**
     * A primitive long, so it reads 0 until set; the inner class has a field of the same name
     * typed Object, so the two levels do not share a type.
     */
    private long endTime;
    private String activeName;
    private String activeSubName;
    private String sellPositionType;
    /**
     * Kept as a String here, unlike the int positionId fields in PreferredSpecialShelvesBean, so
     * moving values between them needs a parse.
     */
    private String positionId;
    private String bannerImageUrl;
    /**
     * bannerDesc and bannerSubDesc are typed Object and pass any value through unchanged; readers
     * must check the runtime type before using it as text.
     */
    private Object bannerDesc;
    private Object bannerSubDesc;
    /**
     * Null until set, and the getter returns this same list, so edits by a caller change the
     * bean's contents directly.
     */
    private List<ActiveGoodsInfosBean> activeGoodsInfos;

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public String getActiveSubName() {
        return activeSubName;
    }

    public void setActiveSubName(String activeSubName) {
        this.activeSubName = activeSubName;
    }

    public String getSellPositionType() {
        return sellPositionType;
    }

    public void setSellPositionType(String sellPositionType) {
        this.sellPositionType = sellPositionType;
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

    public Object getBannerDesc() {
        return bannerDesc;
    }

    public void setBannerDesc(Object bannerDesc) {
        this.bannerDesc = bannerDesc;
    }

    public Object getBannerSubDesc() {
        return bannerSubDesc;
    }

    public void setBannerSubDesc(Object bannerSubDesc) {
        this.bannerSubDesc = bannerSubDesc;
    }

    public List<ActiveGoodsInfosBean> getActiveGoodsInfos() {
        return activeGoodsInfos;
    }

    public void setActiveGoodsInfos(List<ActiveGoodsInfosBean> activeGoodsInfos) {
        this.activeGoodsInfos = activeGoodsInfos;
    }

    /**
     * One goods entry of the activity; it repeats endTime, activeName and activeSubName as Object
     * values, independent of the outer class's typed fields of the same names.
     */
    public static class ActiveGoodsInfosBean implements Serializable {

        private int activeId;
        private int goodsId;
        /**
         * goodsPrice, basePrice, price and installmentPrice are separate long values; nothing here
         * derives or compares them, so any ordering among them comes from whoever fills the bean.
         */
        private long goodsPrice;
        /**
         * Typed Object while stockNum and saleNum are int, so this count may hold a number of any
         * boxed type, a string or null.
         */
        private Object goodsCount;
        /**
         * goodsActiveType and status are plain strings with no allowed set enforced here; any
         * value, including null, is stored.
         */
        private String goodsActiveType;
        private int categoryId;
        private String goodsTitle;
        private String goodsNo;
        private String goodsName;
        private Object endTime;
        private Object activeName;
        private Object activeSubName;
        private String status;
        private long basePrice;
        private long price;
        /**
         * Primitive ints, so 0 is both the unset value and a possible real value.
         */
        private int stockNum;
        private int saleNum;
        private long installmentPrice;
        private int installmentCount;
        private String carriageTime;
        private String goodsDesc;
        /**
         * An int with no range check; any int value is accepted as given.
         */
        private int goodsHot;
        private int attaId;
        private Object attaName;
        private String attaType;
        private String attaUrl;
        /**
         * attaList and normList are typed Object, so the bean imposes no element type; a value
         * that is not serializable makes serializing the whole entry fail.
         */
        private Object attaList;
        private Object normList;
        /**
         * installmentInfo and optionalInstallmentInfo are free-form strings stored as given; both
         * read null until set.
         */
        private String installmentInfo;
        private String optionalInstallmentInfo;
        /**
         * Boxed Long, unlike the primitive long price fields, so it can be null; unboxing it into
         * a long while null throws NullPointerException.
         */
        private Long installmentAmount;

        public int getActiveId() {
            return activeId;
        }

        public void setActiveId(int activeId) {
            this.activeId = activeId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public long getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(long goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public Object getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(Object goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getGoodsActiveType() {
            return goodsActiveType;
        }

        public void setGoodsActiveType(String goodsActiveType) {
            this.goodsActiveType = goodsActiveType;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public String getGoodsNo() {
            return goodsNo;
        }

        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public Object getEndTime() {
            return endTime;
        }

        /**
         * Accepts any Object; nothing converts it to the long form used by the outer endTime, so
         * callers needing that must cast or parse it themselves.
         */
        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public Object getActiveName() {
            return activeName;
        }

        public void setActiveName(Object activeName) {
            this.activeName = activeName;
        }

        public Object getActiveSubName() {
            return activeSubName;
        }

        public void setActiveSubName(Object activeSubName) {
            this.activeSubName = activeSubName;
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

        public int getStockNum() {
            return stockNum;
        }

        public void setStockNum(int stockNum) {
            this.stockNum = stockNum;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(int saleNum) {
            this.saleNum = saleNum;
        }

        public long getInstallmentPrice() {
            return installmentPrice;
        }

        public void setInstallmentPrice(long installmentPrice) {
            this.installmentPrice = installmentPrice;
        }

        public int getInstallmentCount() {
            return installmentCount;
        }

        public void setInstallmentCount(int installmentCount) {
            this.installmentCount = installmentCount;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public void setGoodsDesc(String goodsDesc) {
            this.goodsDesc = goodsDesc;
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

        public int getAttaId() {
            return attaId;
        }

        public void setAttaId(int attaId) {
            this.attaId = attaId;
        }

        public Object getAttaName() {
            return attaName;
        }

        public void setAttaName(Object attaName) {
            this.attaName = attaName;
        }

        public String getAttaType() {
            return attaType;
        }

        public void setAttaType(String attaType) {
            this.attaType = attaType;
        }

        public String getAttaUrl() {
            return attaUrl;
        }

        public void setAttaUrl(String attaUrl) {
            this.attaUrl = attaUrl;
        }

        public Object getAttaList() {
            return attaList;
        }

        public void setAttaList(Object attaList) {
            this.attaList = attaList;
        }

        public Object getNormList() {
            return normList;
        }

        public void setNormList(Object normList) {
            this.normList = normList;
        }

        public Long getInstallmentAmount() {
            return installmentAmount;
        }

        public void setInstallmentAmount(Long installmentAmount) {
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
}
