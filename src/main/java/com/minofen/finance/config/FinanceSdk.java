package com.minofen.finance.config;

import android.app.Application;

/**
 * 金融页面 SDK 初始化
 */
public class FinanceSdk {

    public static final int ENV_PRD = 0;
    public static final int ENV_UAT = 1;
    public static final int ENV_TEST = 2;

    /**
     * @param env 0 线上, 1 UAT, 2 测试
     */
    public static void init(Application app, boolean logEnabled, int env) {
        BusinessData.context = app.getApplicationContext();
        Logger.setEnabled(logEnabled);
        BuildEnv.environment = env == ENV_UAT ? "uat" : env == ENV_TEST ? "test" : "prd";
    }
}
