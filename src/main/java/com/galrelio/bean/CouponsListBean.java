package com.galrelio.bean;

import java.io.Serializable;
import java.util.List;

/** 优惠券列表 */
public class CouponsListBean {
    private List<CouponsBean> rows;

    public List<CouponsBean> getRows() {
        return rows;
    }

    public void setRows(List<CouponsBean> rows) {
        this.rows = rows;
    }

    /** 优惠券 (金额单位分；state UNUSED/USED/DISABLED/FREEZE/EXPIRED) */
    public static class CouponsBean implements Serializable {
        private long id;
        private long couponTemplateId;
        private String couponTitle;
        private String couponDesc;
        private long couponAmount;
        private long couponOff;
        private String startTime;
        private String endTime;
        private String state;
        private boolean couponState;
        private int goodsId;
        private boolean item;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getCouponTemplateId() {
            return couponTemplateId;
        }

        public void setCouponTemplateId(long couponTemplateId) {
            this.couponTemplateId = couponTemplateId;
        }

        public String getCouponTitle() {
            return couponTitle;
        }

        public void setCouponTitle(String couponTitle) {
            this.couponTitle = couponTitle;
        }

        public String getCouponDesc() {
            return couponDesc;
        }

        public void setCouponDesc(String couponDesc) {
            this.couponDesc = couponDesc;
        }

        public long getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(long couponAmount) {
            this.couponAmount = couponAmount;
        }

        public long getCouponOff() {
            return couponOff;
        }

        public void setCouponOff(long couponOff) {
            this.couponOff = couponOff;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public boolean getCouponState() {
            return couponState;
        }

        public void setCouponState(boolean couponState) {
            this.couponState = couponState;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public boolean isItem() {
            return item;
        }

        public void setItem(boolean item) {
            this.item = item;
        }
    }
}
