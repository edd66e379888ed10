package com.minofen.finance.config;

/**
 * 运行环境（"prd"/"uat"/"test"）与打开金融页面前取得的配置串
 */
public class BuildEnv {

    public static String environment = "prd";

    public static void setConfig(String config) {
        BusinessData.data = config;
    }
}
