/*
 * Holds account data: a nested UserBean with account fields, a card VIP flag, a token string and
 * an account id. Every member is a plain field with a getter and setter pair, and only UserBean
 * overrides toString. Both classes implement Serializable, so a User together with its UserBean
 * can be written with Java serialization as long as the Object-typed fields hold serializable
 * values.
 */
package com.galrelio.bean;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * Null until setUser is called; getUser then returns the same UserBean reference, so edits
     * made through it change this User.
     */
    private UserBean user;
    /**
     * Defaults to false, so isCardVip returns false for an instance where the flag was never set.
     */
    private boolean cardVip;
    private String token;
    private Object accountId;

    public boolean isCardVip() {
        return cardVip;
    }

    public void setCardVip(boolean cardVip) {
        this.cardVip = cardVip;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public Object getAccountId() {
        return accountId;
    }

    public void setAccountId(Object accountId) {
        this.accountId = accountId;
    }

    public static class UserBean implements Serializable{

        private int id;
        private String accountName;
        /**
         * Most UserBean fields are Object, so they accept any value, including null, which is also
         * their default.
         */
        private Object password;
        private Object securityKey;
        private Object encryptionWay;
        private Object state;
        private Object sourceFrom;
        private Object isAgreement;
        private Object recommendUserId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public Object getSecurityKey() {
            return securityKey;
        }

        public void setSecurityKey(Object securityKey) {
            this.securityKey = securityKey;
        }

        public Object getEncryptionWay() {
            return encryptionWay;
        }

        public void setEncryptionWay(Object encryptionWay) {
            this.encryptionWay = encryptionWay;
        }

        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public Object getSourceFrom() {
            return sourceFrom;
        }

        public void setSourceFrom(Object sourceFrom) {
            this.sourceFrom = sourceFrom;
        }

        public Object getIsAgreement() {
            return isAgreement;
        }

        public void setIsAgreement(Object isAgreement) {
            this.isAgreement = isAgreement;
        }

        public Object getRecommendUserId() {
            return recommendUserId;
        }

        public void setRecommendUserId(Object recommendUserId) {
            this.recommendUserId = recommendUserId;
        }

        /**
         * Builds the text by string concatenation and quotes only accountName; null fields print
         * as null. For example, id 7 with accountName "a" and nothing else set gives
         * UserBean{id=7, accountName='a', password=null, ..., recommendUserId=null}.
         */
        @Override
        public String toString() {
            return "UserBean{" +
                    "id=" + id +
                    ", accountName='" + accountName + '\'' +
                    ", password=" + password +
                    ", securityKey=" + securityKey +
                    ", encryptionWay=" + encryptionWay +
                    ", state=" + state +
                    ", sourceFrom=" + sourceFrom +
                    ", isAgreement=" + isAgreement +
                    ", recommendUserId=" + recommendUserId +
                    '}';
        }
    }
}
