/*
 * Shows the payment options for one order and starts the payment the user picks. A PayInfoBean
 * arrives as the "dataBean" intent extra. On setup and on every restart it is reloaded and the
 * presenter is asked for the cashier desk, which comes back through showCashierTypes and fills the
 * pay-way list. The pay button dispatches on the selected item's pay type, either to a presenter
 * request whose reply returns through payWithAlipay, showCmbcPay or showJdPay, or to another
 * screen. Results lead to PayResultActivity or the order detail screen, and both the title-bar
 * left button and the back key go through a give-up confirmation.
 */
package com.galrelio.ui.activity.cashierdesk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vise.log.ViseLog;
import com.alibaba.fastjson.JSONObject;
import com.galrelio.R;
import com.galrelio.base.TitleActivity;
import com.galrelio.base.BaseAlert;
import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.bean.CmbcPayBean;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.JDPayBean;
import com.galrelio.bean.PayInfoBean;
import com.galrelio.bean.cashierdesk.CashierDeskTypeBean;
import com.galrelio.flags.RequestCode;
import com.galrelio.mvp.presenter.CashierPresenter;
import com.galrelio.mvp.view.PaymentView;
import com.galrelio.pay.alipay.AlipayUtil;
import com.galrelio.pay.jd.JDPayUtil;
import com.galrelio.ui.activity.cashierdesk.view.PayWayLayoutView;
import com.galrelio.ui.activity.installment.apply.ApplyMainActivity;
import com.galrelio.ui.activity.order.OrderDetailActivity;
import com.galrelio.ui.activity.vip.TakeCardActivity;
import com.galrelio.ui.activity.zamsh.manage.CreditFlowManager;
import com.galrelio.util.format.PriceFormatter;

import java.math.BigDecimal;

/**
 * 支付控台
 */
public class PayActivity extends TitleActivity<CashierPresenter> implements PaymentView, PayTypes {
    /**
     * Pay-type codes matched against the selected item's getPayType() in onClick; ALIPAY_TYPE is
     * also used as a payMode value.
     */
    public static final String MSH_TYPE = "MSH";
    public static final String ALIPAY_TYPE = "ALIPAY";
    public static final String CMBC_TYPE = "CMBC";
    public static final String LIANPAY_TYPE = "LIANPAY";
    public static final String JDPAY_TYPE = "JDPAY";

    //默认全部支付,ALIPAY:单独支付支付宝
    private static String payMode = "";

