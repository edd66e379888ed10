/*
 * Starts a JD payment and decodes its result. pay passes the bean's order id, merchant and sign
 * data to JDPayAuthor. The caller then hands the request code and returned Intent to handleResult.
 * handleResult acts only on request code 1024: it parses the jdpay_Result extra as JSON and turns
 * its status into one PayCallback call.
 */
package com.galrelio.pay.jd;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.vise.log.ViseLog;
import com.quanotor.author.JDPayAuthor;
import com.galrelio.bean.JDPayBean;
import com.galrelio.comm.GsonUtil;

public class JDPayUtil {

    public static void pay(Activity activity, JDPayBean bean) {
        ViseLog.d(bean);
        // The fourth argument is an empty string and the last is null.
        new JDPayAuthor().author(activity, bean.getOrderId(), bean.getMerchant(), "", bean.getSignData(), null);
    }

    public static final String STATUS_SUCCESS = "JDP_PAY_SUCCESS";
    public static final String STATUS_CANCEL = "JDP_PAY_CANCEL";
    public static final String STATUS_FAIL = "JDP_PAY_FAIL";
    public static final String STATUS_NOTHING = "JDP_PAY_NOTHING";


    public static void handleResult(int requestCode, Intent data, PayCallback callback) {
        // Any other request code is ignored without calling the callback.
        if (1024 == requestCode) {
            String result = data.getStringExtra("jdpay_Result");
            ViseLog.d((Object) result);
            // A missing or empty result extra is reported as onFailure("-1").
            if (!TextUtils.isEmpty(result)) {
                JDPayResult jdPayResult = GsonUtil.fromJson(result, JDPayResult.class);
                // Success passes the result string, failure passes the memo, and both cancel and
                // nothing report onCancel(""). An unrecognised status falls to default and calls
                // no callback.
                switch (jdPayResult.getResultStatus()) {
                    case STATUS_SUCCESS:
                        if (callback != null) {
                            callback.onSuccess(jdPayResult.getResult());
                        }
                        break;
                    case STATUS_CANCEL:
                        if (callback != null) {
                            callback.onCancel("");
                        }
                        break;
                    case STATUS_FAIL:
                        if (callback != null) {
                            callback.onFailure(jdPayResult.getMemo());
                        }
                        break;
                    case STATUS_NOTHING:
                        if (callback != null) {
                            callback.onCancel("");
                        }
                        break;
                    default:
                        break;
                }
            } else {
                if (callback != null) {
                    callback.onFailure("-1");
                }
            }
        }
    }


    public interface PayCallback {

        void onSuccess(String result);

        void onCancel(String result);

        void onFailure(String msg);
    }

}
