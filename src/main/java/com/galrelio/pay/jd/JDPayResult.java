/*
 * Holder for the JSON result that JDPayUtil.handleResult parses with Gson. The status is compared
 * with JDPayUtil's STATUS constants, the memo is passed on failure and the result is passed on
 * success.
 */
package com.galrelio.pay.jd;

public class JDPayResult {

    private String resultStatus;
    private String memo;
    private String result;

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
