// Stand-in for the Alipay SDK (payments go through the Alipay app or its servers, which are not rebuilt): a payment
// never completes, so payV2 answers NOT PAID (resultStatus 4000, a memo saying Alipay is unavailable).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ignores both arguments and returns at once, whereas the SDK's payV2 blocks until the payment
     * ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝不可用，未支付");
        result.put("result", "");
        return result;
    }
}
