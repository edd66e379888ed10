/*
 * Shows the unbilled repayment plans in a RecyclerView, driven by BillsPresenter through the
 * NotBillsView callbacks. initViews builds the adapter with no data and asks the presenter to
 * load. showNotBills then adds a header carrying the summed amount and appends the plan list. The
 * message, error and empty callbacks each put an EmptyView in place.
 */
package com.galrelio.ui.activity.zamsh.refund.billslist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.galrelio.R;
import com.galrelio.adapter.NotBillsListFragmentAdapter;
import com.galrelio.base.BaseFragment;
import com.galrelio.bean.NotBillsListFragmentBean;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.BillsPresenter;
import com.galrelio.mvp.view.NotBillsView;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.view.EmptyView;

public class NotBillsListFragment extends BaseFragment<BillsPresenter> implements NotBillsView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_not_bills_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created before loadNotBills is called, so every callback below finds a non-null adapter.
        adapter = new NotBillsListFragmentAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);
        getPresenter().loadNotBills();
    }


    private NotBillsListFragmentAdapter adapter;

    @Override
    public void showNotBills(NotBillsListFragmentBean bean) {
        // The sum is turned into a string and passed with 2 as the decimal count. The header goes
        // in before the rows are added.
        NotBillsHeaderView headerView = new NotBillsHeaderView(getContext(), PriceFormatter.formatDecimal(bean.getNotArrivedAmountSum() + "", 2));
        adapter.addHeaderView(headerView);
        adapter.addData(bean.getRepayPlanList());
    }

    @Override
    public void showMessage(String text) {
        showToast11(text);
        // The same text appears both as a toast and in the empty view.
        adapter.setEmptyView(new EmptyView(getContext(), text));
    }

    @Override
    public void showApiError(ApiException exception) {
        showToast11("网络异常");
        adapter.setEmptyView(new EmptyView(getContext(), "网络异常"));
    }

    @Override
    public void showEmptyState() {
        adapter.setEmptyView(new EmptyView(getContext(), "暂无数据"));
    }

}
