/*
 * Holds a single status String; test it with "1".equals(getStatus()).
 */
package com.galrelio.bean;

/**
 * 交易密码设置/修改/重置结果 {status}; "1" = success.
 */
public class ResetPasswordResultBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
