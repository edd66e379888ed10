/*
 * Holds one configuration entry as a settingName and settingValue pair, both Strings exposed
 * through getters only.
 */
package com.galrelio.bean;

/**
 * 配置项 (/setting/queryOneByCode, settingCode "OrderTips").
 */
public class OrderTipsBean {
    private String settingName;
    private String settingValue;

    public String getSettingName() {
        return settingName;
    }

    public String getSettingValue() {
        return settingValue;
    }
}
