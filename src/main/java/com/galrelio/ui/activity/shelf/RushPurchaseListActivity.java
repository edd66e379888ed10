/*
 * Shows one paged list of activity goods with a countdown header, pull-to-refresh and load-more
 * paging. onRefresh resets pageNo to 1 and onLoadMoreRequested advances it, and both ask
 * SecondsPresenter for that page. The presenter answers through showActiveGoods, showCountdown,
 * refresh and hideLoading. pageNo is the shared state: page 1 replaces the list, later pages
 * append, and a failed later page steps pageNo back. Each gesture switches the other off while its
 * request runs, so only one request changes pageNo at a time.
 */
package com.galrelio.ui.activity.shelf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.rush.RushPurchaseListAdapter;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.seconds.SecondsActivityBean;
import com.galrelio.comm.config.G;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.mvp.presenter.SecondsPresenter;
import com.galrelio.mvp.view.SecondsActivityView;
import com.galrelio.ui.activity.pay.GoodsDetailsCompatibleActivity;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.view.countdownview.purchase.CountdownViews;
import com.galrelio.view.status.LoadingLayout;

public class RushPurchaseListActivity extends TitleActivity<SecondsPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, SecondsActivityView {


    @BindView(R.id.countsLayouts)
    CountdownViews countdownViews;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    RushPurchaseListAdapter adapter;
    /**
     * 1-based page currently requested; onRefresh resets it, onLoadMoreRequested increments it and
     * hideLoading steps it back after a failed later page.
     */
    int pageNo = 1;
    /**
     * Rows per page, sent with every request and also used by calculatePageCount to decide whether
     * more pages remain.
     */
    int pageSize = 10;
    private long activeId;
    private String activeType;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /*活动清单*/
    public static void start(long activeId, String activeType) {
            // The extras are read back in initViewAndData, where a missing activeId becomes -1.
            Intent intent = new Intent(MainApplication.getApplication(), RushPurchaseListActivity.class);
            intent.putExtra("activeId", activeId);
            intent.putExtra("activeType", activeType);
            G.getActivity().startActivity(intent);
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("商品列表");
        activeId = getIntent().getLongExtra("activeId", -1);
        activeType = getIntent().getStringExtra("activeType");
        initRecyclerView();
        // The no-network view retries only once a connection is back, showing the spinner and
        // reloading page 1; while still offline the tap does nothing.
        loadingLayout.setNoNetworkView(R.layout.widget_nonetwork_page).setOnClickListener(view -> {
            if (AppUtils.isNetworkConnected(getActivity2())) {
                showContent();
                swipeLayout.setRefreshing(true);
                onRefresh();
            }
        });
        // Initial load goes through the same path as a pull refresh, so pageNo starts at 1 and
        // load-more stays off until the first answer.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    private void initRecyclerView() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.color_feba14, R.color.color_FFBB13);
        adapter = new RushPurchaseListAdapter();
        adapter.setPurchaseType(activeType);
        adapter.addHeaderView(createHeaderView());
        ((RecyclerView.LayoutParams) adapter.getHeaderLayout().getLayoutParams()).setMargins(0, 0, 0, DensityUtil.dp2px(getActivity2(), 10.0F));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Keeps the load-more footer from firing while the rows do not yet fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the goods detail screen for the tapped row, passing its goods, activity
                // and norm ids together with this list's activeType.
                SecondsActivityBean.ActiveGoodsListDtoEzPageBean.RowsBean activeGoodsDto = (SecondsActivityBean.ActiveGoodsListDtoEzPageBean.RowsBean) RushPurchaseListActivity.this.adapter.getData().get(position);
                GoodsDetailsCompatibleActivity.startWithNormId(activeGoodsDto.getId(), activeGoodsDto.getActiveId(), activeGoodsDto.getNormId(), GoodsDetailsCompatibleActivity.GOODSTYPES.AT,
                        "活动", activeType, "");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_rushpurchase;
    }

