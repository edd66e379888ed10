/*
 * Holds the reply to a carrier verification-code check as two strings: a resultCode to test and a
 * resultMessage giving its text.
 */
package com.galrelio.bean.MSH;

/** 运营商验证码校验结果 */
public class MshVerificationCode {
    private String resultCode;
    private String resultMessage;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
