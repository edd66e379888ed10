/*
 * Holds one option row as a String id and orderId; it has setters, so a row can be built in code.
 */
package com.galrelio.bean;

/**
 * 售后服务单选项参数 (BottomListDialog rows).
 */
public class ParameBean {
    private String id;
    private String orderId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
