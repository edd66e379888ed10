/*
 * Shows a menu of installment-payment actions and opens a different screen or presenter call for
 * each one. Taps on the five layouts arrive in onClick, which switches on the view id. The
 * ResultView callbacks handle the presenter's replies: a success with a config string stores it in
 * BuildEnv and then starts FinanceWebMainActivity with a business key, while each failure shows a
 * "网络错误" toast. The screen also listens on the event bus and closes itself on one specific
 * message.
 */
package com.galrelio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.galrelio.R;
import com.galrelio.base.BaseAlert;
import com.galrelio.base.TitleActivity;
import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.bean.EventMessage;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.ProfilePresenter;
import com.galrelio.mvp.view.ResultView;
import com.galrelio.ui.activity.zamsh.manage.ActivityActions;
import com.galrelio.ui.activity.zamsh.manage.CreditFlowManager;
import com.minofen.finance.business.FinanceWebMainActivity;
import com.minofen.finance.config.BuildEnv;

public class InstallmentPaymentActivity extends TitleActivity<ProfilePresenter> implements ResultView, ActivityActions {


    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("分期支付");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_installment_pay;
    }


    @Override
    public void EventMessage(EventMessage message) {
        // The screen closes only when both what and arg1 equal 0x2b0; any other message is
        // ignored.
        if (message.what == 0x2b0 &&
                message.arg1 == 0x2b0) {
            finish();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        // Returning true opts this screen into EventMessage delivery, which the close message
        // above depends on.
        return true;
    }

    @OnClick({R.id.myLinesLayout, R.id.cashLayout, R.id.billLayout, R.id.cardLayout, R.id.resetPasswordLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.myLinesLayout:
                //我的额度
                startActivity(new Intent(this, MineActivity.class));
                break;
            case R.id.cashLayout:
                // No screen opens directly here; the presenter's reply comes back through the
                // ResultView callbacks below.
                getPresenter().loadCash();
                break;
            case R.id.billLayout:
                //查看账单
                CreditFlowManager.jump(this, "android.intent.action.ACTIVITYBILLSLIST", "正在努力打开账单信息");
                break;
            case R.id.cardLayout:
                //银行卡管理
                CreditFlowManager.openBankCardSelection(this, 2);
                break;
            case R.id.resetPasswordLayout:
                //密码管理
                CreditFlowManager.jump(this, "android.intent.action.ACTIVITYRESETPASSWORD", "正在努力前往密码管理");
                break;
            default:
                break;
        }
    }

    public void startFinanceWeb(String business) {
        Intent intent = new Intent(this, FinanceWebMainActivity.class);
        // The business key travels to the finance screen as the "business" extra.
        intent.putExtra("business", business);
        startActivity(intent);
    }

    @Override
    public void onQuerySucceeded(String url) {
        // A null or empty URL opens nothing.
        if (!TextUtils.isEmpty(url))
            startActivity(BrowserActivity.createIntent(url));
    }

    public void onResultMessage(String message) {
        showToast(message);
    }

    @Override
    public void onResultTitle(String string) {
        // Confirming the dialog calls the presenter's loadStatistics; cancel has no callback and
        // only closes the dialog.
        BaseAlert baseAlert = new BaseAlert(this, "提示", string, "去申请", "取消",
                new BaseAlert.Callback2() {

                    @Override
                    public void onConfirm(BaseAlert baseAlert) {
                        getPresenter().loadStatistics();
                    }
                }, null);
        baseAlert.show();
    }

    @Override
    public void onQueryFailed(ApiException exception) {
        showToast("网络错误");
    }

    @Override
    public void onBindSucceeded(String configString) {
        // The config is stored before the "mshua_bill" screen starts; an empty string stores
        // nothing and opens nothing.
        if (!TextUtils.isEmpty(configString)) {
            BuildEnv.setConfig(configString);
            startFinanceWeb("mshua_bill");
        }
    }

    @Override
    public void onResultDetail(String string) {
        showToast(string);
    }

    @Override
    public void onBindFailed(ApiException apiException) {
        showToast("网络错误");
    }

    @Override
    public void onSubmitSucceeded(String configString) {
        // Unlike the bind and cancel callbacks, there is no emptiness check here, so the
        // "mshua_reset_pay_pwd" screen opens whatever the string holds.
        BuildEnv.setConfig(configString);
        startFinanceWeb("mshua_reset_pay_pwd");
    }

    @Override
    public void onResultTip(String string) {
        showToast(string);
    }

    @Override
    public void onSubmitFailed(ApiException apiException) {
        showToast("网络错误");
    }

    @Override
    public void onCancelSucceeded(String configString) {
        // Same pattern as onBindSucceeded, but it opens the "mshua_credit" business.
        if (!TextUtils.isEmpty(configString)) {
            BuildEnv.setConfig(configString);
            startFinanceWeb("mshua_credit");
        }
    }

    @Override
    public void onResultHint(String string) {
        showToast(string);
    }

    @Override
    public void onCancelFailed(ApiException apiException) {
        // Each failure callback shows the same toast and leaves the screen open.
        showToast("网络错误");
    }
}
