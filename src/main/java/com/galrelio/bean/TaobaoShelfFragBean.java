/*
 * Holds one page of goods results: totalElements and totalPages describe the full result set, and
 * content carries the entries of the current page as ContentBean elements. All members are plain
 * fields with getter and setter pairs and no derived values. Nothing here checks that the size of
 * content agrees with the totals. The outer class and ContentBean implement Serializable, so a
 * page and its entries can pass through Java serialization.
 */
package com.galrelio.bean;

import java.io.Serializable;
import java.util.List;

public class TaobaoShelfFragBean implements Serializable{


    /**
     * Both totals default to 0 when never set, so an unfilled instance reads the same as one
     * filled with zero totals.
     */
    private int totalElements;
    private int totalPages;
    /**
     * Null until setContent is called, so callers that iterate must handle null as well as an
     * empty list; the getter returns this same reference.
     */
    private List<ContentBean> content;

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * One goods entry of the page. Its identifier-like fields are mixed: id, goodsSellPositionId
     * and seq are Object and default to null, while goodsId is a long that defaults to 0.
     */
    public static class ContentBean implements Serializable{

        private Object id;
        private Object goodsSellPositionId;
        private long goodsId;
        private String goodsName;
        private String goodsType;
        private Object seq;
        /**
         * The long price fields have no unit or scale applied here and are returned exactly as
         * set. Each defaults to 0, so a price that was never set cannot be told apart from a zero
         * price.
         */
        private long fixedPrice;
        private long discountPrice;
        private String provcity;
        private String goodsAddress;
        private String pictUrl;
        private long commissionPrice;
        private long commissionPriceByBuyer;
        /**
         * commissionPriceByMerchant is Object, unlike the long commissionPrice and
         * commissionPriceByBuyer, so it can hold null or any value, and it must be serializable
         * for this entry to serialize.
         */
        private Object commissionPriceByMerchant;
        private long installmentPrice;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getGoodsSellPositionId() {
            return goodsSellPositionId;
        }

        public void setGoodsSellPositionId(Object goodsSellPositionId) {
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

        public Object getSeq() {
            return seq;
        }

        public void setSeq(Object seq) {
            this.seq = seq;
        }

        public long getFixedPrice() {
            return fixedPrice;
        }

        public void setFixedPrice(long fixedPrice) {
            this.fixedPrice = fixedPrice;
        }

        public long getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(long discountPrice) {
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

        public long getCommissionPrice() {
            return commissionPrice;
        }

        public void setCommissionPrice(long commissionPrice) {
            this.commissionPrice = commissionPrice;
        }

        public long getCommissionPriceByBuyer() {
            return commissionPriceByBuyer;
        }

        public void setCommissionPriceByBuyer(long commissionPriceByBuyer) {
            this.commissionPriceByBuyer = commissionPriceByBuyer;
        }

        public Object getCommissionPriceByMerchant() {
            return commissionPriceByMerchant;
        }

        public void setCommissionPriceByMerchant(Object commissionPriceByMerchant) {
            this.commissionPriceByMerchant = commissionPriceByMerchant;
        }

        public long getInstallmentPrice() {
            return installmentPrice;
        }

        public void setInstallmentPrice(long installmentPrice) {
            this.installmentPrice = installmentPrice;
        }

    }
}
