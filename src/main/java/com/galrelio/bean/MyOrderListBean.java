/*
 * Holds one page of order rows: total counts all orders and rows holds this page's MyOrderBean
 * items.
 */
package com.galrelio.bean;

import java.util.List;

/**
 * 我的订单分页 (/order/listUserOrders).
 */
public class MyOrderListBean {
    private int total;
    private List<MyOrderBean> rows;

    public int getTotal() {
        return total;
    }

    public List<MyOrderBean> getRows() {
        return rows;
    }
}
