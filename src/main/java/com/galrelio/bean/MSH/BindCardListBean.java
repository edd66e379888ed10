package com.galrelio.bean.MSH;

import java.io.Serializable;
import java.util.List;

/** 已绑定的银行卡 */
public class BindCardListBean {
    private List<BankCardListBeans> bankCardList;

    public List<BankCardListBeans> getBankCardList() {
        return bankCardList;
    }

    public void setBankCardList(List<BankCardListBeans> bankCardList) {
        this.bankCardList = bankCardList;
    }

    public static class BankCardListBeans implements Serializable {
        private String bankCode;
        private String bankName;
        private String cardNo;
        private boolean defaultCard;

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

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public boolean isDefaultCard() {
            return defaultCard;
        }

        public void setDefaultCard(boolean defaultCard) {
            this.defaultCard = defaultCard;
        }
    }
}
