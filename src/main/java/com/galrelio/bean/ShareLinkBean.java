/*
 * Holds a share link with its title, image URL and description, all Strings exposed through
 * getters only.
 */
package com.galrelio.bean;

/**
 * 邀请分享链接 (/shareActive/getLink/app).
 */
public class ShareLinkBean {
    private String link;
    private String title;
    private String imgUrl;
    private String desc;

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDesc() {
        return desc;
    }
}
