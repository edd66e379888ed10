/*
 * Shows the detail of one trade within a bill, fetched by its trade number. start puts the trade
 * number and total price into the Intent; initViewAndData reads them back and asks the presenter
 * to load the detail for that trade number. The presenter then reports through the BillDetailView
 * callbacks: showBillDetail fills the text views, the error callbacks show toasts, and refresh
 * closes the screen. The header price comes from the passed-in total rather than from the loaded
 * bean.
 */
package com.galrelio.ui.activity.zamsh.refund.billsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrelio.R;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.BillsDetailBean;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.BillDetailPresenter;
import com.galrelio.mvp.view.BillDetailView;
import com.galrelio.ui.activity.zamsh.refund.agingdetail.AgingListDetailActivity;
import com.galrelio.util.format.PriceFormatter;

public class BillsDetailActivity extends TitleActivity<BillDetailPresenter> implements BillDetailView {

    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.priceText)
    TextView priceText;
    @BindView(R.id.stateText)
    TextView stateText;
    @BindView(R.id.explainText)
    TextView explainText;
    @BindView(R.id.rentalPriceText)
    TextView rentalPriceText;
    @BindView(R.id.periodsText)
    TextView periodsText;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.oddText)
    TextView oddText;
    @BindView(R.id.checkMoreText)
    TextView checkMoreText;

    /**
     * Replaced by readTradeExtras with whatever the Intent holds, and getStringExtra returns null
     * for an extra that was never put.
     */
    private String tradeNo = "";
    private String totalPrice = "";

    /**
     * The extra keys "tradeNo" and "totalPrice" must match the ones readTradeExtras reads, or both
     * fields come back null.
     */
    public static void start(Context context, String tradeNo, String totalPrice) {
        Intent intent = new Intent(context, BillsDetailActivity.class);
        intent.putExtra("tradeNo", tradeNo);
        intent.putExtra("totalPrice", totalPrice);
        context.startActivity(intent);
    }

    public void readTradeExtras() {
        tradeNo = getIntent().getStringExtra("tradeNo");
        totalPrice = getIntent().getStringExtra("totalPrice");
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("订单详情");
        // Must run before the load below, because the presenter is passed the tradeNo field that
        // this call fills.
        readTradeExtras();
        getPresenter().loadBillDetail(tradeNo);
    }

    /**
     * The binding class routes clicks on checkMoreText here; it opens the aging list for the same
     * trade number.
     */
    @OnClick({R.id.checkMoreText})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.checkMoreText:
                AgingListDetailActivity.start(this, tradeNo);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bills_detail;
    }

    @Override
    public void showBillDetail(BillsDetailBean billsDetailBean) {
        titleText.setText(billsDetailBean.getMerchantName());
        // The price is prefixed with the yuan sign and formatted to two decimal places from the
        // total passed to start, not from the bean.
        priceText.setText("¥" + PriceFormatter.format("" + totalPrice, 2));
        explainText.setText(billsDetailBean.getTradeName());
        rentalPriceText.setText(PriceFormatter.format("" + billsDetailBean.getTotalInstallmentAmount(), 2));
        // The instalment count is shown with the "期" (periods) suffix appended.
        periodsText.setText(billsDetailBean.getTotalInstallmentNo() + "期");
        timeText.setText(billsDetailBean.getTradeDate());
        oddText.setText(billsDetailBean.getTradeNo());
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showApiError(ApiException ex) {
        showToast("网络异常");
    }

    /**
     * Used as the no-data path: it shows a "no data found" toast and then finishes, returning to
     * the previous screen.
     */
    @Override
    public void refresh() {
        showToast("未查询到数据");
        finish();
    }
}
