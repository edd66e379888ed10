/*
 * Holds an after-sale service order: the expected outcome and current step as int codes, the apply
 * time, service ids, problem text and pictures, return express info, a time limit, the return
 * address, and customer contact details.
 */
package com.galrelio.bean.jd;

import java.util.List;

/**
 * 售后服务单详情 (/jdas/serviceDetailInfo).
 */
public class AfterDetailInfoBean {
    /** 10 退货, 20 换货, 30 维修 */
    private int customerExpect;
    /** 10 待审核, 20 审核通过, 30 审核失败, 40 */
    private int afsServiceStep;
    /** yyyy-MM-dd HH:mm:ss */
    private String afsApplyTime;
    /**
     * A list of id strings rather than a single id; it may be null or empty.
     */
    private List<String> afsServiceId;
    private String questionDesc;
    /** comma-separated image URLs */
    private String questionPic;
    /**
     * An object field that may be null, so check it before reading the express company or code.
     */
    private ServiceExpressInfoDTOBean serviceExpressInfoDTO;
    /**
     * A primitive long with no unit stated here; it reads 0 when unset.
     */
    private long timeLimit;
    private String returnWareAddress;
    private ServiceCustomerInfoDTOBean serviceCustomerInfoDTO;

    /**
     * Reads 0 when unset, which is none of the listed codes.
     */
    public int getCustomerExpect() {
        return customerExpect;
    }

    public int getAfsServiceStep() {
        return afsServiceStep;
    }

    public String getAfsApplyTime() {
        return afsApplyTime;
    }

    public List<String> getAfsServiceId() {
        return afsServiceId;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    /**
     * Split on commas to get the URLs: "a.jpg,b.jpg" gives two, but splitting an empty string
     * yields one empty entry, so skip blank parts.
     */
    public String getQuestionPic() {
        return questionPic;
    }

    public ServiceExpressInfoDTOBean getServiceExpressInfoDTO() {
        return serviceExpressInfoDTO;
    }

    public long getTimeLimit() {
        return timeLimit;
    }

    public String getReturnWareAddress() {
        return returnWareAddress;
    }

    public ServiceCustomerInfoDTOBean getServiceCustomerInfoDTO() {
        return serviceCustomerInfoDTO;
    }

    public static class ServiceExpressInfoDTOBean {
        private String expressCompany;
        private String expressCode;

        public String getExpressCompany() {
            return expressCompany;
        }

        public String getExpressCode() {
            return expressCode;
        }
    }

    public static class ServiceCustomerInfoDTOBean {
        private String customerName;
        private String customerMobilePhone;

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerMobilePhone() {
            return customerMobilePhone;
        }
    }
}
