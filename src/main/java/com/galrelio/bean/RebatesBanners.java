/*
 * Carries six banner values through plain accessors with no logic; each setter stores its argument
 * and each getter returns it.
 */
package com.galrelio.bean;

import java.io.Serializable;

public class RebatesBanners implements Serializable {

    private String bannerImageUrl;
    /**
     * bannerSubImageUrl and bannerSubDesc are typed Object while their counterparts are String, so
     * they pass any value through and readers must check the runtime type before use.
     */
    private Object bannerSubImageUrl;
    private String bannerUrl;
    /**
     * Primitive int, so an unset id reads 0.
     */
    private int id;
    private String bannerDesc;
    private Object bannerSubDesc;

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public Object getBannerSubImageUrl() {
        return bannerSubImageUrl;
    }

    public void setBannerSubImageUrl(Object bannerSubImageUrl) {
        this.bannerSubImageUrl = bannerSubImageUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBannerDesc() {
        return bannerDesc;
    }

    public void setBannerDesc(String bannerDesc) {
        this.bannerDesc = bannerDesc;
    }

    public Object getBannerSubDesc() {
        return bannerSubDesc;
    }

    public void setBannerSubDesc(Object bannerSubDesc) {
        this.bannerSubDesc = bannerSubDesc;
    }


}
