/*
 * Holds an H5 banner's URL and int height; with only String and int fields, default serialization
 * covers it.
 */
package com.galrelio.bean;

import java.io.Serializable;

/**
 * 首页H5横幅 h5BannerDto {url, height}.
 */
public class MainwebViewBean implements Serializable {
    private String url;
    private int height;

    public String getUrl() {
        return url;
    }

    public int getHeight() {
        return height;
    }
}
