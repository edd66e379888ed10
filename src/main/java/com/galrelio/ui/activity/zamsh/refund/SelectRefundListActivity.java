/*
 * Shows the user's bills in a paged, pull-to-refresh list grouped under year headings, lets them
 * pick one to repay, and sends the repayment through BillsPresenter2. The first load comes from
 * initViewAndData. onRefresh, also run from onResume, reloads page 0 with refreshing set true.
 * onLoadMoreRequested asks for the next page with refreshing false. The presenter answers through
 * showBills, showApiError or refresh, which read that flag to replace or append rows, or to step
 * the page back. Picking a bill stores its amount and id and selects the button; the button opens
 * the confirmation dialog, whose OK callback calls refundBill, and each result callback opens
 * RefundReslutActivity with a status string.
 */
package com.galrelio.ui.activity.zamsh.refund;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.SelectRefundListAdapter;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.BillsListBean;
import com.galrelio.bean.RefundResultBean;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.BillsPresenter2;
import com.galrelio.mvp.model.MshUserInfo;
import com.galrelio.mvp.view.BillsRefundView;
import com.galrelio.section.SelectRefundListSection;
import com.galrelio.ui.dialog.RefundAffirmDialog;
import com.galrelio.ui.dialog.TipsDialog;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.app.DateFormatter;
import com.galrelio.view.BtnTextView;
import com.galrelio.view.EmptyView;
import com.galrelio.view.RecyclerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择还款列表界面
 */

public class SelectRefundListActivity extends TitleActivity<BillsPresenter2> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, SelectRefundListAdapter.OnRefundSelectListener, BillsRefundView, RefundAffirmDialog.OkClickListener, BtnTextView.OnSelectListener {

