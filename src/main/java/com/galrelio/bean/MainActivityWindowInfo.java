/*
 * Holds the image URL and link of a home-page pop-up, exposed through getters only.
 */
package com.galrelio.bean;

/**
 * 首页活动弹窗 (/home/getActivePush).
 */
public class MainActivityWindowInfo {
    private String imageUrl;
    private String linkUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
