/*
 * Shows the repayment plan of one installment trade, whose tradeNo comes from the intent built by
 * start. initViewAndData reads that extra, sets up the list, shows a loading dialog and asks
 * AgingListPresenter for the detail. The presenter answers through showAgingDetail, showMessage,
 * showApiError or refresh, and each of these hides the dialog.
 */
package com.galrelio.ui.activity.zamsh.refund.agingdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.galrelio.R;
import com.galrelio.adapter.AgingListDetailAdapter;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.AgingListDetailActivityBean;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.AgingListPresenter;
import com.galrelio.mvp.view.AgingDetailView;
import com.galrelio.view.RecyclerItemDecoration;

/**
 * 分期详情界面
 */

public class AgingListDetailActivity extends TitleActivity<AgingListPresenter> implements AgingDetailView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AgingListDetailAdapter adapter;

    /**
     * initIntentData replaces this with the extra, and getStringExtra gives null when the extra is
     * absent.
     */
    private String tradeNo = "";

    public static void start(Context context, String tradeNo) {
        Intent intent = new Intent(context, AgingListDetailActivity.class);
        intent.putExtra("tradeNo", tradeNo);
        context.startActivity(intent);
    }

    public void initIntentData() {
        tradeNo = getIntent().getStringExtra("tradeNo");
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("分期详情");
        initIntentData();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AgingListDetailAdapter(null);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerItemDecoration(1f, R.color.color_f2f2f2, 15f, false, false));
        showLoadingDialog("正在加载，请稍后");
        getPresenter().loadAgingDetail(tradeNo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aging_list_detail;
    }

    @Override
    public void showAgingDetail(AgingListDetailActivityBean refundResultBean) {
        hideLoading();
        // Appends the plan rows to the adapter, which was created with no data.
        adapter.addData(refundResultBean.getRepayPlanList());
    }

    @Override
    public void showMessage(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void showApiError(ApiException ex) {
        hideLoading();
        showToast("网络异常");
    }

    /**
     * This reply is treated as no data, so the user gets a toast and the screen closes.
     */
    @Override
    public void refresh() {
        hideLoading();
        showToast("未查询到数据");
        finish();
    }
}