    /**
     * These four views are assigned by SelectRefundListActivity_ViewBinding from the layout, and
     * they are null again after unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.priceText)
    TextView priceText;

    @BindView(R.id.refundButton)
    BtnTextView refundButton;

    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;

    private SelectRefundListAdapter adapter;

    /**
     * Zero-based page number passed to loadBills: onRefresh sets it to 0, onLoadMoreRequested adds
     * one, and a failed load-more takes it back so a retry asks for the same page.
     */
    private int pageIndex = 0;
    /**
     * A reply with fewer rows than this is treated as the last page in showBills.
     */
    private int pageSize = 20;
    /**
     * True for the first load or a pull-to-refresh, false for load-more; it decides between
     * replacing and appending rows, and whether a failure rolls back pageIndex.
     */
    private boolean refreshing = true;
    private RefundAffirmDialog deductDialog;
    private TipsDialog progressDialog;
    /**
     * amount and bankCardNo keep the last selection from onRefundSelected, and onOkClick submits
     * them; bankCardNo holds the repaymentId and stays empty until a bill is picked.
     */
    private double amount;
    private String bankCardNo = "";

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("账单信息");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshView.setOnRefreshListener(this);
        refreshView.setColorSchemeResources(R.color.color_there);
        // Starts with no data; rows arrive only through showBillsList.
        adapter = new SelectRefundListAdapter(null);
        adapter.setOnRefundSelectListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerItemDecoration(0.25f, R.color.color_E7E7E7, 15f, false, false));
        deductDialog = new RefundAffirmDialog(this);
        deductDialog.setOkClickListener(this);
        progressDialog = new TipsDialog(this);
        // The dialog is hidden by whichever presenter callback answers: showBills, showMessage,
        // showApiError or refresh.
        showLoadingDialog("正在查询订单，请稍后");
        getPresenter().loadBills(pageIndex, pageSize);
        getPresenter().createModel();
        refundButton.setOnSelectListener(this);
    }

    /**
     * 按账单年份分组，每组前插入一个年份标题
     */
    public void showBillsList(BillsListBean listBean) {
        // Example: statement years 2019, 2018, 2019 give boltList ["2019","2018"] in first-seen
        // order, and datas becomes header "2019年", bill 1, bill 3, header "2018年", bill 2.
        List<SelectRefundListSection> datas = new ArrayList<>();
        List<String> boltList = new ArrayList<>();
        for (int i = 0; i < listBean.results.size(); i++) {
            // indexOf returns -1 only for a year not yet collected, so each year is added once.
            if (boltList.indexOf(DateFormatter.formatYear(listBean.results.get(i).getStatementDate())) == -1) {
                boltList.add(DateFormatter.formatYear(listBean.results.get(i).getStatementDate()));
            }
        }
        for (int i = 0; i < boltList.size(); i++) {
            datas.add(new SelectRefundListSection(true, boltList.get(i) + "年"));
            for (int j = 0; j < listBean.results.size(); j++) {
                if (boltList.get(i).equals(DateFormatter.formatYear(listBean.results.get(j).getStatementDate()))) {
                    SelectRefundListSection section = new SelectRefundListSection(false, "");
                    section.setData(listBean.results.get(j));
                    datas.add(section);
                }
            }
        }
        // A refresh replaces everything shown, while a load-more appends this page's headers and
        // rows after the existing ones.
        if (adapter != null) {
            if (refreshing) {
                adapter.replaceData(datas);
            } else {
                adapter.addData(datas);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_refund_list;
    }

    @Override
    public void onRefundSelected(double price, String repaymentId) {
        // The price is turned into a string and formatted to two decimals for the dialog and the
        // label, while the raw double is kept in amount for submission.
        deductDialog.setPrice(PriceFormatter.formatDecimal(price + "", 2));
        priceText.setText("¥" + PriceFormatter.formatDecimal(price + "", 2));
        amount = price;
        this.bankCardNo = repaymentId;
        refundButton.setSelect(true);
    }

    @Override
    public void showBills(BillsListBean listBean) {
        refreshView.setRefreshing(false);
        hideLoading();
        // Example with pageSize 20: 12 rows call loadMoreEnd and stop further paging; 20 rows call
        // loadMoreComplete, so scrolling to the end can request the next page.
        if (listBean.results.size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        showBillsList(listBean);
    }


    @Override
    public void showMessage(String msg) {
        showToast(msg);
        hideLoading();
        refreshView.setRefreshing(false);
    }

    @Override
    public void showApiError(ApiException ex) {
        hideLoading();
        refreshView.setRefreshing(false);
        // Only a failed load-more rolls back; after a failed refresh pageIndex is already 0.
        if (!refreshing) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Closes both loading indicators and ends paging, and shows the empty view only when the
     * adapter holds no rows.
     */
    @Override
    public void refresh() {
        hideLoading();
        refreshView.setRefreshing(false);
        adapter.loadMoreEnd();
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(new EmptyView(this, "暂无数据"));
        }
    }

    @Override
    public void showRefundResult(RefundResultBean refundResultBean) {
        hideLoading();
        // Each of the five refund callbacks closes the progress tips opened in onOkClick.
        progressDialog.dismiss();
        RefundReslutActivity.start(this, "succeed");
    }

    @Override
    public void showPair(String statement, String tradeNo) {
        hideLoading();
        progressDialog.dismiss();
        // Passes "ubderway" as it stands, together with the statement and trade number.
        RefundReslutActivity.start(this, "ubderway", statement, tradeNo);
    }

    @Override
    public void showRefundFailure(String message) {
        hideLoading();
        progressDialog.dismiss();
        RefundReslutActivity.start(this, "failure", message);
    }

    @Override
    public void showSecondError(ApiException ex) {
        hideLoading();
        progressDialog.dismiss();
        showToast("网络异常");
    }

    @Override
    public void showRefundNoData() {
        hideLoading();
        progressDialog.dismiss();
        showToast("暂未查到数据");
    }

    @Override
    public void showUserInfo(MshUserInfo userInfo) {
        // Example: card number "6222001234" shows "1234", because substring keeps the last four
        // characters; this needs the number to have at least four.
        if (TextUtils.isEmpty(userInfo.getCardNo())) {
            deductDialog.setBankCard("将从您默认的银行卡中扣款");
        } else {
            deductDialog.setBankCard("将从您尾号" + userInfo.getCardNo().substring(userInfo.getCardNo().length() - 4, userInfo.getCardNo().length()) + "的银行卡中扣款");
        }
    }

    @Override
    public void showWarning(String message) {
        // A warning, a third error or cancel all fall back to the default-card wording.
        deductDialog.setBankCard("将从您默认的银行卡中扣款");
    }

    @Override
    public void showThirdError(ApiException ex) {
        deductDialog.setBankCard("将从您默认的银行卡中扣款");
    }

    @Override
    public void cancel() {
        deductDialog.setBankCard("将从您默认的银行卡中扣款");
    }

    @Override
    public void onRefresh() {
        // Because onResume also calls this, the list reloads from page 0 each time the activity
        // returns to the foreground, for example after RefundReslutActivity.
        pageIndex = 0;
        refreshing = true;
        getPresenter().loadBills(pageIndex, pageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request so the presenter receives the new page; showApiError undoes
        // this if the load fails.
        pageIndex++;
        refreshing = false;
        getPresenter().loadBills(pageIndex, pageSize);
    }

    @Override
    public void onOkClick() {
        deductDialog.dismiss();
        // The progress tips stay up until one of the refund result callbacks dismisses them.
        progressDialog.showTips("正在还款,请稍后...");
        // The amount is formatted by formatAmount and then turned into a string.
        getPresenter().refundBill(PriceFormatter.formatAmount(amount) + "", bankCardNo);
    }

    @Override
    public void onSelect() {
        // deductDialog is created in initViewAndData, so it is null only before that runs.
        if (deductDialog != null) {
            deductDialog.show();
        }
    }
}
