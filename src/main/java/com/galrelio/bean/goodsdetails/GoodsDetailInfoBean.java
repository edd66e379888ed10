/*
 * Holds goods detail: type, supplier, service phone, origin text and image, ship address,
 * warehouse, and lists of images, labels and specifications. goodsType decides whether the origin
 * fields are shown. The three lists come straight from the response, with no ordering or filtering
 * applied here.
 */
package com.galrelio.bean.goodsdetails;

import com.galrelio.bean.GoodsLabelsBean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情 (/goods/queryGoodsDetail, /activeGoods/queryActiveGoodsDetail,
 * /home/queryShelfDetailForSingleProduct).
 */
public class GoodsDetailInfoBean implements Serializable {
    /** OVERSEAS shows the origin block */
    private String goodsType;
    private String supplierName;
    private String customerPhone;
    private String origin;
    private String originImageUrl;
    private String shipAddress;
    private String warehouse;
    /**
     * Images in the order received; use each entry's attaType to pick out the main one.
     */
    private List<LllustrationInfoBean> attaList;
    private List<GoodsLabelsBean> goodsLabels;
    /**
     * Serializing this object also walks all three lists, so LllustrationInfoBean, GoodsLabelsBean
     * and GoodsSpecificationsBean must all be serializable; the first one is.
     */
    private List<GoodsSpecificationsBean> normList;

    public String getGoodsType() {
        return goodsType;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getOrigin() {
        return origin;
    }

    public String getOriginImageUrl() {
        return originImageUrl;
    }

    public String getShipAddress() {
        return shipAddress;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public List<LllustrationInfoBean> getAttaList() {
        return attaList;
    }

    public List<GoodsLabelsBean> getGoodsLabels() {
        return goodsLabels;
    }

    public List<GoodsSpecificationsBean> getNormList() {
        return normList;
    }
}
