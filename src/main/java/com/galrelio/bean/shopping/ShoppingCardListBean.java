/*
 * Holds a shopping cart as one total amount plus a list of item records, each carrying ids, a
 * quantity, names, several price figures, status strings and two flags. Data enters and leaves
 * through get/set pairs only, and no method sums the items, so totalAmount is whatever was last
 * set and is never checked against the list. Both classes implement Serializable, so serializing
 * the cart also writes each item in its list.
 */
package com.galrelio.bean.shopping;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车商品列表
 */
public class ShoppingCardListBean implements Serializable {

    /**
     * Set independently of the items; nothing here recomputes it when items are added, removed or
     * changed.
     */
    private long totalAmount;
    private List<ShoppingCartItemDtosBean> shoppingCartItemDtos;

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Returns the stored list itself, so a caller editing it changes this cart; it is null if the
     * setter was never called.
     */
    public List<ShoppingCartItemDtosBean> getShoppingCartItemDtos() {
        return shoppingCartItemDtos;
    }

    public void setShoppingCartItemDtos(List<ShoppingCartItemDtosBean> shoppingCartItemDtos) {
        this.shoppingCartItemDtos = shoppingCartItemDtos;
    }

    /**
     * Static nested, so items can be created on their own and hold no reference to a cart.
     */
    public static class ShoppingCartItemDtosBean implements Serializable{

        private long cartItemId;
        private long goodsId;
        private long normId;
        private long activeId;
        /**
         * An int that starts at 0 when unset; nothing here rejects zero or negative values.
         */
        private int amount;
        private String goodsName;
        private String normName;
        private String goodsType;
        private String imageUrl;
        private long stagePrice;
        private long price;
        private long nonVipPrice;
        private long vipPrice;
        /**
         * Kept as a String rather than a boolean, so any check on it compares text chosen by
         * whoever fills the bean.
         */
        private String selected;
        private String state;
        /**
         * Declared as Object, so any value can be stored; serializing the item fails if the stored
         * object is not serializable.
         */
        private Object cheapenedTips;
        /**
         * The boolean getters use the is prefix, so JavaBeans tools see properties named cheapened
         * and vip.
         */
        private boolean cheapened;
        private boolean vip;

        public long getCartItemId() {
            return cartItemId;
        }

        public void setCartItemId(long cartItemId) {
            this.cartItemId = cartItemId;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public long getNormId() {
            return normId;
        }

        public void setNormId(long normId) {
            this.normId = normId;
        }

        public long getActiveId() {
            return activeId;
        }

        public void setActiveId(long activeId) {
            this.activeId = activeId;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getNormName() {
            return normName;
        }

        public void setNormName(String normName) {
            this.normName = normName;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public long getStagePrice() {
            return stagePrice;
        }

        public void setStagePrice(long stagePrice) {
            this.stagePrice = stagePrice;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public long getNonVipPrice() {
            return nonVipPrice;
        }

        public void setNonVipPrice(long nonVipPrice) {
            this.nonVipPrice = nonVipPrice;
        }

        public long getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(long vipPrice) {
            this.vipPrice = vipPrice;
        }

        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public Object getCheapenedTips() {
            return cheapenedTips;
        }

        public void setCheapenedTips(Object cheapenedTips) {
            this.cheapenedTips = cheapenedTips;
        }

        public boolean isCheapened() {
            return cheapened;
        }

        public void setCheapened(boolean cheapened) {
            this.cheapened = cheapened;
        }

        public boolean isVip() {
            return vip;
        }

        public void setVip(boolean vip) {
            this.vip = vip;
        }
    }
}
