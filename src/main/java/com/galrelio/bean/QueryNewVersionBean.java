/*
 * Holds the newest app version's code, download url, file name and description text.
 */
package com.galrelio.bean;

/**
 * 新版本信息 (/appVersionController/getNewVersion)；data 为 null 表示没有新版本。
 * versionCode 大于本机 BuildConfig.VERSION_CODE 时，MainActivity 从 url 下载 fileName.apk 并安装。
 */
public class QueryNewVersionBean {
    /**
     * Compared as an int: 42 against a local 41 means a newer build, while an equal or lower value
     * means there is nothing to install.
     */
    private int versionCode;
    private String url;
    private String fileName;
    private String description;

    public int getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDescription() {
        return description;
    }
}
