package com.galrelio.bean.MSH;

/** 运营商认证任务 */
public class CreateCarrierTaskBean {
    private String resultCode;
    private String resultMessage;
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /** status WAIT_CODE/DOING/DONE_SUCC/DONE_FAIL/DONE_TIMEOUT */
    public static class ResultBean {
        private String taskId;
        private String status;
        private boolean canLeave;
        private WaitInputBean waitInput;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isCanLeave() {
            return canLeave;
        }

        public void setCanLeave(boolean canLeave) {
            this.canLeave = canLeave;
        }

        public WaitInputBean getWaitInput() {
            return waitInput;
        }

        public void setWaitInput(WaitInputBean waitInput) {
            this.waitInput = waitInput;
        }
    }

    /** type sms|img，img 时 value 为 base64 图片 */
    public static class WaitInputBean {
        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
