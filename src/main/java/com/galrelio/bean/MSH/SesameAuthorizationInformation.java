/*
 * Holds an authorization sessionId and an int status; an unset status reads 0, which is neither of
 * the listed codes.
 */
package com.galrelio.bean.MSH;

/** 芝麻信用授权：status 1 成功 / 2 失败 */
public class SesameAuthorizationInformation {
    private String sessionId;
    private int status;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
