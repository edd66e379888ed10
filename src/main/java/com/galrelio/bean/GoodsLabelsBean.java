package com.galrelio.bean;

import java.io.Serializable;

/**
 * A label attached to a goods row. The colour fields are plain strings, and no format
 * is checked here.
 */
public class GoodsLabelsBean implements Serializable {

    private long id;
    private String labelName;
    private String labelColor;
    private String labelBackColor;
    /**
     * goodsId is not checked against the id of the row that holds this label.
     */
    private long goodsId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public String getLabelBackColor() {
        return labelBackColor;
    }

    public void setLabelBackColor(String labelBackColor) {
        this.labelBackColor = labelBackColor;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }
}
