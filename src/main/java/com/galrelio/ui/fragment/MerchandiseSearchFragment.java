/*
 * Shows goods search results in a two-column staggered grid with pull-to-refresh and paged
 * load-more. Search criteria arrive as a sticky SearchCriteria event; EventMessageSearch copies
 * them into the presenter and starts a refresh. Refresh and load-more both choose the request by
 * the presenter's status: 3 calls searchGoodsTypes with the parent id, and any other value calls
 * loadGoods. Results return through onGoodsTypes, which replaces the data on page 1 and appends on
 * later pages. onLoadFailed and onLoadEnd pick between a full-page state and a toast.
 */
package com.galrelio.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.GoodsTypeListAdapter;
import com.galrelio.base.BaseFragment;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.GoodstypeListBean;
import com.galrelio.bean.SearchCriteria;
import com.galrelio.http.ApiException;
import com.galrelio.image.ImageLoader;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.mvp.presenter.GoodsTypeListPresenter;
import com.galrelio.mvp.view.GoodsTypeView;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.util.app.GoodsTrackUtil;
import com.galrelio.util.common.CountDownUtil;
import com.galrelio.view.DividerGridItemDecoration;
import com.galrelio.view.status.LoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品搜索列表页面
 */

public class MerchandiseSearchFragment extends BaseFragment<GoodsTypeListPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildLongClickListener, BaseQuickAdapter.RequestLoadMoreListener, GoodsTypeView {


    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.iv_suspension)
    ImageView ivSuspension;
    private GoodsTypeListAdapter goodsAdapter;
    /**
     * Set by EventMessageSearch; the item click reads types, keyWord and order from it.
     */
    private SearchCriteria searchCriteria;
    private String keyword;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.color_feba14, R.color.color_FFBB13);
        initViews();
        //点击无网络状态的界面 重新加载
        loadingLayout.inflateLayout(R.layout.widget_nonetwork_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry restores the content state first so the refresh spinner shows over the
                // grid instead of the no-network page.
                if (AppUtils.isNetworkConnected(getActivity2())) {
                    showContent();
                    swipeLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
    }

    private void initViews() {
        // The floating icon starts hidden and is pinned to the bottom-right; its layout params are
        // changed in place and applied again at the end of this method.
        ivSuspension.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivSuspension.getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        ImageLoaderHolder.getInstance().displayResource(ivSuspension, R.mipmap.ic_rebate_arrow, ImageLoader.ImageOptions.defaultOptions());
        goodsAdapter = new GoodsTypeListAdapter();
        goodsAdapter.setOnItemChildLongClickListener(this);
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped item's details; the source label is "分类搜索" when types is 1 and
                // "搜索" otherwise, followed by the criteria's keyword and order.
                GoodsTrackUtil.openGoodsDetails(goodsAdapter.getData().get(position).getId(),goodsAdapter.getData().get(position).getNormId(),searchCriteria.types==1?"分类搜索":"搜索",searchCriteria.keyWord  ,searchCriteria.order);
            }
        });
        // Load-more does not fire when the first page does not fill the screen, and otherwise
        // fires once the list scrolls within 3 items of the end.
        goodsAdapter.setOnLoadMoreListener(this, recyclerView);
        goodsAdapter.disableLoadMoreIfNotFullPage();
        goodsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        goodsAdapter.setPreLoadNumber(3);
        goodsAdapter.setEnableLoadMore(true);
        goodsAdapter.setShowPlaceholder(true);

        // Two columns; items may differ in height, which StaggeredGridLayoutManager allows.
        StaggeredGridLayoutManager grid = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(grid);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity2(),
                DensityUtil.dp2px(getActivity2(), 10), R.color.color_F7F7F7));
        recyclerView.setAdapter(goodsAdapter);
        ivSuspension.setLayoutParams(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_merchandise_search;
    }

    @OnClick(R.id.iv_suspension)
    public void itemOnClick() {
        // Posts an EventMessage built from 1 and "MerchandiseSearchActivity" for other
        // subscribers; nothing in this class handles it.
        postEvent(new EventMessage(1, "MerchandiseSearchActivity"));
    }


    /**
     * Being sticky, criteria posted before this fragment registers are still delivered when it
     * does. The fields are copied under other names: keyWord to typeName, order to sortOrder, sort
     * to keyword, catId to typeId, types to status, and couponTemplateId to parentId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void EventMessageSearch(SearchCriteria event) {
        getPresenter().setTypeName(event.keyWord);
        getPresenter().setSortOrder(event.order);
        getPresenter().setKeyword(event.sort);
        getPresenter().setTypeId(event.catId);
        getPresenter().setStatus(event.getTypes());
        getPresenter().setParentId(event.couponTemplateId);
        this.searchCriteria = event;
        swipeLayout.setRefreshing(true);
        onRefresh();
        showContent();
    }

    @Override
    public void onGoodsTypes(boolean isLast, List<GoodstypeListBean.RowsBean> list) {
        showContent();
        // Page 1 is a refresh: the spinner stops, load-more (turned off in onRefresh) is turned
        // back on, and the data is replaced. Later pages append and re-enable the swipe that
        // onLoadMoreRequested turned off.
        if (getPresenter().getPageNum() == 1) {
            if (swipeLayout.isRefreshing()) {
                setLoading(false);
            }
            goodsAdapter.setEnableLoadMore(true);
            goodsAdapter.replaceData(list);
        } else {
            swipeLayout.setEnabled(true);
            goodsAdapter.addData(list);
        }
        // loadMoreEnd stops further load-more requests after the last page; loadMoreComplete
        // allows the next one.
        if (isLast) {
            goodsAdapter.loadMoreEnd();
        } else {
            goodsAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadFailed(ApiException e) {
        if (swipeLayout.isRefreshing()) {
            setLoading(false);
        }
        // A failed later page calls prevPage before a later load-more calls nextPage again, and it
        // re-enables the swipe and shows the adapter's load-more failure; a failed page 1 only
        // stops the spinner.
        if (getPresenter().getPageNum() != 1) {
            getPresenter().prevPage();
            swipeLayout.setEnabled(true);
            goodsAdapter.loadMoreFail();
        }
        onLoadEnd();
    }

    @Override
    public void setLoading(boolean refreshing) {
        swipeLayout.setRefreshing(refreshing);
    }

    @Override
    public void onLoadEnd() {
        // When online and results are already shown, nothing changes; every other case shows a
        // full-page state or a toast.
        if (!AppUtils.isNetworkConnected(getActivity2())) {
            if (goodsAdapter.getData() == null || goodsAdapter.getData().size() == 0) {
                loadingLayout.setStatus(LoadingLayout.NO_NETWORK);
            } else {
                showToast11("网络异常！");
            }
        } else {
            if (goodsAdapter.getData() == null || goodsAdapter.getData().size() == 0) {
                loadingLayout.setStatus(LoadingLayout.EMPTY);
            }
        }
    }

    @Override
    public void onLoadStart() {
        // A new load starts from an empty grid in the EMPTY state; onGoodsTypes switches back to
        // content once results arrive.
        if (loadingLayout.getStatus() != LoadingLayout.EMPTY) {
            loadingLayout.setStatus(LoadingLayout.EMPTY);
        }

        goodsAdapter.getData().clear();
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onRefresh() {
        // When goodsAdapter is still null, the request is deferred through
        // CountDownUtil.delay(200, ...). Otherwise it runs at once. Both branches turn off
        // load-more and reset paging before requesting, so a refresh always starts from the first
        // page.
        if (goodsAdapter == null) {
            CountDownUtil.delay(200, new CountDownUtil.DelayCallback() {
                @Override
                public void onTick(long until) {
                    goodsAdapter.setEnableLoadMore(false);
                    getPresenter().resetPage();
                    // Status 3 searches by parentId, which comes from couponTemplateId, as a
                    // string. Any other status uses loadGoods.
                    if (getPresenter().getStatus() == 3) {
                        getPresenter().searchGoodsTypes(getPresenter().getParentId() + "");
                    } else {
                        getPresenter().loadGoods();
                    }
                }
            });
        } else {
            goodsAdapter.setEnableLoadMore(false);
            getPresenter().resetPage();
            if (getPresenter().getStatus() == 3) {
                getPresenter().searchGoodsTypes(getPresenter().getParentId() + "");
            } else {
                getPresenter().loadGoods();
            }
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning false leaves the long click unconsumed, so it has no effect here.
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh is turned off while a page loads, so a refresh cannot reset paging
        // mid-request; onGoodsTypes or onLoadFailed turns it back on.
        swipeLayout.setEnabled(false);
        getPresenter().nextPage();
        if (getPresenter().getStatus() == 3) {
            getPresenter().searchGoodsTypes(getPresenter().getParentId() + "");
        } else {
            getPresenter().loadGoods();
        }
    }

    public void showContent() {
        if (loadingLayout.getStatus() != LoadingLayout.SUCCESS) {
            loadingLayout.setStatus(LoadingLayout.SUCCESS);
        }
    }
}
