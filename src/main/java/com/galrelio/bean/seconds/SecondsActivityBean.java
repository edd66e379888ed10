/*
 * Holds one activity record as a three-level tree: the outer object carries the activity's id, end
 * time, names and type; its page object carries a total and a list of rows; and each row describes
 * one goods item with its prices, counts and labels. No method computes anything, since values go
 * in and out through get/set pairs, and the layers are linked only by the references the setters
 * store. All three classes implement Serializable, so serializing the outer object also writes its
 * page object, each row in that page and each row's label list.
 */
package com.galrelio.bean.seconds;

import com.galrelio.bean.GoodsLabelsBean;

import java.io.Serializable;
import java.util.List;

/**
 * 秒杀
 */
public class SecondsActivityBean implements Serializable{

    /**
     * Held as a long, while the row class keeps its own activeId as an int, so the two can only
     * hold the same value when it fits in an int.
     */
    private long activeId;
    /**
     * Stored as a raw long with no unit applied, and nothing here compares it with the current
     * time.
     */
    private long endTime;
    private String activeName;
    private String activeSubName;
    private String activeType;
    /**
     * Null until the setter is called, so callers must check it before reading total or rows
     * through it.
     */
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

    /**
     * Static nested, so an instance holds no reference to an enclosing SecondsActivityBean and can
     * be created and serialized on its own.
     */
    public static class ActiveGoodsListDtoEzPageBean implements Serializable {

        /**
         * Kept apart from rows, and nothing here keeps it equal to rows.size(); a page may report
         * a total of 40 while rows holds 10 entries.
         */
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing rows through
         * the result changes this page object.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Stores the caller's list reference as given, accepting null; later changes the caller
         * makes to that list show through getRows.
         */
        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Static nested like its parent, so rows can be built and placed into a page without any
         * enclosing instance.
         */
        public static class RowsBean implements Serializable {

            private long id;
            private long normId;
            private String goodsNo;
            private String goodsName;
            /**
             * The price fields are plain longs with no arithmetic, rounding or formatting here, so
             * any unit or scale is set by whoever fills and displays them.
             */
            private long basePrice;
            private long price;
            private long vipPrice;
            private long activePrice;
            private String attaUrl;
            /**
             * Stored separately from installmentInfo and optionalInstallmentInfo; nothing here
             * derives one from another.
             */
            private long installmentAmount;
            private String installmentInfo;
            private String warehouse;
            private String shipAddress;
            private String shipMethod;
            private String origin;
            private String originImageUrl;
            private String goodsType;
            private String remark;
            private String optionalInstallmentInfo;
            /**
             * An int, unlike the outer bean's long activeId; copying an outer id of 3000000000
             * into it needs a cast to int, and that cast gives -1294967296.
             */
            private int activeId;
            /**
             * saleCount and stockCount are independent ints that start at 0; nothing here checks
             * that either is non-negative or relates one to the other.
             */
            private int saleCount;
            private int stockCount;
            private int ratio;
            private int sequence;
            private String activeType;
            /**
             * Serializing a row also serializes each GoodsLabelsBean in this list, so each element
             * must itself be serializable or writing fails with NotSerializableException.
             */
            private List<GoodsLabelsBean> goodsLabels;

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

            public int getActiveId() {
                return activeId;
            }

            public void setActiveId(int activeId) {
                this.activeId = activeId;
            }

            public int getSaleCount() {
                return saleCount;
            }

            public void setSaleCount(int saleCount) {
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

            /**
             * Returns the stored list without copying, so the caller and this row share one list.
             */
            public List<GoodsLabelsBean> getGoodsLabels() {
                return goodsLabels;
            }

            public void setGoodsLabels(List<GoodsLabelsBean> goodsLabels) {
                this.goodsLabels = goodsLabels;
            }
        }
    }
}
