/*
 * Holds the reply to one step of the carrier service password reset. At the top are resultCode and
 * resultMessage; the ResultBean adds the task id, a finished flag, a description, and the inputs
 * the task waits for. Each WaitInputsBean gives an input type, a value and a wait time in seconds.
 */
package com.galrelio.bean;

import java.util.List;

/**
 * 运营商服务密码重置任务 (/zaCredit/resetCarrierPwd, /zaCredit/validateNewCarrierPwd).
 */
public class OperatorResetPasswordTaskBean {
    private String resultCode;
    private String resultMessage;
    private ResultBean result;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String taskId;
        /**
         * A primitive boolean, so an unset flag reads false, the same as an unfinished task.
         */
        private boolean finished;
        private String description;
        /**
         * May be null or empty even when finished is false, so check it before indexing.
         */
        private List<WaitInputsBean> waitInputs;

        public String getTaskId() {
            return taskId;
        }

        public boolean isFinished() {
            return finished;
        }

        public String getDescription() {
            return description;
        }

        public List<WaitInputsBean> getWaitInputs() {
            return waitInputs;
        }

        public static class WaitInputsBean {
            /** sms | img */
            private String type;
            /** img: base64 image */
            private String value;
            /**
             * An int count; an unset value also reads 0.
             */
            private int waitSeconds;

            public String getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public int getWaitSeconds() {
                return waitSeconds;
            }
        }
    }
}
