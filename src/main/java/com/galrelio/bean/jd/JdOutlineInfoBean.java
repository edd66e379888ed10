/*
 * Read-only holder for a list of after-sale service entries; nothing here assigns the fields, so
 * getServiceInfoList stays null until they are filled from outside.
 */
package com.galrelio.bean.jd;

import java.util.List;

/**
 * 售后服务单列表 (/jdas/serviceListPage).
 */
public class JdOutlineInfoBean {
    private List<ServiceInfoListBean> serviceInfoList;

    public List<ServiceInfoListBean> getServiceInfoList() {
        return serviceInfoList;
    }

    /**
     * One entry: the service id and order id as longs, with the ware name as text.
     */
    public static class ServiceInfoListBean {
        private long afsServiceId;
        private long orderId;
        private String wareName;

        public long getAfsServiceId() {
            return afsServiceId;
        }

        public long getOrderId() {
            return orderId;
        }

        public String getWareName() {
            return wareName;
        }
    }
}
