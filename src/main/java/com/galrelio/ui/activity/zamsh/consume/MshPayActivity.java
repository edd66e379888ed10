/*
 * Pays an order in installments, from choosing a term to opening the result page. initViewAndData
 * reads the order values and asks the presenter for trial terms. showConsumeTrialOne fills
 * agingLayou with them. Tapping payButtom opens the password dialog, and onPasswordEntered submits
 * the pre-trade with the chosen term. The presenter answers through the PreTradeView callbacks.
 * Success opens MshPayResultActivity and finishes this screen. Failure opens it but keeps this
 * screen underneath. showTip and showError query the pre-trade status again instead of ending the
 * flow.
 */
package com.galrelio.ui.activity.zamsh.consume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vise.log.ViseLog;
import com.galrelio.R;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.MshConsumeTrialBean;
import com.galrelio.bean.MshPreTradeBean;
import com.galrelio.bean.NewConsumeTrialBean;
import com.galrelio.bean.NewConsumeTrialOneBean;
import com.galrelio.bean.PayInfoBean;
import com.galrelio.bean.PreTradeQueryBean;
import com.galrelio.comm.GsonUtil;
import com.galrelio.flags.RequestCode;
import com.galrelio.mvp.presenter.ConsumeTrialPresenter;
import com.galrelio.mvp.view.PreTradeView;
import com.galrelio.statistics.sensors.EventParams;
import com.galrelio.statistics.sensors.SensorsEventNames;
import com.galrelio.statistics.sensors.SensorsTracker;
import com.galrelio.ui.activity.zamsh.consume.dialog.InputPasswordDialog;
import com.galrelio.ui.activity.zamsh.consume.view.AgingItemView;
import com.galrelio.ui.activity.zamsh.consume.view.AgingLayoutView;
import com.galrelio.util.app.DateFormatter;
import com.galrelio.util.format.PriceFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MshPayActivity extends TitleActivity<ConsumeTrialPresenter> implements PreTradeView, SensorsEventNames, InputPasswordDialog.OnPasswordCompleteListener {

    @BindView(R.id.orderPrice)
    TextView orderPrice;
    @BindView(R.id.usableLimit)
    TextView usableLimit;
    @BindView(R.id.agingLayou)
    AgingLayoutView agingLayou;
    @BindView(R.id.payButtom)
    TextView payButtom;

    /**
     * Amount sent with the pre-trade. It stays 0 until showConsumeTrialOne copies instalmentFen
     * into it.
     */
    private long payAmount;
    private double availableAmount;
    private double instalmentAmount;
    private String goodsName = "";
    private String orderId;
    /**
     * 确认页面分期期数请求金额
     */
    private long instalmentFen;
    /**
     * 首付比例
     */
    private double downPayRate;
    private String orderNo = "";
    private InputPasswordDialog payDialog;

    /**
     * Opens this screen with the order's values in the "_map" extra, under the keys readIntentExtras
     * reads (an empty downPayRate is left out, as parseDouble cannot read it).
     */
    public static void launch(Activity activity, PayInfoBean payInfo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("availableAmount", payInfo.getAvailableAmount());
        map.put("orderId", payInfo.getOrderId());
        map.put("goodsName", payInfo.getGoodsName());
        map.put("instalmentAmount", payInfo.getInstalmentAmount());
        map.put("orderNo", payInfo.getOrderNo());
        if (payInfo.getDownPayRate() != null && !payInfo.getDownPayRate().isEmpty()) {
            map.put("downPayRate", payInfo.getDownPayRate());
        }
        // The whole map travels as a single Serializable extra, so readIntentExtras must read it
        // back under the same "_map" key.
        activity.startActivity(new Intent(activity, MshPayActivity.class).putExtra("_map", map));
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        readIntentExtras();
        payDialog = new InputPasswordDialog(this);
        payDialog.setOnPasswordCompleteListener(this);
        setTitle("马上花支付");
        usableLimit.setText("¥" + PriceFormatter.formatDecimal(availableAmount + "", 2));
        // longValue drops any fraction toward zero, so 12345.9 becomes 12345. The trial query
        // sends this whole number, and the pre-trade later sends it through payAmount.
        instalmentFen = new BigDecimal(instalmentAmount).longValue();
        // The dialog stays up until showConsumeTrialOne calls hideLoading.
        showLoadingDialog("正在加载，请稍后");
        getPresenter().queryConsumeTrialOne(this, instalmentFen + "");
        ViseLog.d("initView：" + instalmentFen);
    }

    /**
     * Each key is optional, and a missing key leaves the field at its default. availableAmount is
     * unboxed by a direct cast, so the map must hold a Double there. instalmentAmount and
     * downPayRate are parsed from their string form, so a number or a numeric string both work. If
     * the map itself is missing, the method shows a toast and finishes the screen.
     */
    public void readIntentExtras() {
        HashMap data = (HashMap) getIntent().getSerializableExtra("_map");
        if (data != null) {

            if (data.containsKey("availableAmount")) {
                availableAmount = (double) data.get("availableAmount");
            }
            if (data.containsKey("orderId")) {
                orderId = data.get("orderId").toString();
            }
            if (data.containsKey("goodsName")) {
                goodsName = data.get("goodsName").toString();
            }
            if (data.containsKey("instalmentAmount")) {
                instalmentAmount = Double.parseDouble(data.get("instalmentAmount").toString());
            }

            if (data.containsKey("orderNo")) {
                orderNo = data.get("orderNo").toString();
            }

            if (data.containsKey("downPayRate")) {
                downPayRate = Double.parseDouble(data.get("downPayRate").toString());
            }

        } else {
            showToast("获取数据失败，请重试");
            finish();
        }
        ViseLog.d("确认订单：" + instalmentAmount);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_msh_pay;
    }

    @OnClick({R.id.payButtom})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.payButtom:
                // Items only exist after showConsumeTrialOne has run. Requiring a selection
                // therefore also guarantees that payAmount has been set before the dialog opens.
                if (agingLayou.getSelectItem() == null) {
                    showToast("请选择分期期数");
                } else {
                    payDialog.show();
                }
                break;
        }
    }

    @Override
    public void onPasswordEntered(String password) {
        //分期请求
        AgingItemView trialBean = agingLayou.getSelectItem();
        // The selected row carries the trial converted in showConsumeTrialOne, and its agingNumber
        // is the term's period count.
        MshConsumeTrialBean.TrialResultBean resultBean = trialBean.getTrialResultBean();
        String agingNumber = resultBean.getAgingNumber() + "";
        showLoadingDialog("正在提交订单，请稍后");
        // The dialog is dismissed after the loading dialog is shown, so the screen is covered
        // while the request goes out.
        payDialog.dismiss();
        getPresenter().submitPreTrade(this, orderId + "", password, payAmount + "", agingNumber + "", goodsName);
        ViseLog.d("预授权消费：" + payAmount);

        //统计 SelectInstallmentCount
        EventParams params = new EventParams();
        params.add("OrderId", orderNo);
        params.add("ViewTime", DateFormatter.currentTime());
        params.add("OrderAmount", payAmount);
        params.add("InstallmentAmount", payAmount);
        // The available limit is truncated to a whole number before conversion, in the same way as
        // instalmentFen.
        params.add("RemainAmount", PriceFormatter.convertAmount(new BigDecimal(availableAmount).longValue()));
        params.add("InstallmentCount", resultBean.getAgingNumber());
        // Per-period amount is principal + interest + charge. For example, 1000 + 50 + 10 gives
        // 1060, which convertAmount then formats.
        params.add("MonthInstallmentAmount", PriceFormatter.convertAmount(new BigDecimal(resultBean.getPrincipal()).add(new BigDecimal(resultBean.getInterest()).add(new BigDecimal(resultBean.getCharge()))).longValue()));
        SensorsTracker.trackTimerEnd2("SelectInstallmentCount", params);
    }

    @Override
    public void showConsumeTrial(NewConsumeTrialBean data) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void showConsumeTrialOne(NewConsumeTrialOneBean data) {

        ViseLog.d(data);
        hideLoading();
        // The displayed order price and the submitted amount both come from the trial request
        // amount, not from any value in the response.
        payAmount = instalmentFen;
        orderPrice.setText("¥" + PriceFormatter.format(payAmount));
        // One row per offered term (installmentNo is the term's period count), shown as a pickable item.
        List<AgingItemView> items = new ArrayList<>();
        for (NewConsumeTrialOneBean.TrialResultBean one : data.getTrialResult()) {
            // Round-tripping through JSON copies the fields with matching names into the type
            // AgingItemView holds. The period count is then set explicitly from installmentNo.
            MshConsumeTrialBean.TrialResultBean term = GsonUtil.fromJson(GsonUtil.toJson(one), MshConsumeTrialBean.TrialResultBean.class);
            term.setAgingNumber(one.getInstallmentNo());
            AgingItemView item = new AgingItemView(this);
            item.setTrialResultBean(term);
            // With principal 1000, interest 50, charge 10 and installmentNo 12, the row shows "¥"
            // + format(1060) + " × 12期". The sum is truncated to long before formatting.
            item.setAgingPriceText("¥" + PriceFormatter.format((long) (one.getPrincipal() + one.getInterest() + one.getCharge())) + " × " + one.getInstallmentNo() + "期");
            item.setServiceText("含服务费¥" + PriceFormatter.format((long) one.getCharge()) + "/期");
            items.add(item);
        }
        // Passing the whole list to agingLayou replaces the rows it shows; getSelectItem later
        // reads the user's choice from it.
        agingLayou.setItemViewData(items);
    }

    @Override
    public void showPreTrade(MshPreTradeBean data) {
        // RequestCode 346754 tells event-bus listeners that the pre-trade succeeded. This screen
        // posts it before it closes.
        postEvent(new RequestCode(346754));
        hideLoading();

        // A positive down-payment rate selects the installment-success page, which offers 支付首付.
        // Otherwise the plain success page is shown. Passing true finishes this screen.
        if (downPayRate > 0) {
            MshPayResultActivity.start(this, orderId, "", MshPayResultActivity.STATE_INSTALMENT_SUCCESS, true);
        } else {
            MshPayResultActivity.start(this, orderId, "", MshPayResultActivity.STATE_SUCCESS, true);
        }

    }

    @Override
    public void showMessage(String message) {
        // Failures post 876567 and pass false, so this screen stays open. The result page's 再试一次
        // button then returns here.
        postEvent(new RequestCode(876567));
        hideLoading();
        MshPayResultActivity.start(this, orderId, message, MshPayResultActivity.STATE_FAILURE, false);
    }

    @Override
    public void showTip(String RspDesc) {
        // Rather than treating this answer as final, the order status is queried again with
        // RspDesc. The answer arrives through showPreTradeQuery or the failure callbacks.
        getPresenter().queryPreTrade(this, RspDesc);
    }

    @Override
    public void showPreTradeQuery(PreTradeQueryBean data) {
        // Handles a successful status query exactly the way showPreTrade handles a direct success.
        postEvent(new RequestCode(346754));
        hideLoading();

        if (downPayRate > 0) {
            MshPayResultActivity.start(this, orderId, "", MshPayResultActivity.STATE_INSTALMENT_SUCCESS, true);
        } else {
            MshPayResultActivity.start(this, orderId, "", MshPayResultActivity.STATE_SUCCESS, true);
        }
    }

    @Override
    public void showWarning(String RspDesc) {
        postEvent(new RequestCode(876567));
        hideLoading();
        // Uses the same failure path as showMessage, with RspDesc as the text on the result page.
        MshPayResultActivity.start(this, orderId, RspDesc, MshPayResultActivity.STATE_FAILURE, false);
    }

    @Override
    public void showError(final String RspDesc) {
        // Waits 10000 ms before querying the status. The loading dialog from onPasswordEntered
        // stays up until a later callback hides it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPresenter().queryPreTrade(MshPayActivity.this, RspDesc);
            }
        }, 10000);


    }
}
