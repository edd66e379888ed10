/*
 * Wraps the credit-service calls for binding a bank card: reading user info, looking up the card's
 * BIN, requesting an OTP for the bank phone and card, and binding the card with the received code.
 * Every request is tagged with this model so run() cancels them together.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

/**
 * 绑定银行卡
 */
public class BankCardModel2 implements Callback2 {
    /**
     * 用户信息查询
     */
    public void queryUserInfo(Callback callback) {
        JsonParams params = new JsonParams();
        HttpClient.getInstance().post(this, "/zaCredit/queryUserInfo", params.toJson2(), callback);
    }

    /**
     * 查询卡bin
     */
    public void queryCardBin(String bankCardNo, Callback callback) {
        JsonParams params = new JsonParams();
        params.put("bankCardNo", bankCardNo);
        HttpClient.getInstance().post(this, "/zaCredit/queryCardBin", params.toJson2(), callback);
    }

    /**
     * 请求绑定银行卡OTP
     */
    public void requestBindCardOtp(String bankPhone,String bankCardNo,Callback callback) {
        // bindCard takes the same bankPhone and bankCardNo plus the received verifyCode, so the
        // two calls are made with matching phone and card values.
        JsonParams params = new JsonParams();
        params.put("bankPhone", bankPhone);
        params.put("bankCardNo", bankCardNo);
        HttpClient.getInstance().post(this, "/zaCredit/bindCardOTP", params.toJson2(), callback);
    }

    /**
     * 绑定银行卡
     */
    public void bindCard(String applyNo,String bankPhone,String bankCardNo,String verifyCode,Callback callback) {
        JsonParams params = new JsonParams();
        params.put("applyNo", applyNo);
        params.put("bankPhone", bankPhone);
        params.put("bankCardNo", bankCardNo);
        params.put("verifyCode", verifyCode);
        // Unlike the other three requests in this model, bindCard is sent with get rather than
        // post.
        HttpClient.getInstance().get(this, "/zaCredit/bindCard", params.toJson2(), callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
