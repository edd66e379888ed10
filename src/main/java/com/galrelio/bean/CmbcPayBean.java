package com.galrelio.bean;

import java.io.Serializable;

/** 招行一网通支付：WebView 把 param 表单提交到 url */
public class CmbcPayBean implements Serializable {
    private String url;
    private String param;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
