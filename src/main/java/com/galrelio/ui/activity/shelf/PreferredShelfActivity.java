/*
 * Shows one shelf's goods as a two-column staggered list under a single-image banner.
 * initViewAndData records a visit event, wires refresh, load-more and item clicks, then starts the
 * first load through onRefresh. The presenter holds the page number and page size. showShelves
 * reads the page number to decide whether to replace the banner and list or to append, and
 * showApiError steps the page back after a failed load-more. loadingLayout's status is switched
 * between content, empty and no-network, and showContent switches it back to content.
 */
package com.galrelio.ui.activity.shelf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.PreferredShelfAdapter;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.ProprietaryShelvesBean;
import com.galrelio.image.ImageHelper;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.ProprietaryShelvesPresenter;
import com.galrelio.mvp.view.ProprietaryShelvesView;
import com.galrelio.statistics.EventParamet;
import com.galrelio.statistics.EventTracker;
import com.galrelio.ui.activity.pay.GoodsDetailsCompatibleActivity;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.view.DividerGridItemDecoration;
import com.galrelio.view.scrollablelayoutlib.ScrollableHelper;
import com.galrelio.view.scrollablelayoutlib.ScrollableLayout;
import com.galrelio.view.status.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 货架详情
 * 顶部一个整图Banner展示，下面是一个瀑布流的布局（双排）
 */
