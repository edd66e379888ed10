/*
 * Holds one boolean telling whether the SMS send succeeded; it is false until set.
 */
package com.galrelio.bean.MSH;

/** 芝麻信用短信发送结果 */
public class SendZhimaSMSBean {
    private boolean success;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