    @Override
    public void showActiveGoods(SecondsActivityBean.ActiveGoodsListDtoEzPageBean activeGoodsDtoEzPageBean) {
        // Page 1 replaces the rows and turns back on the load-more that onRefresh switched off;
        // later pages append and give back the swipe gesture that onLoadMoreRequested disabled.
        if (pageNo == 1) {
            adapter.setEnableLoadMore(true);
            adapter.replaceData(activeGoodsDtoEzPageBean.getRows());
        } else {
            swipeLayout.setEnabled(true);
            adapter.addData(activeGoodsDtoEzPageBean.getRows());
        }
        // Example: total 25 with pageSize 10 gives 3 pages, so pages 1 and 2 call loadMoreComplete
        // and page 3 calls loadMoreEnd; total 0 gives 0 pages and ends at once.
        if (pageNo < calculatePageCount(activeGoodsDtoEzPageBean.getTotal())) {
            adapter.loadMoreComplete();
        } else
            adapter.loadMoreEnd();
        showEmptyStatusIfNoData();
    }

    public int calculatePageCount(int totalCount) {
        // Ceiling division: 20 gives 2 pages, 21 gives 3.
        return (totalCount % pageSize == 0) ? totalCount / pageSize : totalCount / pageSize + 1;
    }

    private View createHeaderView() {
        View headView = LayoutInflater.from(getActivity2()).inflate(R.layout.head_five_heavy_gift, null);
        ImageView imageView = (ImageView) headView.findViewById(R.id.iv_image);
        ImageLoaderHolder.getInstance().displayResource(imageView, R.mipmap.ic_five_heavy_gift, null);
        return headView;
    }

    @Override
    public void showCountdown(long nextTime) {
        // Each response carries nextTime; a countdown that is already running is restarted with it
        // rather than started a second time.
        if (!countdownViews.isRunning()){
            countdownViews.start(nextTime);
        } else {
            countdownViews.restart(nextTime);
        }
    }

    @Override
    public void refresh() {
        // Ends a request without changing rows: page 1 turns load-more back on and stops the
        // spinner, while a later page only restores the swipe gesture.
        if (pageNo == 1) {
            adapter.setEnableLoadMore(true);
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
        } else {
            swipeLayout.setEnabled(true);
        }
    }

    @Override
    public void hideLoading() {
        // Only a failed later page gets the load-more failure footer. A failed page 1 falls
        // through to the empty-state check.
        // The failed page number is given back so that the footer retry asks for it again.
        if (pageNo > 1) {
            adapter.loadMoreFail();
            pageNo--;
            swipeLayout.setEnabled(true);
        }
        showEmptyStatusIfNoData();
    }

    public void showEmptyStatusIfNoData() {
        // Rows that are already shown stay visible after a failed later page; with no rows it
        // picks the empty or the no-network state from the current connectivity.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            if (AppUtils.isNetworkConnected(getActivity2())) {
                loadingLayout.setStatus(LoadingLayout.EMPTY);
            } else {
                loadingLayout.setStatus(LoadingLayout.NO_NETWORK);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Load-more stays off until the page 1 answer arrives, so the footer cannot advance pageNo
        // while the list is being reset.
        showContent();
        adapter.setEnableLoadMore(false);
        pageNo = 1;
        getPresenter().loadSeconds(pageNo, pageSize, activeId, activeType);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is torn down.
        countdownViews.stop();
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull refresh is disabled while a later page loads, because a refresh would reset pageNo
        // mid-request; showActiveGoods, refresh or hideLoading turn it back on, and pageNo is
        // advanced before the request is sent.
        swipeLayout.setEnabled(false);
        ++pageNo;
        getPresenter().loadSeconds(pageNo, pageSize, activeId, activeType);
    }

    public void showContent() {
        // Switches to the content view only when another state is showing.
        if (loadingLayout.getStatus() != LoadingLayout.SUCCESS) {
            loadingLayout.setStatus(LoadingLayout.SUCCESS);
        }
    }
}
