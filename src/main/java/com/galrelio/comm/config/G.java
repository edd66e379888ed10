/*
 * Static shortcuts over MainApplication for the signed-in user, token, current Activity and
 * channel. Being logged in means getUser_2() is non-null. getToken and getUserEncryptAccountName
 * check this and return an empty string when logged out.
 */
package com.galrelio.comm.config;

import android.app.Activity;

import com.galrelio.application.MainApplication;
import com.galrelio.bean.User;
import com.galrelio.util.common.PhoneUtils;

public class G {

    //获取用户id
    public static long getUserId() {
        // This method, getUser, getUserAccountName and getUserVip do no isLogin check and throw
        // NullPointerException when getUser_2() is null, so callers should check isLogin first.
        return MainApplication.getApplication().getUser_2().getUser().getId();
    }

    //获取用户信息
    public static User.UserBean getUser() {
        return MainApplication.getApplication().getUser_2().getUser();
    }

    //用户账户名
    public static String getUserAccountName() {
        return MainApplication.getApplication().getUser_2().getUser().getAccountName();
    }

    //用户账户名脱敏
    public static String getUserEncryptAccountName() {
        if (isLogin()) {
            return (PhoneUtils.mask(MainApplication.getApplication().getUser_2().getUser().getAccountName(), 3, 4));
        }
        return "";
    }

    //Token
    public static String getToken() {
        if (isLogin()) {
            return MainApplication.getApplication().getToken();
        }
        return "";
    }

    //是否登录
    public static boolean isLogin() {
        return MainApplication.getApplication().getUser_2() != null;
    }

    public static Activity getActivity() {
        return MainApplication.getApplication().getActivity();
    }
    public static String getChannel() {
        return MainApplication.getApplication().getChannel();
    }

    //是否是华咖
    public static boolean getUserVip() {
        return MainApplication.getApplication().getUser_2().isCardVip();
    }
}
