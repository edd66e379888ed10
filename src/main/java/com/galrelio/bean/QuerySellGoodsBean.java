/*
 * Holds one hot-selling goods entry: id, name, image, sale and base price, instalment amount and
 * labels.
 */
package com.galrelio.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 今日热卖商品 (todaySellDtos[] of /shelf/queryMainGoodsShelfInfo). Money is in fen.
 */
public class QuerySellGoodsBean implements Serializable {
    private long goodsId;
    private String goodsName;
    private String attaUrl;
    private String attaName;
    /**
     * price and basePrice are in fen, so 8900 and 12900 display as 89.00 and 129.00 yuan.
     */
    private long price;
    private long basePrice;
    private long installmentAmount;
    /**
     * Serializing this object also serializes this list, so the list and each GoodsLabelsBean in
     * it must be serializable too.
     */
    private List<GoodsLabelsBean> goodsLabels;

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getAttaUrl() {
        return attaUrl;
    }

    public String getAttaName() {
        return attaName;
    }

    public long getPrice() {
        return price;
    }

    public long getBasePrice() {
        return basePrice;
    }

    public long getInstallmentAmount() {
        return installmentAmount;
    }

    public List<GoodsLabelsBean> getGoodsLabels() {
        return goodsLabels;
    }
}
