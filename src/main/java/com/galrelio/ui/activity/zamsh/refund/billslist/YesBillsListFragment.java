/*
 * Shows issued bills page by page, grouped under year headers, with pull-to-refresh and load-more.
 * initViews wires the refresh and load-more listeners and requests page 0. BillsPresenter3 answers
 * through showBills, showMessage, showEmpty or showApiError. pageIndex and isRefresh are shared
 * state: onRefresh and onLoadMoreRequested set them before each request, and the callbacks read
 * them. The callbacks use them to decide whether to replace or append rows and whether to roll the
 * page back after a failure.
 */
package com.galrelio.ui.activity.zamsh.refund.billslist;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.BillsListAdapter;
import com.galrelio.base.BaseFragment;
import com.galrelio.bean.BillsListBean;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.BillsPresenter3;
import com.galrelio.mvp.view.BillsPageView;
import com.galrelio.section.BillsSection;
import com.galrelio.util.app.DateFormatter;
import com.galrelio.view.EmptyView;
import com.galrelio.view.RecyclerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class YesBillsListFragment extends BaseFragment<BillsPresenter3> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BillsPageView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_yes_bills_fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        refreshView.setOnRefreshListener(this);
        refreshView.setColorSchemeResources(R.color.color_there);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; rows arrive through renderBills.
        adapter = new BillsListAdapter(getContext(), R.layout.item_bills_list_yes, R.layout.item_bills_header, null, true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerItemDecoration(0.25F, R.color.color_E7E7E7, 15.0F, false, false));
        adapter.setOnLoadMoreListener(this, recyclerView);
        //加载账单数据
        getPresenter().loadBills(pageIndex, pageSize);
    }


    private BillsListAdapter adapter;
    /**
     * The zero-based page to request next. It changes only in onRefresh, in onLoadMoreRequested
     * and in the failure rollback.
     */
    private int pageIndex = 0;
    private int pageSize = 20;

    @Override
    public void showBills(BillsListBean bean) {
        refreshView.setRefreshing(false);
        // A short page is taken as the last one. For example, 13 results with pageSize 20 ends
        // load-more, while exactly 20 leaves it open.
        if (bean.results.size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        renderBills(bean);
    }

    @Override
    public void showMessage(String text) {
        refreshView.setRefreshing(false);
        // Only a failed load-more rolls back. After page 2 fails, pageIndex returns to 1, so the
        // next load-more asks for page 2 again.
        if (!isRefresh) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        showToast11(text);
    }

    @Override
    public void showEmpty() {
        refreshView.setRefreshing(false);
        adapter.loadMoreEnd();
        // The empty view appears only when no rows are present, so an empty later page keeps the
        // earlier bills on screen.
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(new EmptyView(getContext(), "暂无数据"));
        }
    }

    @Override
    public void showApiError(ApiException exception) {
        refreshView.setRefreshing(false);
        if (!isRefresh) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        showToast11("网络异常");
    }


    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, which is why the failure callbacks must undo it.
        pageIndex++;
        isRefresh = false;
        getPresenter().loadBills(pageIndex, pageSize);
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        isRefresh = true;
        refreshView.setRefreshing(true);
        getPresenter().loadBills(pageIndex, pageSize);
    }


    /**
     * Starts true so that the first load from initViews replaces data rather than appending.
     */
    private boolean isRefresh = true;

    /**
     * Groups the page by year. It first collects the distinct years in the order they first
     * appear. Then, for each year, it adds a header section followed by that year's bills in their
     * original order. For example, bills in years A, B, A yield header A, bill 1, bill 3, header
     * B, bill 2.
     */
    public void renderBills(BillsListBean data) {
        List<BillsSection> sections = new ArrayList<>();
        List<String> years = new ArrayList<>();
        for (int i = 0; i < data.results.size(); i++) {
            if (years.indexOf(DateFormatter.formatYear(data.results.get(i).getStatementDate())) == -1) {
                years.add(DateFormatter.formatYear(data.results.get(i).getStatementDate()));
            }
        }

        for (int i = 0; i < years.size(); i++) {
            sections.add(new BillsSection(true, years.get(i) + "年"));

            for (int j = 0; j < data.results.size(); j++) {
                if (years.get(i).equals(DateFormatter.formatYear(data.results.get(j).getStatementDate()))) {
                    BillsSection section = new BillsSection(false, "");
                    section.setData(data.results.get(j));
                    sections.add(section);
                }
            }
        }

        if (adapter != null) {
            // A refresh replaces all rows; a load-more appends the new sections after the existing
            // ones.
            if (isRefresh) {
                adapter.setNewData(sections);
            } else {
                adapter.addData(sections);
            }
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        }
    }

}
