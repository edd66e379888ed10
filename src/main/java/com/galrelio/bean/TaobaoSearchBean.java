package com.galrelio.bean;

import java.util.List;

/**
 * 淘宝客商品搜索分页. Its rows are Taobao-ke goods, not the shared goods row.
 */
public class TaobaoSearchBean {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private long numIid;
        private String title;
        private String pictUrl;
        /** 折扣价, fen as a number string */
        private String zkFinalPrice;
        /** 原价, fen as a number string */
        private String reservePrice;
        /** 返利, fen as a number string */
        private String commissionPriceByBuyer;
        private long installmentAmount;

        public long getNumIid() {
            return numIid;
        }

        public String getTitle() {
            return title;
        }

        public String getPictUrl() {
            return pictUrl;
        }

        public String getZkFinalPrice() {
            return zkFinalPrice;
        }

        public String getReservePrice() {
            return reservePrice;
        }

        public String getCommissionPriceByBuyer() {
            return commissionPriceByBuyer;
        }

        public long getInstallmentAmount() {
            return installmentAmount;
        }
    }
}
