/*
 * Carries one notification name as a String, alongside seven public string constants. setName
 * takes any string, not only one of those constants, and the static constants are not written as
 * part of an instance's serialized state.
 */
package com.galrelio.bean;

import java.io.Serializable;

public class ZnSDKNotificationBean implements Serializable {
    private String name;


    public static final String ZAFSDKNotification = "ZAFSDKNotification";
    public static final String ZASDK_CLOSE = "ZASDK_CLOSE";
    public static final String AUTH_SUCCESS = "AUTH_SUCCESS";
    public static final String AUTH_FAIL = "AUTH_FAIL";
    public static final String AUTH_PENDING = "AUTH_PENDING";
    public static final String PAY_SUCCESS = "PAY_SUCCESS";
    public static final String PAY_FAIL = "PAY_FAIL";




    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
