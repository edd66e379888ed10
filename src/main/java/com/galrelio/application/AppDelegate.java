/*
 * Declares the app's startup contract: six init steps that AppBootstrap calls in a fixed order,
 * plus token, user and channel accessors; MainApplication forwards every method to
 * DefaultAppDelegate.
 */
package com.galrelio.application;

import com.galrelio.bean.User;

public interface AppDelegate {

    /**
     * 初始化相关配置文件
     */
    void initConfig();


    /**
     * 初始化加载管理器
     */
    void initLoaderManager();


    /**
     * 初始化日志框架
     */
    void initLog();


    /**
     * 初始化网络框架
     */
    void initNet();


    /**
     * 初始化加载状态
     */
    void initStatus();


    /**
     * 初始化sdk
     */
    void initSDK();
    // 获取token
    String getToken();

    User getUser_2();

    String getChannel();

}
