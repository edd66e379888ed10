/*
 * Serves as the object exposed to page JavaScript and the native side of a callback protocol.
 * call() takes JSON with callname, callid and calldata, parses it into JSCallParam and hands it to
 * the UI thread, where dispatchJsCall picks the action. Unsupported names are answered through
 * sendCallbackToJs, which invokes the page's rrh.callbacks entry for that callid. onPaymentResult
 * goes the other way: native code asks the page's paymentSuccess() and closes or redirects the
 * activity according to its answer.
 */
package com.galrelio.base.hybrid.api;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.vise.log.ViseLog;
import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.bean.EventMessage;
import com.galrelio.comm.GsonUtil;
import com.galrelio.ui.activity.order.OrderDetailActivity;

import java.io.Serializable;

import org.json.JSONObject;

public class JSInterface {
    private final WebView webView;
    private BrowserActivity activity;
    private static final int DELAY_MS = 2000;
    /**
     * Only read and written inside dispatchJsCall, which always runs on the UI thread, so the
     * share timing check needs no locking.
     */
    private long lastShareTime = 0;
    public static String companionName = "companion";

    public JSInterface(BrowserActivity activity, WebView webView) {
        this.webView = webView;
        this.activity = activity;
    }

    @JavascriptInterface
    public void wxShare(final String shareJson) {
    }

    @JavascriptInterface
    public void call(final String paramJson) {
        ViseLog.d("js call param=" + paramJson);
        try {
            final JSCallParam callParam = GsonUtil.fromJson(paramJson, JSCallParam.class);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        dispatchJsCall(callParam);
                    } catch (Exception e) {
                        ViseLog.d("js call error. paramJson=" + paramJson);
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            ViseLog.d("js call error. paramJson=" + paramJson);
        }
    }

    private void dispatchJsCall(JSCallParam callParam) throws Exception {
        // A null call, or a missing name or id, returns without any callback, so the page's
        // callback never fires.
        if (null == callParam) {
            return;
        }

        ViseLog.d("js handle " + callParam.callname + "||" + callParam.callid + "||" + callParam.calldata);

        if (TextUtils.isEmpty(callParam.callname) || TextUtils.isEmpty(callParam.callid)) {
            ViseLog.d("js handle error. callname or callid not exist");
            return;
        }

        switch (callParam.callname) {
            case "share":
                // 防止短时间内重复调用分享
                if (System.currentTimeMillis() - lastShareTime < 500l) {
                    lastShareTime = System.currentTimeMillis();
                    break;
                }
                lastShareTime = System.currentTimeMillis();
                // A calldata without link, imgUrl, title or desc makes getString throw
                // JSONException, which the Runnable in call() logs.
                JSONObject jsonObject = new JSONObject(callParam.calldata);
                String link = jsonObject.getString("link");
                String imgUrl = jsonObject.getString("imgUrl");
                String title = jsonObject.getString("title");
                String desc = jsonObject.getString("desc");
                break;

            default: {
                ViseLog.d("not support " + callParam.callname);
                // Unknown names get code 400, an empty result and the message "not support".
                sendCallbackToJs(new JSResult(callParam.callid, 400, "", "not support"));
            }
            break;
        }
    }

    /**
     * Only codes 200 and 400 are sent. For callid "7" the script is
     * javascript:rrh.callbacks["7"]({...}), carrying the Gson JSON of the result's callid, code,
     * result and message fields.
     */
    private void sendCallbackToJs(JSResult result) {
        ViseLog.d("callback js running");
        if (null == result) {
            return;
        }

        if (TextUtils.isEmpty(result.callid)) {
            ViseLog.e("callback js error,callid empty");
            return;
        }

        if (result.code != 200 && result.code != 400) {
            ViseLog.e("callback js error,code=" + result.code);
            return;
        }

        String resultStr = GsonUtil.toJson(result);
        final String script = "javascript:rrh.callbacks[\"" + result.callid + "\"](" + resultStr + ")";
        ViseLog.d("======callback=" + script);

        // runOnUiThread runs the script at once when already on the UI thread and posts it
        // otherwise.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(script);
            }
        });

    }

    /**
     * 调用页面的paymentSuccess()，根据返回值关闭页面或跳转到订单详情
     *
     * @param goodsID 商品ID
     */
    @SuppressLint("NewApi")
    public void onPaymentResult(final long goodsID) {
        // evaluateJavascript hands back the return value JSON-encoded. "true" posts event 23 and
        // finishes. Any other non-empty text except "null", including "false" or a quoted string,
        // opens OrderDetailActivity with goodsId and finishes. Empty or "null" only finishes, and
        // a null webView does nothing.
        if (webView != null) {
            webView.evaluateJavascript("paymentSuccess()", new ValueCallback() {
                @Override
                public void onReceiveValue(Object o) {
                    handlePaymentValue((String) o);
                }

                public void handlePaymentValue(String value) {
                    if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                        if (Boolean.parseBoolean(value)) {
                            activity.postEvent(new EventMessage(23));
                            activity.finish();
                        } else {
                            Intent intent = new Intent(activity, OrderDetailActivity.class);
                            intent.putExtra("goodsId", goodsID);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    } else {
                        activity.finish();
                    }
                    ViseLog.d("onReceiveValue value=" + value);
                }
            });
        }
    }

    /**
     * Gson fills these fields by name from the page's JSON. callname picks the action, and callid
     * is echoed back to find the page callback.
     */
    public class JSCallParam implements Serializable {
        String callname;
        String callid;
        String calldata;
    }

    /**
     * Serialized whole by GsonUtil.toJson as the single argument passed to the page callback.
     */
    public class JSResult implements Serializable {
        public String callid;
        public int code;
        public String result;
        public String message;

        public JSResult(String callid, int code, String result, String message) {
            this.callid = callid;
            this.code = code;
            this.result = result;
            this.message = message;
        }
    }

}
