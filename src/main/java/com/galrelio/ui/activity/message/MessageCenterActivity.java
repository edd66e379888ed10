/*
 * Shows the user's messages as a paged list with swipe-to-refresh and load-more at the end. Each
 * resume starts a refresh, and load-more asks the presenter for the next page by user id and
 * pageIndex. The presenter answers through onMessages on success, and through onMessagesFailed or
 * onMessageTip otherwise. A refresh requested while a load-more is pending is deferred and started
 * once that load-more's response or failure arrives.
 */
package com.galrelio.ui.activity.message;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.MessageCenterAdapter;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.MessageCenterBean;
import com.galrelio.comm.config.G;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.MessageCenterPresenter;
import com.galrelio.mvp.view.MessageCenterView;
import com.galrelio.view.EmptyView;
import com.galrelio.view.RecycleViewDivider;

public class MessageCenterActivity extends TitleActivity<MessageCenterPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MessageCenterView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;
    MessageCenterAdapter adapter;
    public static final int REQUEST_CODE = 10086;
    /**
     * One-based page number; refresh resets it to 1, load-more increments it before asking, and a
     * failed load-more steps it back.
     */
    private int pageIndex = 1;
    /**
     * Set by onRefresh so that onMessages replaces the list instead of appending; a failed refresh
     * leaves it set, so the next successful response still replaces.
     */
    private boolean isRefreshing = false;
    /**
     * Set while a load-more request is pending. A refresh asked for meanwhile waits for it.
     */
    private boolean isLoadingMore = false;
    /**
     * Records that a refresh arrived during load-more; it is consumed by whichever load-more
     * callback comes next.
     */
    private boolean isRefreshPending = false;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("消息中心");
        initRecyclerView();
        // The adapter starts with null data and fills entirely from presenter responses.
        adapter = new MessageCenterAdapter(this,null);
        adapter.setEmptyView(new EmptyView(this).setMessage("暂无消息"));
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        refreshView.setOnRefreshListener(this);
        refreshView.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_there));
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this,10.0F));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted so it runs after the layout pass; the spinner is shown and a full reload of page
        // 1 starts on every resume.
        refreshView.post(new Runnable() {
            @Override
            public void run() {
                refreshView.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public void onMessages(MessageCenterBean data) {
        hideLoading();
        // If a refresh was deferred, this load-more page is dropped and the refresh starts
        // instead, leaving the spinner on.
        if(isLoadingMore){
            isLoadingMore = false;
            if(isRefreshPending){
                isRefreshPending = false;
                onRefresh();
                return;
            }
        }
        refreshView.setRefreshing(false);
        if(data != null && data.getRows() != null){
            int count = data.getRows().size();
            if(isRefreshing){
                adapter.setEnableLoadMore(true);
                adapter.replaceData(data.getRows());
                isRefreshing = false;
            }else{
                adapter.addData(data.getRows());
            }

            // Fewer than 10 rows marks the last page: 7 rows ends loading, while exactly 10 lets
            // another load-more fire.
            if(count < 10)adapter.loadMoreEnd();
            else adapter.loadMoreComplete ();
        }else{
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onMessageTip(String message) {
        showToast(message);
        // Falls through to the failure path with no exception, which that path never reads anyway.
        onMessagesFailed(null);
    }

    @Override
    public void onMessagesFailed(ApiException e) {
        // No message is shown.
        if(isLoadingMore){
            isLoadingMore = false;
            // Undoes the increment from onLoadMoreRequested: a failed request for page 3 returns
            // pageIndex to 2, so the next load-more asks for 3 again.
            pageIndex --;
            if(isRefreshPending){
                isRefreshPending = false;
                onRefresh();
                return;
            }
            adapter.loadMoreFail();
        }
        refreshView.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadingMore = true;
        pageIndex ++;
        getPresenter().loadMessages(G.getUserId(),pageIndex);
    }

    @Override
    public void onRefresh() {
        // Starting a refresh now would let two responses race; it is deferred until the pending
        // load-more reports back.
        if(isLoadingMore){
            isRefreshPending = true;
            return;
        }
        pageIndex = 1;
        isRefreshing = true;
        // Load-more stays off until the refresh response re-enables it, so no next-page request
        // overlaps the reload.
        adapter.setEnableLoadMore(false);
        getPresenter().loadMessages(G.getUserId(),pageIndex);
    }


}
