/*
 * Holds the cashier options: a description, a status for the MSH line, and the list of pay types,
 * each with visibility and usability flags.
 */
package com.galrelio.bean.cashierdesk;

import java.util.List;

/**
 * 收银台支付方式 (/newOrder/getCashierDesk).
 */
public class CashierDeskTypeBean {
    private String desc;
    /** "2" = 马上花额度可用 */
    private String mshStatus;
    private List<ListBean> list;

    public String getDesc() {
        return desc;
    }

    public String getMshStatus() {
        return mshStatus;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /** MSH | ALIPAY | CMBC | JDPAY | LIANPAY */
        private String payType;
        private String desc;
        /**
         * The getters are isIsVisible and isIsUse because the fields themselves begin with is;
         * both flags read false when unset.
         */
        private boolean isVisible;
        private boolean isUse;

        /**
         * Compare against the listed constants, for example "ALIPAY".equals(getPayType()).
         */
        public String getPayType() {
            return payType;
        }

        public String getDesc() {
            return desc;
        }

        public boolean isIsVisible() {
            return isVisible;
        }

        public boolean isIsUse() {
            return isUse;
        }
    }
}
