/*
 * Wraps a credit application outcome: the outer object holds one ResultBean, and that bean's
 * string status code decides the outcome, read through getResult().getStatus().
 */
package com.galrelio.bean.MSH;

/** 授信申请结果 */
public class CreditApplicationBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /** status "0" 超时 / "1" 成功 / "2" 拒绝 / "3" 审核中 / "4" 异常 */
    public static class ResultBean {
        /**
         * A String, so test it with equals, for example "1".equals(status), and never with ==.
         */
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
