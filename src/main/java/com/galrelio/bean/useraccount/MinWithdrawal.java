/*
 * Holds one long setting value with a getter and no setter; it reads zero until filled from
 * outside.
 */
package com.galrelio.bean.useraccount;

/**
 * 最低提现金额 (/account/getMinCashAmountInfo), settingValue in fen.
 */
public class MinWithdrawal {
    private long settingValue;

    public long getSettingValue() {
        return settingValue;
    }
}
