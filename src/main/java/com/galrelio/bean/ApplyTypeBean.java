package com.galrelio.bean;

/** 售后服务类型 (code 10 退货 / 20 换货 / 30 维修) */
public class ApplyTypeBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
