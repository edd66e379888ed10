/*
 * Carries whether the credit check succeeded; CreditFlowManager fills it and passes it to a
 * ResultCallback.
 */
package com.galrelio.ui.activity.zamsh.manage;

/**
 * 授信验证结果类
 */
public class CreditAuthResult {

    // 是否授信
    private boolean isSuccess;

    public boolean getSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

}
