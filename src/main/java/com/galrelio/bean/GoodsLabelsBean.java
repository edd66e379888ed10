package com.galrelio.bean;

import java.io.Serializable;

/**
 * 商品标签 (goodsLabels[] of every goods row and of the goods detail).
 */
public class GoodsLabelsBean implements Serializable {
    private long id;
    private long goodsId;
    private String labelName;
    private String labelColor;
    private String labelBackColor;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getGoodsId() { return goodsId; }
    public void setGoodsId(long goodsId) { this.goodsId = goodsId; }
    public String getLabelName() { return labelName; }
    public void setLabelName(String labelName) { this.labelName = labelName; }
    public String getLabelColor() { return labelColor; }
    public void setLabelColor(String labelColor) { this.labelColor = labelColor; }
    public String getLabelBackColor() { return labelBackColor; }
    public void setLabelBackColor(String labelBackColor) { this.labelBackColor = labelBackColor; }
}
