/*
 * Serializable, read-only account snapshot with three long balances. Nothing here checks that the
 * withdrawable and spendable parts add up to the balance.
 */
package com.galrelio.bean.useraccount;

import java.io.Serializable;

/**
 * 用户账户 (/account/getAccountInfo). All amounts in fen.
 */
public class UserAccount implements Serializable {
    private long balance;
    /** 可提现余额 */
    private long extractBalance;
    /** 可消费余额 */
    private long consumeBalance;

    public long getBalance() {
        return balance;
    }

    public long getExtractBalance() {
        return extractBalance;
    }

    public long getConsumeBalance() {
        return consumeBalance;
    }
}
