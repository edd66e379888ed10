package com.galrelio.bean;

/** 账户余额，单位分 */
public class BalanceBean {
    private long balance;

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }
}
