/*
 * Shows the VIP price summary and runs the VIP purchase through Alipay. On setup it posts to
 * /user/getVipUserInfo and fills the offer and original price texts from the reply; a click on
 * openPay, when G.isLogin() returns true, posts an ALIPAY order to /newOrder/vipPay and hands the
 * returned pay sign to AlipayUtil. A successful payment posts an event, opens the success page and
 * closes this one, while cancel, failure and server errors each end in a toast. Loading is shown
 * before each request and hidden first thing in each of its callbacks.
 */
package com.galrelio.ui.activity.pay;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.TakeCardPayInfo;
import com.galrelio.bean.userinfo.VipUserInfo;
import com.galrelio.comm.config.G;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.pay.alipay.AlipayUtil;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.state.TakeCardPaySfulActivity;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.app.AppUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TakeCardPayActivity extends TitleActivity {

    /**
     * Holds the last successful VIP reply; stays null until loadVipInfo gets code 200 with data.
     */
    private VipUserInfo vipInfo;

    /**
     * Built once when the class loads, so each click only has to create a join point from it.
     */
    private static JoinPoint.StaticPart clickPointcut = null;

    static {
        initTracePoints();
    }

    private static void initTracePoints() {
        Factory factory = new Factory("TakeCardPayActivity.java", TakeCardPayActivity.class);
        clickPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "OnClickPay", "com.galrelio.ui.activity.pay.TakeCardPayActivity", "", "", "", "void"), 62);
    }


    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("开通花卡");
        // loadVipInfo shows the loading state itself, and each of its callbacks hides it.
        loadVipInfo();
    }

    /**
     * 从当前 Activity 打开本页面
     */
    public static void start() {
        // The tracked current activity is both the Intent's context and the one that starts this
        // page, so MainApplication must have an activity recorded when this runs.
        Intent intents = new Intent(MainApplication.getApplication().getActivity(), TakeCardPayActivity.class);
        MainApplication.getApplication().getActivity().startActivity(intents);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_takecard_pay;
    }

    @OnClick(R.id.openPay)
    public void OnClickPay(){
        try {
            // The join point records this call for the click aspect, which the finally block
            // notifies after the body, whether the body returned or threw.
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this);
            try {
                // When G.isLogin() is false the login screen opens and no request is sent; loading
                // is shown here because payByAli does not show it itself.
                if(G.isLogin()){
                    showLoading();
                    payByAli();
                }else {
                    LoginActivity.open();
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, is rethrown unchanged instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }
    public void payByAli(){
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("payType", "ALIPAY");
        HttpClient.getInstance().post("ALIPAY", "/newOrder/vipPay", jsonParams.toJson2(), new DataMessageCallback<DataMessage<TakeCardPayInfo>>() {
            @Override
            public void onData(DataMessage<TakeCardPayInfo> takeCardPayInfo) {
                hideLoading();
                // A reply counts only with code 200 and data present; any other reply shows the
                // server's message and no payment starts.
                if (takeCardPayInfo.getCode() == 200 && takeCardPayInfo.getData() != null) {
                    // The pay sign from the order reply is the only order input handed to Alipay;
                    // the three callbacks cover success, cancel and failure.
                    AlipayUtil.pay(getActivity2(), takeCardPayInfo.getData().getPaySign(), new AlipayUtil.AlipayCallback() {
                        @Override
                        public void onSuccess() {
                            postEvent(new EventMessage(288, 288));
                            TakeCardPaySfulActivity.start();
                            finish();
                        }

                        @Override
                        public void onCancel(String msg) {
                            showToast(msg);
                        }

                        @Override
                        public void onFailure(String msg) {
                            showToast(msg);
                        }
                    });
                } else {
                    showToast(takeCardPayInfo.getMessage());
                }
            }

            @Override
            public void onApiError(ApiException e) {
                hideLoading();
                // The toast depends on connectivity at the time of the error: a connected device
                // is told to retry, an offline one to check the network.
                if (AppUtils.isNetworkConnected(getActivity2())) {
                    showToast("开通失败，请重试");
                } else {
                    showToast("网络异常，请检查网络");
                }
            }
        });
    }

    public void loadVipInfo() {
        showLoading();
        JsonParams jsonParams = new JsonParams();
        HttpClient.getInstance().post(this, "/user/getVipUserInfo", jsonParams.toJson2(), new DataMessageCallback<DataMessage<VipUserInfo>>() {
            @Override
            public void onData(DataMessage<VipUserInfo> dataMessage) {
                hideLoading();
                if (dataMessage.getCode() == 200 && dataMessage.getData() != null) {
                    vipInfo = dataMessage.getData();
                    // Each amount goes through PriceFormatter.convert and is placed into its
                    // string resource's pattern by String.format; both come from the reply's price
                    // summary.
                    setTextIfNotEmpty(R.id.msg_open_price, String.format(getResString(R.string.msg_open_price), PriceFormatter.convert(vipInfo.getVipPriceSummary().getVipPrice())));
                    setTextIfNotEmpty(R.id.msg_original_price, String.format(getResString(R.string.msg_original_price), PriceFormatter.convert(vipInfo.getVipPriceSummary().getOriginalPrice())));
                } else {
                    showToast("数据为空，请重试！");
                }
            }

            @Override
            public void onApiError(ApiException e) {
                hideLoading();
                if (AppUtils.isNetworkConnected(getActivity2())) {
                    showToast("数据异常，请重试！");
                } else {
                    showToast("网络异常，请重试！");
                }
            }
        });
    }

    /**
     * 获取字符串资源
     */
    protected String getResString(int id) {
        // Resolves through the activity's resources, so the text follows the current
        // configuration's locale.
        return getResources().getString(id);
    }

    /**
     * T is inferred as RuntimeException at each call site, so the unchecked cast lets a checked
     * Throwable pass without a throws clause; the return type only lets callers write throw
     * sneakyThrow(...), since the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
