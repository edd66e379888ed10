package com.galrelio;

/**
 * 权限的申明
 */
public final class PermissionConstants {

    /**
     * Jpush推送声明
     */
    public static final class PushPermissions{
        /**
         * The prefix is the application id com.galrelio, the same value as in BuildConfig.
         */
        public static final String MESSAGE_PERMISSION = "com.galrelio.permission.JPUSH_MESSAGE";
    }
}
