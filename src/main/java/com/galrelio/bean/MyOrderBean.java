/*
 * Describes one row of the user's order list: ids, goods name and image, quantity, unit price in
 * fen, and a state code with its display text.
 */
package com.galrelio.bean;

/**
 * 我的订单列表行 (/order/listUserOrders rows[]). Money is in fen.
 */
public class MyOrderBean {
    private long id;
    private String orderNo;
    private long goodsId;
    private long goodsNormId;
    private long activeId;
    private String activeType;
    private String goodsName;
    private String attaUrl;
    private int counts;
    /**
     * Unit price in fen as a long, so 12990 is 129.90 yuan; divide by 100 only for display, which
     * avoids rounding in arithmetic.
     */
    private long price;
    /** UNPAY, UNDOWNPAY, PAY, WAITSEND, WAITRECEIVE, RECEIVED, CLOSE, DEL, ACCESS, AFTERSALE */
    private String state;
    /** 状态显示文字 */
    private String stateEnum;

    public long getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getGoodsNormId() {
        return goodsNormId;
    }

    public long getActiveId() {
        return activeId;
    }

    public String getActiveType() {
        return activeType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getAttaUrl() {
        return attaUrl;
    }

    public int getCounts() {
        return counts;
    }

    public long getPrice() {
        return price;
    }

    public String getState() {
        return state;
    }

    /**
     * Display text only; branch on the getState() codes, not on this text.
     */
    public String getStateEnum() {
        return stateEnum;
    }
}