public class PreferredShelfActivity extends TitleActivity<ProprietaryShelvesPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, ProprietaryShelvesView, ScrollableHelper.ScrollChildProvider {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.banner_guide_content)
    BGABanner mContentBanner;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;//滚动控件
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * Read from the intent in initViewAndData and passed unchanged to every loadShelves call; it
     * is also sent as shelfId in the visit event.
     */
    private String positionId;//货架id
    private PreferredShelfAdapter adapter;
    /**
     * Starts from the activity returned by MainApplication, not from a caller's context; the id
     * goes into the "positionId" extra that initViewAndData reads.
     */
    public static void open(String positionId) {
        Intent intent = new Intent(MainApplication.getApplication().getActivity(), PreferredShelfActivity.class);
        intent.putExtra("positionId", positionId);
        MainApplication.getApplication().getActivity().startActivity(intent);
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("");
        positionId = getIntent().getStringExtra("positionId");
        //统计参数
        EventParamet paramet = new EventParamet();
        paramet.put("shelfId", positionId);
        // Without a logged-in user a fixed text is sent as the phone parameter; otherwise the
        // account name is sent.
        if (MainApplication.getApplication().getUser_2() == null) {
            paramet.put("phone", "user is not login");
        } else
            paramet.put("phone", "" + MainApplication.getApplication().getUser_2().getUser().getAccountName());
        //商品货架访问
        EventTracker.trackEvent("commodity_shelf_visit", paramet);
        //刷新事件
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.color_feba14, R.color.color_FFBB13);
        //设置列表
        adapter = new PreferredShelfAdapter();
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.openLoadAnimation(1);
        adapter.setEnableLoadMore(true);
        adapter.setOnItemChildClickListener(this);
        // Two vertical columns; the decoration puts 10dp gaps between the cards.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity2(), DensityUtil.dp2px(getActivity2(), 10.0F), R.color.color_f2f2f2));
        recyclerView.setAdapter(adapter);
        // This listener pauses image loading during scrolls; onPause removes it.
        recyclerView.addOnScrollListener(scrollListener);
        // ScrollableLayout gets its inner scrolling child from getScrollableView, which returns
        // recyclerView.
        scrollableLayout.getHelper().setScrollChildProvider(this);
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int y, int oldY) {
                // Pull-to-refresh stays enabled only while the outer layout is at its top (y <=
                // 0); each isEnabled check means setEnabled is called only on a change.
                if (y > 0) {
                    if (swipeLayout.isEnabled())
                        swipeLayout.setEnabled(false);
                } else {
                    if (!swipeLayout.isEnabled())
                        swipeLayout.setEnabled(true);
                }
            }
        });

        // A tap on the no-network page retries only when a connection exists; otherwise the tap
        // does nothing.
        loadingLayout.setNoNetworkView(R.layout.widget_nonetwork_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isNetworkConnected(getActivity2())) {
                    showContent();
                    swipeLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
        // Status 0 is set before the first load; showContent treats any other value as one to
        // reset.
        loadingLayout.setStatus(LoadingLayout.SUCCESS);
        // setRefreshing(true) only shows the spinner; the direct onRefresh call is what starts the
        // load.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * 加载banner数据源
     *
     * @param placeholderPath 图片路径
     */
    private void loadBanner(String placeholderPath) {
        // The banner always gets a one-element list, even if the path is null or empty.
        final List<String> imgs = new ArrayList<>();
        imgs.add(placeholderPath);
        ImageHelper.setupBanner(PreferredShelfActivity.this.mContentBanner, imgs, null);
    }

    @Override
    public void EventMessage(EventMessage eventMessage) {
        // Only these two what/arg1 pairs close the screen; every other event is ignored.
        if (eventMessage.what == 688 && eventMessage.arg1 == 688) {
            finish();
        } else if (eventMessage.what == 689 && eventMessage.arg1 == 689) {
            finish();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        // Turns on event delivery so that EventMessage is called.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preferred_shelf;
    }

    @Override
    public void showShelves(ProprietaryShelvesBean shelvesBean) {
        // The spinner is stopped first, so every outcome clears it, including a null result.
        swipeLayout.setRefreshing(false);
        // A null result only shows a toast; the list, the load-more footer and the loading status
        // stay as they were.
        if (shelvesBean == null) {
            showToast("该商品已经消失在宇宙中...！");
            return;
        }
        // With no description, the title stays at the empty text set in initViewAndData.
        if (!TextUtils.isEmpty(shelvesBean.getBannerDesc())) {//有描述时设置标题
            setTitle(shelvesBean.getBannerDesc());
        }

        //设置banner图片和列表数据
        if (shelvesBean != null && shelvesBean.getPositionBannerGoodsDtos() != null && shelvesBean.getPositionBannerGoodsDtos().getRows() != null) {
            // Page 1 comes from a refresh, so the banner is reloaded from the sub-image URL and
            // the list is replaced; later pages are appended.
            if (getPresenter().getPageNum() == 1) {
                loadBanner(shelvesBean.getBannerSubImageUrl());//货架Banner
                adapter.replaceData(shelvesBean.getPositionBannerGoodsDtos().getRows());
            } else {
                adapter.addData(shelvesBean.getPositionBannerGoodsDtos().getRows());
            }
            if (isLastPage(shelvesBean.getPositionBannerGoodsDtos().getTotal(), getPresenter().getPageNum())) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        // Runs after every non-null result; an empty list switches to status 1 and returns before
        // showContent, so that status stays.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            loadingLayout.setStatus(LoadingLayout.EMPTY);
            return;
        }
        showContent();
    }

    /**
     * Rounds total / pageSize up to a page count. With size 10, a total of 25 gives 3 pages, so
     * page 3 ends load-more, and a total of 20 gives 2 pages. A total of 0 gives 0 pages, so page
     * 1 already counts as the last.
     */
    public boolean isLastPage(int total, int page) {
        return page >= (total % getPresenter().getPageSize() == 0 ? total / getPresenter().getPageSize() : total / getPresenter().getPageSize() + 1);
    }


    @Override
    public void showApiError(ApiException apiException) {
        swipeLayout.setRefreshing(false);
        // A page number above 1 means the failed call was a load-more, because nextPage ran before
        // it. Stepping back makes the retry fetch the same page, and loadMoreFail marks the footer
        // as failed.
        if (getPresenter().getPageNum() > 1) {
            getPresenter().setPageNum(getPresenter().getPageNum() - 1);
            adapter.loadMoreFail();
        }
        // With an empty list, being offline shows the no-network page and other errors show the
        // empty page. With data, being offline shows a toast and other errors change nothing
        // beyond the footer.
        if (!AppUtils.isNetworkConnected(getActivity2())) {
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                loadingLayout.setStatus(LoadingLayout.NO_NETWORK);
            } else {
                showToast("网络异常！");
            }
        } else {
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                loadingLayout.setStatus(LoadingLayout.EMPTY);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so showShelves sees a page above 1 and appends.
        getPresenter().nextPage();
        getPresenter().loadShelves(positionId);
    }

    //当用户下拉界面的时候调用该方法
    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response replace the list and reload the banner.
        getPresenter().setPageNum(1);
        getPresenter().loadShelves(positionId);
    }

    @Override
    protected void onDestroy() {
        ImageLoaderHolder.getInstance().clear(getActivity2());
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        recyclerView.removeOnScrollListener(scrollListener);
        super.onPause();
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data directly; the item's goods id and banner description
        // are passed along with fixed type DT, 0L, "" and "asc".
        GoodsDetailsCompatibleActivity.startWithKeywords(this.adapter.getData().get(position).getGoodsId(), 0L, GoodsDetailsCompatibleActivity.GOODSTYPES.DT,
                this.adapter.getData().get(position).getBannerDesc(), "", "asc");
    }

    /**
     * 恢复界面中的状态：
     * Banner
     * loadingLayout
     */
    public void showContent() {
        // Does nothing when the status is already SUCCESS; otherwise it also makes the banner
        // visible.
        if (loadingLayout.getStatus() != LoadingLayout.SUCCESS) {
            mContentBanner.setVisibility(View.VISIBLE);
            loadingLayout.setStatus(LoadingLayout.SUCCESS);
        }
    }
    /**
     * Image requests pause while the list is dragged or flinging and resume once it is idle, so
     * images load only after scrolling stops.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE: {
                    // 停止滚动
                    Glide.with(PreferredShelfActivity.this.getActivity2()).resumeRequests();
                }
                break;
                case RecyclerView.SCROLL_STATE_DRAGGING: {
                    // 拖拽滚动
                    Glide.with(PreferredShelfActivity.this.getActivity2()).pauseRequests();
                }
                break;
                case RecyclerView.SCROLL_STATE_SETTLING: {
                    // 惯性滑动
                    Glide.with(PreferredShelfActivity.this.getActivity2()).pauseRequests();
                }
                break;
            }
        }
    };
}
