/*
 * Read-only holder for one int result, which reads zero until the field is filled from outside.
 */
package com.galrelio.bean.jd;

/**
 * 可申请售后数量 (/jdas/availableNumberComp).
 */
public class JdSustainBean {
    private int result;

    public int getResult() {
        return result;
    }
}
