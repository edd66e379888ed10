/*
 * Shows one monthly statement and lets the user repay what is still owed. start carries the
 * statement number; initViewAndData reads it, builds the confirm dialog with this activity as its
 * OK listener, and asks the presenter to load the statement. showBillDetails fills the totals and
 * status, fills the list of plans, and stores refundAmount. The repay button opens the dialog, and
 * onOkClick later sends refundAmount to the presenter. The other callbacks either set the dialog's
 * bank-card line or open RefundReslutActivity with an outcome.
 */
package com.galrelio.ui.activity.zamsh.refund.billsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrelio.R;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.BillsDetailListBean;
import com.galrelio.bean.RefundResultBean;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.model.MshUserInfo;
import com.galrelio.mvp.presenter.RepayPresenter;
import com.galrelio.mvp.view.BillDetailListView;
import com.galrelio.ui.activity.zamsh.refund.RefundListActivity;
import com.galrelio.ui.activity.zamsh.refund.RefundReslutActivity;
import com.galrelio.ui.activity.zamsh.refund.billsdetail.view.BillsDetailListLayout;
import com.galrelio.ui.dialog.RefundAffirmDialog;
import com.galrelio.util.app.DateFormatter;
import com.galrelio.util.format.PriceFormatter;

public class BillsDetailListActivity extends TitleActivity<RepayPresenter> implements BillDetailListView, RefundAffirmDialog.OkClickListener {

    @BindView(R.id.headerLayout)
    LinearLayout headerLayout;
    @BindView(R.id.billsMoneyLayout)
    RelativeLayout billsMoneyLayout;
    @BindView(R.id.refundYesLayout)
    RelativeLayout refundYesLayout;
    @BindView(R.id.refundTimeText)
    TextView refundTimeText;
    @BindView(R.id.priceText)
    TextView priceText;
    @BindView(R.id.stateText)
    TextView stateText;
    @BindView(R.id.overdueText)
    TextView overdueText;
    @BindView(R.id.billsPriceText)
    TextView billsPriceText;
    @BindView(R.id.refundPriceText)
    TextView refundPriceText;
    @BindView(R.id.billsDetailDataLayout)
    BillsDetailListLayout billsDetailDataLayout;
    @BindView(R.id.refundButton)
    TextView refundButton;
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;

    private String statementNo = "";
    /**
     * Created in initViewAndData before any request is made, so the presenter callbacks that set
     * its price or card text find it non-null.
     */
    private RefundAffirmDialog bankDeductDialog;
    /**
     * Outstanding amount, dueTotal minus repaidTotal, e.g. 1000.0 - 400.0 = 600.0. It stays 0
     * until showBillDetails runs, and onOkClick sends whatever it holds.
     */
    private double refundAmount;

    public static void start(Context context, String statementNo) {
        Intent intent = new Intent(context, BillsDetailListActivity.class);
        intent.putExtra("statementNo", statementNo);
        context.startActivity(intent);
    }

