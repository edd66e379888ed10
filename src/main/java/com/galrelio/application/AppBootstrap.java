/*
 * Runs an AppDelegate's six init methods in one fixed order: config, loader manager, log, net,
 * status, then SDK. A null initializer makes runInitSteps do nothing.
 */
package com.galrelio.application;

public class AppBootstrap<T extends AppDelegate> {

    private T initializer;


    public AppBootstrap(T initializer) {
        this.initializer = initializer;
    }

    public void setInitializer(T initializer) {
        this.initializer = initializer;
    }

    /**
     * 依次执行各项初始化
     */
    public void runInitSteps() {
        if (initializer != null) {

            initializer.initConfig();

            initializer.initLoaderManager();

            initializer.initLog();

            initializer.initNet();

            initializer.initStatus();

            initializer.initSDK();

        }
    }
}
