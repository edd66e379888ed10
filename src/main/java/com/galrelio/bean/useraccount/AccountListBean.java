/*
 * One page of account trade records: an int total plus the rows of this page. It has getters only,
 * so its fields keep their defaults until filled from outside.
 */
package com.galrelio.bean.useraccount;

import java.util.List;

/**
 * 账户明细分页 (/account/getTradeList).
 */
public class AccountListBean {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * A single trade row whose amount is held as a long integer, so summing rows never meets
     * floating-point rounding.
     */
    public static class RowsBean {
        /** yyyyMMddHHmm... */
        private String tradeTime;
        private String tradeDes;
        /** PEND = 审核中 */
        private String state;
        /** signed, in fen */
        private long amount;

        public String getTradeTime() {
            return tradeTime;
        }

        public String getTradeDes() {
            return tradeDes;
        }

        public String getState() {
            return state;
        }

        public long getAmount() {
            return amount;
        }
    }
}
