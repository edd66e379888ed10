/*
 * Shows the outcome of an order as a success, failure or installment-success page. Every start
 * overload funnels into the five-argument form, which puts message, state and orderId in the
 * intent and can finish the caller. initViewAndData reads those extras and lets state pick which
 * show method fills the shared views and wires leftBtn and rightBtn. A state matching no constant
 * leaves the layout as inflated. The screen also closes on an event-bus message whose what is 23.
 */
package com.galrelio.ui.activity.zamsh.consume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.PayInfoBean;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.AliPayPresenter;
import com.galrelio.mvp.view.TextErrorView;
import com.galrelio.ui.activity.MineActivity;
import com.galrelio.ui.activity.cashierdesk.PayActivity;
import com.galrelio.ui.activity.zamsh.manage.ActivityActions;

/**
 * 支付完成页
 */
public class MshPayResultActivity extends TitleActivity<AliPayPresenter> implements TextErrorView, ActivityActions {

    /**
     * These values travel as the "state" extra. A missing extra reads as 0, which matches none of
     * them.
     */
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAILURE = 2;
    /**
     * 分期订单，完成没有
     */
    public static final int STATE_INSTALMENT_SUCCESS = 3;

    @BindView(R.id.stateImage)
    ImageView stateImage;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.tipsText)
    TextView tipsText;
    @BindView(R.id.leftBtn)
    TextView leftBtn;
    @BindView(R.id.rightBtn)
    TextView rightBtn;
    @BindView(R.id.alipayTips)
    TextView alipayTips;
    @BindView(R.id.alipayTipsLayout)
    LinearLayout alipayTipsLayout;

    private String message = "";
    private int state;
    private String orderId = "";

    /**
     * Overloads that omit orderId or message pass "", and those that omit finishAfterStart pass
     * false.
     */
    public static void start(Activity context, String orderId, String message, int state) {
        start(context, orderId, message, state, false);
    }

    public static void start(Activity context, String orderId, int s, boolean finishAfterStart) {
        start(context, orderId, "", s, finishAfterStart);
    }

    public static void start(Activity context, String orderId, int s) {
        start(context, orderId, "", s, false);
    }

    public static void start(Activity context, int s, boolean finishAfterStart) {
        start(context, "", "", s, finishAfterStart);
    }

    public static void start(Activity context, int s) {
        start(context, "", "", s, false);
    }

    public static void start(Activity context, String orderId, String message, int s, boolean finishAfterStart) {
        Intent intent = new Intent(context, MshPayResultActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("state", s);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
        // Finishing the caller means Back from the result page skips that screen.
        if (finishAfterStart) {
            context.finish();
        }
    }

    public void readIntentExtras() {
        // getStringExtra returns null for a missing key, which overwrites the "" defaults. start
        // always puts all three keys.
        message = getIntent().getStringExtra("message");
        state = getIntent().getIntExtra("state", 0);
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        readIntentExtras();
        // Each branch sets the title, image, texts and button listeners together, so exactly one
        // layout is applied.
        if (state == STATE_SUCCESS) {
            showSuccess();
        } else if (state == STATE_FAILURE) {
            showFailure(message);
        } else if (state == STATE_INSTALMENT_SUCCESS) {
            showInstalmentSuccess();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_reslut;
    }

    /**
     * Renders the STATE_SUCCESS page: 继续逛逛 goes to MainActivity and 查看额度
     * goes to MineActivity.
     */
    public void showSuccess() {
        setTitle("完成订单");
        stateImage.setImageResource(R.mipmap.ic_install_success);
        titleText.setText("恭喜你");
        tipsText.setText("已完成订单交易");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("查看额度");
        leftBtn.setText("继续逛逛");
        leftBtn.setOnClickListener(backToMainListener);
        rightBtn.setOnClickListener(viewBalanceListener);
        alipayTipsLayout.setVisibility(View.GONE);
    }

    /**
     * Before going to MainActivity it posts EventMessage(688, 688), which makes TakeCardActivity
     * finish if it is open.
     */
    View.OnClickListener backToMainListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            postEvent(new EventMessage(688, 688));
            startActivity(new Intent(MshPayResultActivity.this, MainActivity.class));
            finish();
        }
    };

    View.OnClickListener viewBalanceListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(MshPayResultActivity.this, MineActivity.class));
            finish();
        }
    };


    /**
     * rightBtn is hidden and its listener cleared, so only the retry action remains.
     */
    public void showFailure(String RspDesc) {
        setTitle("订单失败");
        stateImage.setImageResource(R.mipmap.ic_install_fail);
        titleText.setText("很抱歉");
        tipsText.setText(RspDesc);
        rightBtn.setVisibility(View.GONE);
        leftBtn.setText("再试一次");
        leftBtn.setOnClickListener(retryListener);
        rightBtn.setOnClickListener(null);
        alipayTipsLayout.setVisibility(View.GONE);
    }

    /**
     * Just closes this page. On the failure path the pay screen was left open, so the user lands
     * back on it.
     */
    View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    /**
     * Unlike the plain success page, it shows the Alipay tips and offers only the down-payment
     * button.
     */
    public void showInstalmentSuccess() {
        setTitle("分期支付成功");
        titleText.setText("恭喜你");
        tipsText.setText("分期支付成功");
        stateImage.setImageResource(R.mipmap.ic_install_success);
        rightBtn.setVisibility(View.GONE);
        leftBtn.setText("支付首付");
        alipayTipsLayout.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(installmentListener);
    }

    View.OnClickListener installmentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            PayInfoBean bean = new PayInfoBean();
            // orderId must be a decimal long here. Long.parseLong throws on "" or null, which is
            // what the start overloads without orderId pass.
            bean.setOrderId(Long.parseLong(orderId));
            // The bean carries only the order id. PayActivity gets everything else it needs from
            // elsewhere.
            PayActivity.startAlipayOnly(getActivity2(), bean);
        }
    };


    @Override
    public void showMessage(String message) {

    }

    public void showToast8(String msg) {
        showToast(msg);
    }

    @Override
    public void showApiError(ApiException ex) {
        showToast("网络异常");
    }

    @Override
    public void retry() {
        showToast("获取数据失败");
    }

    @Override
    public void EventMessage(EventMessage event) {
        // Only what is checked here, so any message with what 23 closes the page regardless of
        // arg1.
        if (event.what == 23) {
            finish();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
