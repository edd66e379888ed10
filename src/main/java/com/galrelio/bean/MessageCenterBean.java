/*
 * Holds one page of the message center: total counts all messages and rows holds this page's
 * items. total can therefore exceed rows.size(); for example, total 25 with 10 rows per page means
 * three pages.
 */
package com.galrelio.bean;

import java.util.List;

/**
 * 消息中心分页 (/messageUser/userMessages).
 */
public class MessageCenterBean {
    private int total;
    private List<MessageCenterItemBean> rows;

    public int getTotal() {
        return total;
    }

    public List<MessageCenterItemBean> getRows() {
        return rows;
    }

    /**
     * One message entry, with its ids, title, body, creation date as a string, attachment URL,
     * logistics fields and read state.
     */
    public static class MessageCenterItemBean {
        /**
         * id and orderId are primitive longs, so a missing value reads 0 rather than null.
         */
        private long id;
        private long orderId;
        private String msgTitle;
        private String msgContent;
        private String createDate;
        private String attaUrl;
        private String logistics;
        private String logisticsNo;
        /** NOTREAD | READ */
        private String state;

        public long getId() {
            return id;
        }

        public long getOrderId() {
            return orderId;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getAttaUrl() {
            return attaUrl;
        }

        public String getLogistics() {
            return logistics;
        }

        public String getLogisticsNo() {
            return logisticsNo;
        }

        /**
         * Test it with "NOTREAD".equals(getState()); a null state equals neither listed value.
         */
        public String getState() {
            return state;
        }
    }
}
