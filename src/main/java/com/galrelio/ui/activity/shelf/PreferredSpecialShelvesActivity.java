/*
 * Shows a special shelf's goods as a two-column staggered list under a banner. Unlike the
 * presenter-paged variant, this screen keeps its own page and pageSize and passes them to
 * loadShelvesDetail. onRefresh and onLoadMoreRequested set the page and request it.
 * showShelvesResult replaces or appends rows by that page, and showShelvesError rolls the page
 * back. showContent is called on every non-null result, before the rows are checked.
 */
package com.galrelio.ui.activity.shelf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.PreferredShelfAdapter;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.ProprietaryShelvesBean;
import com.galrelio.image.ImageHelper;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.ShelvesDetailPresenter;
import com.galrelio.mvp.view.ProprietaryShelvesCallbackView;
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
 * 专有货架
 */
public class PreferredSpecialShelvesActivity extends TitleActivity<ShelvesDetailPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, ProprietaryShelvesCallbackView, ScrollableHelper.ScrollChildProvider {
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
    private PreferredShelfAdapter adapter;
    /**
     * Rows per request; isLastPage divides the response total by this value.
     */
    private int pageSize = 10;
    /**
     * The page last requested: 1 after a refresh and raised by load-more. showShelvesResult reads
     * it to choose replace or append.
     */
    private int page = 1;
    private String positionId;//货架id

    /**
     * Uses the given context, unlike the other shelf screen, which uses the application's current
     * activity.
     */
    public static void open(Context context, String positionId) {
        Intent intent = new Intent(context, PreferredSpecialShelvesActivity.class);
        intent.putExtra("positionId", positionId);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_preferred_specialshelves;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("");
        positionId = getIntent().getStringExtra("positionId");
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
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity2(), DensityUtil.dp2px(getActivity2(), 10.0F), R.color.color_f2f2f2));
        recyclerView.setAdapter(adapter);
        // ScrollableLayout gets recyclerView from getScrollableView as its scrolling child.
        scrollableLayout.getHelper().setScrollChildProvider(this);
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int y, int oldY) {
                // Refresh is enabled only while the outer layout sits at y <= 0.
                if (y > 0) {
                    if (swipeLayout.isEnabled())
                        swipeLayout.setEnabled(false);
                } else {
                    if (!swipeLayout.isEnabled())
                        swipeLayout.setEnabled(true);
                }
            }
        });

        // A retry from the no-network page runs only if a connection is present.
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
        loadingLayout.setStatus(LoadingLayout.SUCCESS);
        // The spinner is shown by hand, because onRefresh is called directly here and not by a
        // swipe.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * 加载banner数据源
     *
     * @param placeholderPath 图片路径
     */
    private void loadBanner(String placeholderPath) {
        // The banner always receives a single image path.
        final List<String> imgs = new ArrayList<>();
        imgs.add(placeholderPath);
        ImageHelper.setupBanner(PreferredSpecialShelvesActivity.this.mContentBanner, imgs, null);
    }

    @Override
    public void EventMessage(EventMessage eventMessage) {
        // Two what/arg1 pairs close the screen; every other event is ignored.
        if (eventMessage.what == 688 && eventMessage.arg1 == 688) {
            finish();
        } else if (eventMessage.what == 689 && eventMessage.arg1 == 689) {
            finish();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onRefresh() {
        // The id is appended to an empty string, so the presenter always receives a String.
        page = 1;
        getPresenter().loadShelvesDetail(pageSize, page, positionId + "");
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked position indexes the adapter data, and that item's goods id and description
        // open the details screen.
        GoodsDetailsCompatibleActivity.startWithKeywords(this.adapter.getData().get(position).getGoodsId(), 0L, GoodsDetailsCompatibleActivity.GOODSTYPES.DT,
                this.adapter.getData().get(position).getBannerDesc(), "", "asc");
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request, and showShelvesError lowers it again if the request
        // fails.
        page++;
        getPresenter().loadShelvesDetail(pageSize, page, positionId + "");
    }

    @Override
    public void showShelvesResult(ProprietaryShelvesBean shelvesBean) {
        // Every result stops the spinner; a null result only adds a toast.
        swipeLayout.setRefreshing(false);
        if (shelvesBean == null) {
            showToast("该商品已经消失在宇宙中...！");
            return;
        }
        if (!TextUtils.isEmpty(shelvesBean.getBannerDesc())) {//有描述时设置标题
            setTitle(shelvesBean.getBannerDesc());
        }
        // This runs before the rows are checked, so any non-null result leaves the SUCCESS status,
        // even when the list ends up empty.
        showContent();
        //设置banner图片和列表数据
        if (shelvesBean != null && shelvesBean.getPositionBannerGoodsDtos() != null && shelvesBean.getPositionBannerGoodsDtos().getRows() != null) {
            // Page 1 reloads the banner from the main image URL and replaces the list; later pages
            // are appended.
            if (page == 1) {
                loadBanner(shelvesBean.getBannerImageUrl());//货架Banner
                adapter.replaceData(shelvesBean.getPositionBannerGoodsDtos().getRows());
            } else {
                adapter.addData(shelvesBean.getPositionBannerGoodsDtos().getRows());
            }
            if (isLastPage(shelvesBean.getPositionBannerGoodsDtos().getTotal(), page)) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    public boolean isLastPage(int total, int page) {
        // Ceiling of total / pageSize. With size 10, a total of 25 gives 3 pages and a total of 30
        // gives 3 pages, so page 3 calls loadMoreEnd in both cases; a total of 0 marks page 1 as
        // the last.
        return page >= (total % pageSize == 0 ? total / pageSize : total / pageSize + 1);
    }

    @Override
    public void showShelvesError(ApiException e) {
        // A failed load-more steps the page back and marks the footer failed. Otherwise only an
        // empty list changes the view: the banner is hidden along with the status switch, and
        // showContent shows it again. With data, offline gives a toast and other errors pass
        // silently.
        swipeLayout.setRefreshing(false);
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
        if (!AppUtils.isNetworkConnected(getActivity2())) {
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                mContentBanner.setVisibility(View.GONE);
                loadingLayout.setStatus(LoadingLayout.NO_NETWORK);
            } else {
                showToast("网络异常！");
            }
        } else {
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                mContentBanner.setVisibility(View.GONE);
                loadingLayout.setStatus(LoadingLayout.EMPTY);
            }
        }
    }

    public void showContent() {
        // When the status is not SUCCESS, the banner that showShelvesError hid is shown again
        // along with the status.
        if (loadingLayout.getStatus() != LoadingLayout.SUCCESS) {
            mContentBanner.setVisibility(View.VISIBLE);
            loadingLayout.setStatus(LoadingLayout.SUCCESS);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the image loader's work for this activity before the superclass tears it down.
        ImageLoaderHolder.getInstance().clear(getActivity2());
        super.onDestroy();
    }
}