    public void readStatementExtras() {
        statementNo = getIntent().getStringExtra("statementNo");
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("月账单明细");
        readStatementExtras();
        bankDeductDialog = new RefundAffirmDialog(this);
        bankDeductDialog.setOkClickListener(this);
        // The loading dialog is hidden by every presenter callback that ends a request: details,
        // messages, errors, refund results and refresh.
        showLoadingDialog("正在查询，请稍后");
        getPresenter().createModel();
        getPresenter().loadRepayDetail(statementNo);
        // Each row supplies its own trade number and total, which are passed straight on so that
        // the detail screen can show that total as its header price.
        billsDetailDataLayout.setOnItemClickLisenter(new BillsDetailListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String tradeNo, String totalPrice) {
                BillsDetailActivity.start(BillsDetailListActivity.this, tradeNo, totalPrice);
            }
        });
    }

    /**
     * bottomLayout is registered too but has no case, so clicking the bar outside the button does
     * nothing.
     */
    @OnClick({R.id.refundButton, R.id.refundYesLayout, R.id.bottomLayout})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.refundYesLayout:
                RefundListActivity.start(this, statementNo);
                break;
            case R.id.refundButton:
                bankDeductDialog.show();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bills_list_detail;
    }

    @Override
    public void showBillDetails(BillsDetailListBean billsDetailBean) {
        hideLoading();
        bankDeductDialog.setPrice(PriceFormatter.format("" + (billsDetailBean.getCreditCardStatementDto().getDueTotal() - billsDetailBean.getCreditCardStatementDto().getRepaidTotal()), 2));
        refundAmount = billsDetailBean.getCreditCardStatementDto().getDueTotal() - billsDetailBean.getCreditCardStatementDto().getRepaidTotal();
        priceText.setText(PriceFormatter.format("" + (billsDetailBean.getCreditCardStatementDto().getDueTotal() - billsDetailBean.getCreditCardStatementDto().getRepaidTotal()), 2));
        refundTimeText.setText("还款日:" + DateFormatter.formatDate(billsDetailBean.getCreditCardStatementDto().getAgreedRepayDate()));
        // Repay status "2" means fully repaid: the overdue line and the bottom bar with the repay
        // button are hidden. Any other value shows both.
        if ("2".equals(billsDetailBean.getCreditCardStatementDto().getRepayStatus())) {
            stateText.setText("已还款");
            stateText.setBackgroundColor(0);
            overdueText.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            stateText.setBackgroundColor(0);
            overdueText.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            // "1" gives partly repaid and "0" gives awaiting repayment; any other value leaves the
            // previous text in stateText.
            if ("1".equals(billsDetailBean.getCreditCardStatementDto().getRepayStatus())) {
                stateText.setText("部分已还");
            } else if ("0".equals(billsDetailBean.getCreditCardStatementDto().getRepayStatus())) {
                stateText.setText("待还款");
            }
            // Overdue status "1" overrides the text set above with the overdue label and shows it
            // white on a badge drawable. Other values leave the colours unchanged.
            if ("0".equals(billsDetailBean.getCreditCardStatementDto().getOverdueStatus())) {
                stateText.setTextColor(ContextCompat.getColor(this, R.color.color_464646));
                // Not overdue: no badge background
                stateText.setBackground(null);
            } else if ("1".equals(billsDetailBean.getCreditCardStatementDto().getOverdueStatus())) {
                stateText.setText("已逾期");
                stateText.setTextColor(ContextCompat.getColor(this, R.color.white));
                // The two-argument getDrawable, which takes a theme, exists only from Lollipop on,
                // so older versions use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    stateText.setBackground(getResources().getDrawable(R.drawable.bg_bills_detail_btn, null));
                } else {
                    stateText.setBackground(getResources().getDrawable(R.drawable.bg_bills_detail_btn));
                }
            }
        }
        // Unpaid overdue fee, dueBreach minus repaidBreach, e.g. 50.0 - 20.0 = 30.0, shown as the
        // overdue-fee line.
        double d = billsDetailBean.getCreditCardStatementDto().getDueBreach() -
                billsDetailBean.getCreditCardStatementDto().getRepaidBreach();
        overdueText.setText("含逾期费用:" + PriceFormatter.format("" + d, 2));
        billsPriceText.setText(PriceFormatter.format("" + billsDetailBean.getCreditCardStatementDto().getDueTotal(), 2));
        refundPriceText.setText(PriceFormatter.format("" + billsDetailBean.getCreditCardStatementDto().getRepaidTotal(), 2));
        billsDetailDataLayout.setRepayPlans(billsDetailBean.getRepayPlans());
        // An empty plan list calls refresh, which here only hides the loading dialog; the screen
        // stays open with empty rows.
        if (billsDetailBean.getRepayPlans().size() <= 0) {
            refresh();
        }
    }


    @Override
    public void showMessage(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void showApiError(ApiException ex) {
        hideLoading();
        showToast("网络异常");
    }

    @Override
    public void refresh() {
        hideLoading();
    }

    /**
     * The three refund outcomes each open RefundReslutActivity with their own status string; the
     * pending and failure outcomes also pass the server's code and message along.
     */
    @Override
    public void showRefundResult(RefundResultBean resultBean) {
        hideLoading();
        RefundReslutActivity.start(this, "succeed");
    }

    @Override
    public void showPair(String code, String msg) {
        hideLoading();
        RefundReslutActivity.start(this, "ubderway", code, msg);
    }

    @Override
    public void showRefundFailure(String msg) {
        hideLoading();
        RefundReslutActivity.start(this, "failure", msg);
    }

    @Override
    public void showSecondError(ApiException exception) {
        hideLoading();
        showToast("网络异常");
    }

    @Override
    public void showRefundNoData() {
        hideLoading();
        showToast("暂未查到数据");
    }

    @Override
    public void showUserInfo(MshUserInfo type) {
        // A non-empty card number shows only its last four digits in the dialog, e.g. "12345678"
        // gives "5678". An empty or null number falls back to the default-card wording.
        if (TextUtils.isEmpty(type.getCardNo())) {
            bankDeductDialog.setBankCard("将从您默认的银行卡中扣款");
        } else {

            bankDeductDialog.setBankCard("将从您尾号" + type.getCardNo().substring(type.getCardNo().length() - 4, type.getCardNo().length()) + "的银行卡中扣款");
        }
    }

    /**
     * A warning, a third-stage error and cancel all reset the dialog to the default-card wording.
     */
    @Override
    public void showWarning(String msg) {
        bankDeductDialog.setBankCard("将从您默认的银行卡中扣款");
    }

    @Override
    public void showThirdError(ApiException exception) {
        bankDeductDialog.setBankCard("将从您默认的银行卡中扣款");
    }

    @Override
    public void cancel() {
        bankDeductDialog.setBankCard("将从您默认的银行卡中扣款");
    }

    /**
     * Called by the dialog's OK button. The loading dialog is shown before the confirm dialog is
     * dismissed, then the repayment is sent with the stored amount and statement number.
     */
    @Override
    public void onOkClick() {
        showLoadingDialog("正在还款，请稍后...");
        if (bankDeductDialog != null) {
            bankDeductDialog.dismiss();
        }
        getPresenter().refundRepay("" + PriceFormatter.formatAmount(refundAmount), statementNo);
    }
}