    @BindView(R.id.payWayLayout)
    PayWayLayoutView payWayLayout;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.btnPay)
    TextView btnPay;
    @BindView(R.id.hohokumLayout)
    LinearLayout hohokumLayout;
    @BindView(R.id.dredge)
    TextView dredge;
    @BindView(R.id.desc)
    TextView desc;

    /**
     * Read from the intent in loadPayInfo; the payment callbacks and goToOrderDetail dereference
     * it without a null check.
     */
    private PayInfoBean payInfo;
    /**
     * Stays null until the presenter calls showCashierTypes, which is why the MSH branch checks it
     * before reading the status.
     */
    private CashierDeskTypeBean cashierDeskType;

    public static void start(Activity mActivity, PayInfoBean bean) {
        // Default launch: mode "payAll", and the calling activity stays open.
        startWithMode(mActivity, bean, "payAll", false);
    }

    /**
     * A null or empty payMode falls back to "payAll"; with isFinish the caller is finished right
     * after this screen is started.
     */
    public static void startWithMode(Activity mActivity, PayInfoBean bean, String payMode, boolean isFinish) {
        Intent intent = new Intent(mActivity, PayActivity.class);
        intent.putExtra("dataBean", bean);
        mActivity.startActivity(intent);
        if (isFinish) {
            mActivity.finish();
        }
        if (TextUtils.isEmpty(payMode)) {
            PayActivity.payMode = "payAll";
        } else {
            PayActivity.payMode = payMode;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes the next loadPayInfo, run from onRestart, read the new
        // dataBean instead of the first one.
        setIntent(intent);
    }

    /**
     * startAlipay and startAlipayOnly both pass ALIPAY_TYPE and differ only in whether the caller
     * is finished.
     */
    public static void startAlipay(Activity mActivity, PayInfoBean bean, boolean isFinish) {
        startWithMode(mActivity, bean, ALIPAY_TYPE, isFinish);
    }

    public static void startAlipayOnly(Activity mActivity, PayInfoBean bean) {
        startWithMode(mActivity, bean, ALIPAY_TYPE, false);
    }

    /**
     * Without the extra it shows a toast and finishes; finish() does not stop the caller's code,
     * so callers check payInfo for null afterwards.
     */
    public void loadPayInfo() {
        payInfo = (PayInfoBean) getIntent().getSerializableExtra("dataBean");
        if (payInfo != null) {
            ViseLog.d(payInfo.toString());
        } else {
            showToast("缺少必要的参数信息");
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadPayInfo();
        if (payInfo == null) {
            return;
        }
        getPresenter().loadCashierDesk(this, "" + payInfo.getOrderId());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // Setup stops early when payInfo is missing, so the title-bar listener and the amount text
        // are only set for a valid order.
        loadPayInfo();
        if (payInfo == null) {
            return;
        }
        getPresenter().loadCashierDesk(this, "" + payInfo.getOrderId());
        btnPay.setSelected(false);
        getTitleBar().setLeftOnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiveUpPayDialog();
            }
        });
        // The amount is turned into a long through BigDecimal, dropping any fraction, before
        // PriceFormatter formats it behind the currency sign.
        amount.setText("¥" + PriceFormatter.format(Long.valueOf(BigDecimal.valueOf(payInfo.getAmount()).longValue())));
    }

    @OnClick({R.id.btnPay, R.id.dredge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPay:
                // Null when no pay way is selected, and then the press does nothing.
                CashierDeskTypeBean.ListBean selectItemData = payWayLayout.getSelectItemData();
                if (selectItemData != null) {
                    switch (selectItemData.getPayType()) {
                        case MSH_TYPE:
                            if (cashierDeskType != null) {
                                // The selected item's desc is copied into payInfo as the
                                // available-amount text; mshStatus "2" opens the MSH pay flow, and
                                // any other status opens the apply screen instead.
                                payInfo.setAvailableAmountStr(selectItemData.getDesc());
                                if ("2".equals(cashierDeskType.getMshStatus())) {
                                    CreditFlowManager.openMshPay(getActivity2(), payInfo);
                                } else {
                                    startActivity(new Intent(getActivity2(), ApplyMainActivity.class));
                                }
                            } else {
                                showToast("支付数据异常");
                            }

                            break;
                        case ALIPAY_TYPE:
                            // ALIPAY passes payInfo.isBalance(), while the CMBC branch below
                            // always passes true.
                            getPresenter().payByAli(this, ALIPAY_TYPE, "" + payInfo.getOrderId(), payInfo.isBalance());
                            break;
                        case CMBC_TYPE:
                            getPresenter().payByCmbc(this, CMBC_TYPE, "" + payInfo.getOrderId(), true);
                            break;
                        case JDPAY_TYPE:
                            getPresenter().payByJd(this, JDPAY_TYPE, "" + payInfo.getOrderId());
                            break;
                        case LIANPAY_TYPE:
                            break;
                    }
                }
                break;
            case R.id.dredge:
                TakeCardActivity.start();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void showCashierTypes(CashierDeskTypeBean cashierDeskTypeTemp) {
        this.cashierDeskType = cashierDeskTypeTemp;
        if (!TextUtils.isEmpty(cashierDeskTypeTemp.getDesc())) {
            hohokumLayout.setVisibility(View.VISIBLE);
            desc.setText(cashierDeskTypeTemp.getDesc());
        } else {
            hohokumLayout.setVisibility(View.GONE);
        }
        if (ALIPAY_TYPE.equals(payMode)) {
            payWayLayout.fillPayWays(cashierDeskTypeTemp.getList(), true);
        } else {
            payWayLayout.setPayWays(cashierDeskTypeTemp.getList());
        }
    }

    @Override
    public void showMessage(String message) {
        BaseAlert alert = new BaseAlert(getActivity2(), "提示", message, "确定", new BaseAlert.Callback2() {
            @Override
            public void onConfirm(BaseAlert dialog) {
                finish();
            }
        });
        alert.show();
    }

    @Override
    public void payWithAlipay(String orderInfo) {
        // Success opens the result screen with code 1001 and posts an event; cancel only shows a
        // toast; failure leaves for the order detail screen and posts a different event code.
        AlipayUtil.pay(this, orderInfo, new AlipayUtil.AlipayCallback() {
            @Override
            public void onSuccess() {
                PayResultActivity.startWithPayInfo(getActivity2(), 1001, payInfo.getOrderId(), true, payInfo);
                postEvent(new RequestCode(23323));
            }

            @Override
            public void onCancel(String msg) {
                showToast(msg);
            }

            @Override
            public void onFailure(String msg) {
                goToOrderDetail();
                postEvent(new RequestCode(454432));
            }
        });
    }

    @Override
    public void showCmbcPay(CmbcPayBean bean) {
        ViseLog.d(JSONObject.toJSONString(bean));

        // obj is built only to be passed to ViseLog.json. The browser gets bean itself and posts it through
        // the local autopost page.
        JSONObject obj = new JSONObject();
        obj.put("url", bean.getUrl());
        obj.put("type", "post");
        obj.put("params", JSONObject.parse(bean.getParam()));

        ViseLog.json(obj.toJSONString());

        // The browser opens the bundled autopost page with the bean and the order id.
        BrowserActivity.startCmbcPay(getActivity2(), bean, payInfo.getOrderId(), "file:///android_asset/autopost.html", true);
    }

    @Override
    public void showJdPay(JDPayBean bean) {
        ViseLog.d(JSONObject.toJSONString(bean));
        // A null bean shows a toast and no payment starts.
        if (bean != null) {
            JDPayUtil.pay(this, bean);
        } else {
            showToast("支付失败，数据异常");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on resultCode, not requestCode, and handles only 1024; JDPayUtil reads the
        // data, success opens the result screen with 1001, failure with 1002, each posting its own
        // event code, and cancel only toasts.
        switch (resultCode) {
            case 1024:
                JDPayUtil.handleResult(resultCode, data, new JDPayUtil.PayCallback() {

                    @Override
                    public void onSuccess(String message) {
                        PayResultActivity.startWithPayInfo(getActivity2(), 1001, payInfo.getOrderId(), true, payInfo);
                        postEvent(new RequestCode(53353));
                    }

                    @Override
                    public void onCancel(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        PayResultActivity.startWithPayInfo(getActivity2(), 1002, payInfo.getOrderId(), true, payInfo);
                        postEvent(new RequestCode(656632));
                    }
                });

                break;
        }
    }


    /**
     * 屏蔽系统返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the give-up dialog and returns false without calling super; any other
        // key goes to the superclass.
        boolean isReturn = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showGiveUpPayDialog();
            isReturn = false;
        }
        if (isReturn) {
            return super.onKeyDown(keyCode, event);
        }
        return isReturn;
    }


    public void showGiveUpPayDialog() {
        // Confirm leaves for the order detail screen; the cancel button gets a null callback.
        BaseAlert alert = new BaseAlert(getActivity2(), "提示", "确认放弃此次支付", "确认", "取消", new BaseAlert.Callback2() {
            @Override
            public void onConfirm(BaseAlert dialog) {
                goToOrderDetail();
            }
        }, null);
        alert.show();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean isEventBusEnabled() {
        // Turns on event delivery to EventMessage, where what 23 finishes this screen.
        return true;
    }

    @Override
    public void EventMessage(EventMessage message) {
        switch (message.what) {
            case 23:
                finish();
                break;
        }
    }

    public void goToOrderDetail() {
        Intent intent = new Intent(getActivity2(), OrderDetailActivity.class);
        // The order id is passed under the key "goodsId"; finish() then removes this screen from
        // the back stack.
        intent.putExtra("goodsId", payInfo.getOrderId());
        startActivity(intent);
        finish();
    }

}
