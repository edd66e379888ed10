/*
 * Carries the carrier lookup for a phone number: a top-level resultCode string plus a ResultBean
 * holding an int status and a list of channels. Callers reach the channel data through
 * getResult().getChannels(), and each entry holds a single reset_pwd_sms string.
 */
package com.galrelio.bean.MSH;

import java.util.List;

/** 手机号的运营商信息 */
public class MobilePhoneInfoBean {
    private String resultCode;
    private ResultBean result;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /** status 0 正常 / 1 升级中 / 2 不支持 */
    public static class ResultBean {
        /**
         * An int, unlike the string codes elsewhere, so compare it with ==; 0 is also the Java
         * default when it was never set.
         */
        private int status;
        /**
         * May be null or empty, so check it before indexing.
         */
        private List<ChannelsBean> channels;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public void setChannels(List<ChannelsBean> channels) {
            this.channels = channels;
        }

        public static class ChannelsBean {
            private String reset_pwd_sms;

            public String getReset_pwd_sms() {
                return reset_pwd_sms;
            }

            public void setReset_pwd_sms(String reset_pwd_sms) {
                this.reset_pwd_sms = reset_pwd_sms;
            }
        }
    }
}
