/*
 * Models an activity with an end time and a page of goods rows, using nested serializable beans.
 * The outer bean names the activity and holds an ActiveGoodsListDtoEzPageBean, which pairs a total
 * count with a list of RowsBean entries. Each row carries prices, stock and sale counts, shipping
 * text, labels, and its own activeId and activeType. Data flows from the outer bean to the page to
 * the rows, and each level is filled through setters, except for four row fields that have getters
 * only. None of the types checks or derives values.
 */
package com.galrelio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页商品秒杀
 */

public class MainActivityListBean implements Serializable {

    /**
     * activeId and endTime are longs; endTime is not compared with any clock here, so working out
     * whether the activity has ended is left to the caller.
     */
    private long activeId;
    private long endTime;
    private String activeName;
    private String activeSubName;
    /**
     * The outer activeType and each row's activeType and activeId are stored separately, so a
     * row's values can differ from those of the activity that holds it.
     */
    private String activeType;
    private ActiveGoodsListDtoEzPageBean activeGoodsListDtoEzPage;

    public long getActiveId() {
        return activeId;
    }

    public void setActiveId(long activeId) {
        this.activeId = activeId;
    }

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

    public String getActiveType() {
        return activeType;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public ActiveGoodsListDtoEzPageBean getActiveGoodsListDtoEzPage() {
        return activeGoodsListDtoEzPage;
    }

    public void setActiveGoodsListDtoEzPage(ActiveGoodsListDtoEzPageBean activeGoodsListDtoEzPage) {
        this.activeGoodsListDtoEzPage = activeGoodsListDtoEzPage;
    }

    public static class ActiveGoodsListDtoEzPageBean implements Serializable{
        /**
         * total is stored apart from rows and is not checked against rows.size(), so a total of 30
         * with a ten-row list stays as given.
         */
        private int total;
        /**
         * rows starts null, and the getter returns the list itself, so callers that add or remove
         * rows change this page.
         */
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean implements Serializable {

            /**
             * id, normId and the goodsId declared further down are three separate long ids, and
             * none is derived from another.
             */
            private long id;
            private long normId;
            private String goodsNo;
            private String goodsName;
            /**
             * The five prices are longs set independently. Nothing here orders them or picks one
             * for display, and being long they hold no fractional part.
             */
            private long basePrice;
            private long costPrice;
            private long price;
            private long vipPrice;
            private long activePrice;
            private String attaUrl;
            /**
             * installmentAmount is a long kept beside the textual installmentInfo and
             * optionalInstallmentInfo; the class does not derive any one of them from the others.
             */
            private long installmentAmount;
            /**
             * saleCount is a long while stockCount is an int, so a sum of the two is a long and
             * must be narrowed before it goes back into stockCount.
             */
            private long saleCount;

            /**
             * The shipping, origin and remark fields are free text, with no format enforced here.
             */
            private String installmentInfo;
            private String warehouse;
            private String shipAddress;
            private String shipMethod;
            private String origin;
            private String originImageUrl;
            private String goodsType;
            private String remark;
            private String optionalInstallmentInfo;

            private int stockCount;
            /**
             * ratio and sequence are plain ints that default to 0; this class neither uses ratio
             * in any price math nor sorts rows by sequence.
             */
            private int ratio;
            private int sequence;
            private String activeType;
            private long activeId;
            /**
             * goodsLabels is null until set. Its elements are written along with the row when it
             * is serialized, so their type must be Serializable for that to succeed.
             */
            private List<GoodsLabelsBean> goodsLabels;
            /**
             * Shelf and search rows name the goods by goodsId and carry bannerDesc, attaName and
             * goodsTitle.
             */
            private long goodsId;
            private String bannerDesc;
            private String attaName;
            private String goodsTitle;


            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getNormId() {
                return normId;
            }

            public void setNormId(long normId) {
                this.normId = normId;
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

            public long getBasePrice() {
                return basePrice;
            }

            public void setBasePrice(long basePrice) {
                this.basePrice = basePrice;
            }

            public long getCostPrice() {
                return costPrice;
            }

            public void setCostPrice(long costPrice) {
                this.costPrice = costPrice;
            }

            public long getPrice() {
                return price;
            }

            public void setPrice(long price) {
                this.price = price;
            }

            public long getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(long vipPrice) {
                this.vipPrice = vipPrice;
            }

            public long getActivePrice() {
                return activePrice;
            }

            public void setActivePrice(long activePrice) {
                this.activePrice = activePrice;
            }

            public String getAttaUrl() {
                return attaUrl;
            }

            public void setAttaUrl(String attaUrl) {
                this.attaUrl = attaUrl;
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

            public String getWarehouse() {
                return warehouse;
            }

            public void setWarehouse(String warehouse) {
                this.warehouse = warehouse;
            }

            public String getShipAddress() {
                return shipAddress;
            }

            public void setShipAddress(String shipAddress) {
                this.shipAddress = shipAddress;
            }

            public String getShipMethod() {
                return shipMethod;
            }

            public void setShipMethod(String shipMethod) {
                this.shipMethod = shipMethod;
            }

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public String getOriginImageUrl() {
                return originImageUrl;
            }

            public void setOriginImageUrl(String originImageUrl) {
                this.originImageUrl = originImageUrl;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getOptionalInstallmentInfo() {
                return optionalInstallmentInfo;
            }

            public void setOptionalInstallmentInfo(String optionalInstallmentInfo) {
                this.optionalInstallmentInfo = optionalInstallmentInfo;
            }


            public long getActiveId() {
                return activeId;
            }

            public void setActiveId(long activeId) {
                this.activeId = activeId;
            }
            public long getSaleCount() {
                return saleCount;
            }

            public void setSaleCount(long saleCount) {
                this.saleCount = saleCount;
            }

            public int getStockCount() {
                return stockCount;
            }

            public void setStockCount(int stockCount) {
                this.stockCount = stockCount;
            }

            public int getRatio() {
                return ratio;
            }

            public void setRatio(int ratio) {
                this.ratio = ratio;
            }

            public int getSequence() {
                return sequence;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public String getActiveType() {
                return activeType;
            }

            public void setActiveType(String activeType) {
                this.activeType = activeType;
            }

            public List<GoodsLabelsBean> getGoodsLabels() {
                return goodsLabels;
            }

            public void setGoodsLabels(List<GoodsLabelsBean> goodsLabels) {
                this.goodsLabels = goodsLabels;
            }

            /**
             * This field has no setter in the class, so as private state it can only be filled
             * from inside the class or by reflection, as field-based deserializers do; otherwise
             * it stays 0.
             */
            public long getGoodsId() {
                return goodsId;
            }

            /**
             * Like goodsId, this field has no setter, so it stays null unless it is assigned by
             * reflection.
             */
            public String getBannerDesc() {
                return bannerDesc;
            }

            /**
             * Read-only in this class, like bannerDesc, so it stays null unless it is filled
             * through reflection.
             */
            public String getAttaName() {
                return attaName;
            }

            /**
             * Also read-only here, so it stays null unless it is filled through reflection.
             */
            public String getGoodsTitle() {
                return goodsTitle;
            }
        }
    }
}
