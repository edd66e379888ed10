/*
 * Reads a user's account balance and the withdrawal fee information. Both requests are tagged with
 * this model so run() cancels them together.
 */
package com.galrelio.mvp.model;

import com.lzy.okgo.callback.Callback;
import com.galrelio.base.callback.Callback2;
import com.galrelio.bean.BalanceBean;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.WithdrawaVerificationCodeBean;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;

/**
 * 余额model
 */
public class BalanceModel implements Callback2 {

    /**
     * 获取账号余额接口
     * @param userId 用户id
     */
    public void queryBalance(long userId,Callback<DataMessage<BalanceBean>>callback) {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("userId", userId);
        HttpClient.getInstance().get(this, "/account/getBalance", jsonParams.toJson2(), callback);
    }

    /**
     * 获取手续费接口
     */
    public void queryFullLift(Callback<DataMessage<WithdrawaVerificationCodeBean>>callback) {
        // No parameters are needed, but the empty JsonParams is still serialized through toJson2
        // to form the request body.
        JsonParams jsonParams = new JsonParams();
        HttpClient.getInstance().get(this, "/account/fullLift", jsonParams.toJson2(), callback);
    }

    @Override
    public void run() {
        HttpClient.getInstance().cancel(this);
    }
}
