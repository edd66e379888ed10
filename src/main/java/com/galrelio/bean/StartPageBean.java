/*
 * Holds the launch-screen image URL as one String.
 */
package com.galrelio.bean;

/**
 * 启动页广告图 (/advertisingChart/queryList).
 */
public class StartPageBean {
    private String bannerUrl;

    public String getBannerUrl() {
        return bannerUrl;
    }
}
