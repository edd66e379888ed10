package com.galrelio.bean;

import java.util.List;
import com.galrelio.bean.goodsdetails.GoodsSpecificationsBean;
import com.galrelio.bean.goodsdetails.LllustrationInfoBean;

/** 商品详情 (金额单位分；endTime 为剩余毫秒数) */
public class GoodsDetailsBean {
    private long id;
    private String goodsName;
    private String goodsTitle;
    private String goodsDesc;
    private long categoryId;
    private long activeId;
    private String endTime;
    private long freight;
    private String customerPhone;
    private long supplierId;
    private String supplierName;
    private List<GoodsLabelsBean> goodsLabelsBeans;
    private List<LllustrationInfoBean> attaList;
    private List<GoodsSpecificationsBean> normList;
    private boolean goodsTyps;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public long getActiveId() {
        return activeId;
    }

    public void setActiveId(long activeId) {
        this.activeId = activeId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getFreight() {
        return freight;
    }

    public void setFreight(long freight) {
        this.freight = freight;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(long supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public List<GoodsLabelsBean> getGoodsLabelsBeans() {
        return goodsLabelsBeans;
    }

    public void setGoodsLabelsBeans(List<GoodsLabelsBean> goodsLabelsBeans) {
        this.goodsLabelsBeans = goodsLabelsBeans;
    }

    public List<LllustrationInfoBean> getAttaList() {
        return attaList;
    }

    public void setAttaList(List<LllustrationInfoBean> attaList) {
        this.attaList = attaList;
    }

    public List<GoodsSpecificationsBean> getNormList() {
        return normList;
    }

    public void setNormList(List<GoodsSpecificationsBean> normList) {
        this.normList = normList;
    }

    public boolean isGoodsTyps() {
        return goodsTyps;
    }

    public void setGoodsTyps(boolean goodsTyps) {
        this.goodsTyps = goodsTyps;
    }
}
