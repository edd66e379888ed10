/*
 * Handles phone-number login for an ActionView through LoginModel: requesting a verification code,
 * validating input, submitting the login and storing the returned user. validatePhone and
 * validateCode report problems through onMessage and return false, so callers can check them
 * before calling sendVerifyCode or login. A successful login saves the User as JSON in preferences
 * under the key "User" and then calls onSuccess. When a positive user id is present, it also
 * reports that id to SensorsTracker.
 */
package com.galrelio.mvp.presenter;

import android.text.TextUtils;

import com.galrelio.base.presenter.BasePresenter;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.User;
import com.galrelio.comm.GsonUtil;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.mvp.model.LoginModel;
import com.galrelio.mvp.view.ActionView;
import com.galrelio.statistics.sensors.SensorsTracker;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.SpUtil;
import com.galrelio.util.common.PhoneUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<ActionView, LoginModel> {

    public void sendVerifyCode(String phone) {
        getModel().requestAuthCode(phone, new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> data) {
                // Only a 200 code starts the countdown. Any other code, or an API error, shows a
                // message and calls onRefresh instead.
                if (data.getCode() == 200) {
                    getProxyView().onMessage("验证码发送成功！");
                    getProxyView().startCountdown();
                    return;
                }
                getProxyView().onMessage(data.getMessage());
                getProxyView().onRefresh();
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().onMessage("验证码发送失败！");
                getProxyView().onRefresh();
            }
        });
    }

    public void login(String phoneNumber, String code, String inviterCode) {
        // The device model is sent twice: as phoneMark here and as PhoneModel inside the identity
        // JSON.
        String phoneMark = AppUtils.getModel();

        // Collects SDK level, system release, device model, app version name and version code into
        // one JSON string for the identity parameter. The version code is made a String by
        // concatenation.
        Map<String, String> phoneIdentity = new HashMap<>();
        phoneIdentity.put("apiLevel", AppUtils.getSdkVersion());
        phoneIdentity.put("SystemVersion", AppUtils.getReleaseVersion());
        phoneIdentity.put("PhoneModel", AppUtils.getModel());
        phoneIdentity.put("AppVersionName", AppUtils.getVersionName());
        phoneIdentity.put("AppVersionCode", AppUtils.getVersionCode()+"");
        String identity = GsonUtil.toJson(phoneIdentity);

        getModel().login(phoneNumber, code, inviterCode, phoneMark, identity, new DataMessageCallback<DataMessage<User>>() {
            @Override
            public void onData(DataMessage<User> data) {
                if (data.getCode() == 200) {
                    // saveUser runs before onSuccess, so the stored user is already in place when
                    // the view reacts.
                    saveUser(data.getData());
                } else {
                    getProxyView().onMessage(data.getMessage());
                    getProxyView().onFinish();
                    return;
                }
                getProxyView().onSuccess();
                // Tracking is skipped unless the payload, its nested user and a positive id are
                // all present; the id is passed as a String.
                if (data.getData() != null && data.getData().getUser() != null && data.getData().getUser().getId() > 0) {
                    SensorsTracker.login2(data.getData().getUser().getId()+"");
                }
            }

            @Override
            public void onApiError(ApiException e) {
                getProxyView().onMessage("登录失败，请重试！");
                getProxyView().onFinish();
            }
        });
    }

    public boolean validateCode(String code) {
        if (TextUtils.isEmpty(code)) {
            getProxyView().onMessage("验证码不能为空！");
            return false;
        }
        return true;
    }

    public boolean validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            getProxyView().onMessage("手机号不能为空！");
            return false;
        } else if (!PhoneUtils.isMobile(phone)) {
            getProxyView().onMessage("请输入正确的手机格式！");
            return false;
        }
        return true;
    }

    private void saveUser(User user) {
        // Removes the old entry before writing, so the key holds only the latest user's JSON.
        SpUtil.remove(getProxyView().getActivity2(), "User");
        SpUtil.put(getProxyView().getActivity2(), "User", GsonUtil.toJson(user));
    }
}
