/*
 * Lists the successful repayments of one statement. start passes the statement number as an extra,
 * and initViewAndData reads it, installs an empty adapter and asks the presenter to load the list.
 * Results come back through the RefundListView methods this class implements. showRefundList keeps
 * only records with status "1". The error callbacks show a toast and place an empty view carrying
 * the message in the list.
 */
package com.galrelio.ui.activity.zamsh.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.galrelio.R;
import com.galrelio.adapter.RefundListAdapter;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.RefundListActivityBean;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.RefundListPresenter;
import com.galrelio.mvp.view.RefundListView;
import com.galrelio.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已还款列表
 *
 */

public class RefundListActivity extends TitleActivity<RefundListPresenter> implements RefundListView {
    private RefundListAdapter adapter;//适配器
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Null if the activity was started without the extra; it is passed unchanged to the presenter.
     */
    private String statementNo;//账单号

    /**
     * @param statementNo 账单号
     */
    public static void start(Context mContext, String statementNo) {
        Intent intent = new Intent(mContext, RefundListActivity.class);
        intent.putExtra("statementNo", statementNo);
        mContext.startActivity(intent);
    }

    public void readIntentExtras() {
        // The extra key "statementNo" must match the one used in start.
        statementNo = getIntent().getStringExtra("statementNo");
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("已还款");
        readIntentExtras();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));//布局管理器
        // The adapter starts with a null list; rows arrive later through addData.
        adapter = new RefundListAdapter(this, null);
        recyclerView.setAdapter(adapter);

        // This call must come after readIntentExtras so that statementNo is already set.
        getPresenter().loadRefundList(statementNo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_list;
    }

    /**
     * 成功设置数据
     */
    @Override
    public void showRefundList(RefundListActivityBean re) {
        // A fresh list collects only the status "1" entries, so records with statuses "1", "0",
        // "1" give two rows. getRepayList is iterated directly and must not be null.
        List<RefundListActivityBean.RepayListBean> list = new ArrayList<>();
        //过滤数据,状态为1（还款成功）才显示
        for (RefundListActivityBean.RepayListBean bean : re.getRepayList()) {
            if ("1".equals(bean.getStatus())) {//状态为1（还款成功）才显示
                list.add(bean);
            }
        }
        adapter.addData(list);
    }

    /**
     * 显示提示信息并设置空视图
     */
    @Override
    public void showMessage(String error) {
        showToast(error);
        // The empty view repeats the error text inside the list area.
        adapter.setEmptyView(new EmptyView(getActivity2(), error));
    }

    @Override
    public void showApiError(ApiException e) {
        showToast("网络异常");
        adapter.setEmptyView(new EmptyView(getActivity2(), "网络异常"));
    }

    @Override
    public void refresh() {
        // The empty view set here carries no message.
        adapter.setEmptyView(new EmptyView(this));
    }

}
