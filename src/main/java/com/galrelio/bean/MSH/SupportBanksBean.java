/*
 * Lists the banks that support card binding, as bankCode and bankName pairs inside one
 * bankCardList.
 */
package com.galrelio.bean.MSH;

import java.io.Serializable;
import java.util.List;

/** 支持绑卡的银行 */
public class SupportBanksBean {
    private List<BankCardListBean> bankCardList;

    public List<BankCardListBean> getBankCardList() {
        return bankCardList;
    }

    public void setBankCardList(List<BankCardListBean> bankCardList) {
        this.bankCardList = bankCardList;
    }

    /**
     * Only this nested class is Serializable, so a single bank entry can be serialized on its own
     * while the outer SupportBanksBean cannot. Both of its fields are Strings, so default
     * serialization covers it fully.
     */
    public static class BankCardListBean implements Serializable {
        private String bankCode;
        private String bankName;

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }
}
