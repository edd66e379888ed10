/*
 * Handles cash withdrawal to an Alipay account: it requests a verification code for a phone, then
 * confirms the withdrawal with that code. Both requests are tagged with this model so run()
 * cancels them.
 */
package com.galrelio.mvp.model;

import android.util.Log;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.WithdrawaBean;
import com.galrelio.bean.WithdrawaVerificationCodeBean;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

/**
 * 账户提款
 */
public class WithdrawModel implements Callback2 {

    /**
     * 请求验证码
     */
    public void requestAuthCode(String phone, Callback<DataMessage<WithdrawaVerificationCodeBean>> callback){
        JsonParams params = new JsonParams();
        params.put("phone", phone);
        // Concatenating with "" turns a null phone into the text "null" before it is logged.
        Log.e("------",phone+"");
        HttpClient.getInstance().get(this, "/account/getAuthCode", params.toJson2(), callback);
    }

    /**
     * 提现借口
     * @param accountName 姓名
     * @param cashAmount 提现金额
     * @param phone 手机号
     * @param securityCode 验证码
     * @param userId 用户userId
     * @param zfbAccount 支付宝账号
     */
    public void confirmWithdraw(String accountName, long cashAmount, String phone, String securityCode,
                                long userId, String zfbAccount, Callback<DataMessage<WithdrawaBean>> callback){
        JsonParams params = new JsonParams();
        params.put("accountName", accountName);
        // cashAmount is a long, so a fractional value cannot be passed through this parameter.
        params.put("cashAmount", cashAmount);
        params.put("phone", phone);
        // securityCode is the verification code obtained through requestAuthCode for the same
        // phone.
        params.put("securityCode", securityCode);
        params.put("userId", userId);
        params.put("zfbAccount", zfbAccount);
        HttpClient.getInstance().get(this, "/account/confirm", params.toJson2(), callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
