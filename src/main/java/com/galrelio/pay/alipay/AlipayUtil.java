/*
 * Starts an Alipay SDK payment and reports the outcome. pay checks the order string and selects
 * the SDK sandbox unless Config.isPrd is set. It then runs PayTask.payV2 on a new thread and posts
 * the result map through an AlipayHandler to the thread that called pay. The handler's listener
 * wraps the map in a PayResult and turns its resultStatus into one AlipayCallback call.
 */
package com.galrelio.pay.alipay;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.vise.log.ViseLog;
import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.galrelio.comm.config.Config;
import com.galrelio.util.app.ToastUtils;

import java.util.Map;

/**
 * Describe: 支付宝支付工具类
 */

public class AlipayUtil {

    /**
     * 支付宝支付类型
     */
    public static final String ALIPAY_TYPE = "ALIPAY";

    /**
     * sdk支付
     */
    public static final int SDK_PAY_FLAG = 129087;

    /**
     * 支付成功
     */
    public static final String RESULT_SUCCESS = "9000";

    /**
     * 支付失败
     */
    public static final String RESULT_FAILURE = "4000";

    /**
     * 网络错误
     */
    public static final String RESULT_NETWORK_ERROR = "6002";

    /**
     * 用户取消
     */
    public static final String RESULT_CANCELED = "6001";

    /**
     * 发起支付宝支付
     *
     * @param activity
     * @param orderInfo 订单信息
     * @param callback  回调
     */
    public static void pay(final Activity activity, final String orderInfo, final AlipayCallback callback) {

        // A null or empty order only shows a toast; no callback is called.
        if (TextUtils.isEmpty(orderInfo)) {
            ToastUtils.show(activity, "订单信息不能为空");
        } else {
            ViseLog.d((Object) ("" + orderInfo));
            if (!Config.isPrd) {
                // Set before the PayTask is created, so non-production builds pay against the
                // sandbox.
                EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
            }
            // The Handler is created without a Looper, so it binds to the calling thread's Looper;
            // pay has to be called on a thread that has one, such as the main thread.
            final AlipayHandler handler = new AlipayHandler(activity, new AlipayHandler.MessageListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onMessage(Message msg) {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // "9000" calls onSuccess and "6001" calls onCancel with the memo. Every other
                    // status, including "4000", "6002" or null, calls onFailure with the memo.
                    // With a null callback, nothing is reported.
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, RESULT_SUCCESS)) {
                        //支付成功
                        if (callback != null) {
                            callback.onSuccess();
                        }

                    } else {
                        if (RESULT_CANCELED.equals(resultInfo)) {
                            if (callback != null) {
                                callback.onCancel(payResult.getMemo());
                            }
                        } else {
                            //支付失败
                            if (callback != null) {
                                callback.onFailure(payResult.getMemo());
                            }
                        }
                    }
                }
            });

            // 在子线程中发起支付
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    // payV2 blocks until the payment flow finishes, which is why it runs on its
                    // own thread.
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    ViseLog.d((Object) ("aliPayResult:" + result.toString()));
                    Message msg = new Message();
                    // Tags the message, though handleMessage delivers every message whatever its
                    // what value.
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    public interface AlipayCallback {

        void onSuccess();

        void onCancel(String info);

        void onFailure(String msg);

    }
}
