/*
 * Holds a card list under data, where each entry carries just a background string with a getter
 * and setter.
 */
package com.galrelio.bean.creditcard;

import java.util.List;

/**
 * 卡包列表.
 */
public class CardPackageList {
    /**
     * Null until set, so treat null as no cards.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String background;

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }
    }
}
