/*
 * Shows a paged list of invite records with pull-to-refresh and load-more, plus a withdrawable
 * total and a button that asks for its payout. onRefresh and onLoadMoreRequested set pageNum and
 * call loadData, whose callback replaces the list on page 1 or appends otherwise, decides whether
 * more pages remain, and updates the total and the button colour. Failures go through
 * onPageFailed, which rolls pageNum back. openOnClick relies on totalApplyCount stored by the last
 * successful load, and a successful applyReward reloads from page 1.
 */
package com.galrelio.ui.activity.mgm;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.LnviteFriendsAdapter;
import com.galrelio.base.TitleActivity;
import com.galrelio.base.dialog.DialogBuilder;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.LnviteFriendsInfo;
import com.galrelio.comm.config.G;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.common.ShapeUtil;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DialogHelper;
import com.galrelio.view.status.LoadingLayout;

/**
 * 我的邀请（（(✿◡‿◡)）～ 啦啦啦 ） ！
 */

public class LnviteFriendsActivity extends TitleActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    LnviteFriendsAdapter adapter;

    /**
     * One-based page index sent as pageNum; load-more increments it before a request and a failed
     * later page decrements it again.
     */
    private int pageNum = 1;

    private int pageSize = 10;

    /**
     * Copied from each successful response and read by openOnClick to decide between a toast and
     * the confirmation dialog.
     */
    private long totalApplyCount = 0;

    public static void start() {
        G.getActivity().startActivity(new Intent(G.getActivity(), LnviteFriendsActivity.class));
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("我的邀请");
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.color_feba14, R.color.color_FFBB13);
        initAdapter();
        // The spinner is shown by hand because setRefreshing does not fire onRefresh; loadData
        // turns it off on success or failure.
        swipeLayout.setRefreshing(true);
        loadData();
        loadingLayout.setEmptyText("您还未邀请好友");
        loadingLayout.setNoNetworkPage(R.layout.widget_nonetwork_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 重新加载
                if (AppUtils.isNetworkConnected(getActivity2())) {
                    // Leaves the no-network page before reloading, since updateEmptyState never
                    // switches back to content itself.
                    showContent();
                    swipeLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
    }

    private void initAdapter() {
        adapter = new LnviteFriendsAdapter();
        adapter.setOnLoadMoreListener(this, recyclerView);
        // With the library adapter, load-more stays off while the rows do not fill the screen, so
        // short lists do not ask for page 2.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Load-more fires when the user scrolls within 3 rows of the end.
        adapter.setPreLoadNumber(3);
        adapter.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lnvite_friends;
    }

    @OnClick(R.id.tv_open)
    public void openOnClick() {
        if (totalApplyCount <= 0) {
            showToast("暂无可提现金额");
        } else {
            DialogHelper.showStackedCancelDialog(getActivity2(), "提示", "是否确认发起提现申请", new DialogBuilder.DialogButtonListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    dialog.dismiss();
                    // The loading overlay stays up until applyReward's callback calls hideLoading.
                    showLoading();
                    applyReward();
                }
            });
        }
    }

    public void showContent() {
        // status 0 shows the content
        if (loadingLayout.getStatus() != LoadingLayout.SUCCESS) {
            loadingLayout.setStatus(LoadingLayout.SUCCESS);
        }
    }

    public void loadData() {
        JsonParams params = new JsonParams();
        params.put("pageNum", pageNum);
        params.put("numPerPage", pageSize);
        params.put("order", "asc");
        HttpClient.getInstance().post(this, "/huaka/queryHasKaInviteInfo", params.toJson2(), new DataMessageCallback<DataMessage<LnviteFriendsInfo>>() {
            @Override
            public void onData(DataMessage<LnviteFriendsInfo> stringDataMessage) {
                if (stringDataMessage.getCode() == 200) {
                    if (stringDataMessage.getData() != null) {
                        // When page or its record list is missing, the list and its status are
                        // left as they are, but the total below is still updated.
                        if (stringDataMessage.getData().getPage() != null && stringDataMessage.getData().getPage().getRecordList() != null) {
                            // Total record count is turned into a page count; for example 25
                            // records with pageSize 10 give 3 pages, so page 3 ends load-more.
                            int currentCount = getPageCount(stringDataMessage.getData().getPage().getTotalCount());  // 获取页数
                            showContent();
                            if (pageNum == 1) {
                                swipeLayout.setRefreshing(false);
                                adapter.replaceData(stringDataMessage.getData().getPage().getRecordList());
                                // A total of 0 gives 0 pages, so page 1 already counts as the
                                // last.
                                if (pageNum >= currentCount) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // Re-enables pull-to-refresh, which onLoadMoreRequested disabled
                                // while the next page was loading.
                                swipeLayout.setEnabled(true);
                                adapter.addData(stringDataMessage.getData().getPage().getRecordList());
                                if (pageNum >= currentCount) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                            // The withdraw button area is only shown here, once rows exist;
                            // updateEmptyState hides it again when the list is empty.
                            if (adapter.getData() != null && adapter.getData().size() > 0) {
                                setViewVisible(R.id.buttonView, true);
                            }
                        }
                        totalApplyCount = stringDataMessage.getData().getTotalApplyCount();
                        setTextIfNotEmpty(R.id.tv_pirce, "¥" + PriceFormatter.formatPrice(Long.valueOf(stringDataMessage.getData().getTotalApplyCount())));
                        if (stringDataMessage.getData().getTotalApplyCount() > 0) {
                            // The button background shows whether an amount is available; clicks
                            // still reach openOnClick in both colours.
                            findView(R.id.tv_open).setBackground(ShapeUtil.createRectDrawable(getColorRes(R.color.color_there), 0.0F));
                        } else {
                            findView(R.id.tv_open).setBackground(ShapeUtil.createRectDrawable(getColorRes(R.color.color_909090), 0.0F));
                        }
                    }
                    // Runs after any 200 response, so an empty first page switches to the empty
                    // page with its text.
                    updateEmptyState();
                } else {
                    showToast("数据为空,请重试！");
                    onPageFailed();
                }
            }

            @Override
            public void onApiError(ApiException e) {
                if (AppUtils.isNetworkConnected(getActivity2())) {
                    showToast("数据异常,请重试！");
                } else {
                    showToast("网络异常,请重试！");
                }
                onPageFailed();
            }
        });
    }

    /**
     * Ceiling division of a record count by pageSize: 20 gives 2, 21 gives 3.
     */
    public int getPageCount(int totalPage) {
        return totalPage % pageSize == 0 ? totalPage / pageSize : totalPage / pageSize + 1;
    }

    /**
     * Only ever switches to the empty page. showContent is what shows content again.
     */
    private void updateEmptyState() {
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            // status 1 shows the empty page
            loadingLayout.setStatus(LoadingLayout.EMPTY);
            setViewVisible(R.id.buttonView, false);
        }
    }

    private void onPageFailed() {
        swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(true);
        // Undoes the increment from onLoadMoreRequested so the next load-more asks for the same
        // page again; a failed page 1 has nothing to undo.
        if (pageNum > 1) {
            pageNum = pageNum - 1;
            adapter.loadMoreFail();
        }
        updateEmptyState();
    }

    @Override
    public void onRefresh() {
        // Resets paging so loadData's callback replaces the whole list instead of appending.
        pageNum = 1;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is blocked while a later page loads, so a refresh cannot reset pageNum
        // during that request.
        swipeLayout.setEnabled(false);
        pageNum = pageNum + 1;
        loadData();
    }

    public void applyReward() {
        HttpClient.getInstance().post(this, "/huaka/applyReward", new JsonParams().toJson2(), new DataMessageCallback<DataMessage<String>>() {
            @Override
            public void onData(DataMessage<String> stringDataMessage) {
                hideLoading();
                if (stringDataMessage.getCode() == 200) {
                    showToast("申请成功");
                    swipeLayout.setRefreshing(true);
                    // Reloads from page 1 so the list and the withdrawable total reflect the
                    // accepted request.
                    onRefresh();
                } else {
                    showToast("数据异常,请重试！");
                }
            }

            @Override
            public void onApiError(ApiException e) {
                hideLoading();
                if (AppUtils.isNetworkConnected(getActivity2())) {
                    showToast("数据异常,请重试！");
                } else {
                    showToast("网络异常,请重试！");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Requests were posted with this activity as their first argument; cancelling by it drops
        // pending callbacks that would touch views after destruction.
        HttpClient.getInstance().cancel((Object) this);
        super.onDestroy();
    }
}
