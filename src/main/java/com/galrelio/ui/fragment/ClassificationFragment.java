/*
 * Shows a two-column staggered grid of goods for one category, loaded page by page from
 * "/goods/query". lazyLoad and the no-network retry post EventMessage(1, 1010) and call loadGoods.
 * loadGoods builds the request from pageSize, pageNum, catId and the current SearchCriteria. Its
 * callbacks replace or append rows, update the load-more footer and the LoadingLayout status, and
 * post EventMessage(1, 1011). A SearchCriteria arriving on the event bus restarts at page 1.
 * Load-more raises pageNum, and a failed load-more lowers it again. A scroll listener pauses Glide
 * image requests while the list moves.
 */
package com.galrelio.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.GoodsTypeListAdapter;
import com.galrelio.base.BaseFragment;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.GoodstypeListBean;
import com.galrelio.bean.SearchCriteria;
import com.galrelio.callback.LinkRouter;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.view.DividerGridItemDecoration;
import com.galrelio.view.scrollablelayoutlib.ScrollableHelper;
import com.galrelio.view.status.LoadingLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassificationFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildLongClickListener, BaseQuickAdapter.RequestLoadMoreListener, ScrollableHelper.ScrollChildProvider {

    /**
     * Matched against arg1 of incoming events to decide whether they concern this fragment.
     */
    int categoryIndex = 0;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    GoodsTypeListAdapter goodsAdapter;
    private int pageSize = 10;
    private int pageNum = 1;
    private int catId;
    private SearchCriteria searchCriteria;
    private RecyclerView.OnScrollListener scrollListener;

    public ClassificationFragment() {

    }

    /**
     * Android re-creates fragments through the empty constructor, so after re-creation
     * categoryIndex and catId fall back to 0.
     */
    @SuppressLint("ValidFragment")
    public ClassificationFragment(int categoryIndex, int catId) {
        this.categoryIndex = categoryIndex;
        this.catId = catId;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        searchCriteria = new SearchCriteria();
        goodsAdapter = new GoodsTypeListAdapter();
        goodsAdapter.setOnLoadMoreListener(this, recyclerView);
        goodsAdapter.disableLoadMoreIfNotFullPage();
        goodsAdapter.openLoadAnimation(1);
        goodsAdapter.setEnableLoadMore(true);
        // A tap on an item child opens the goods link with the item's id, attachment name and
        // title, plus the current sort or an empty string.
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 点击商品
                LinkRouter.openLinkWithParams(getActivity2(), "good:" + goodsAdapter.getData().get(position).getId() + "", goodsAdapter.getData().get(position).getAttaName(), goodsAdapter.getData().get(position).getGoodsTitle(), TextUtils.isEmpty(searchCriteria.sort) ? "" : searchCriteria.getSort());
            }
        });
        StaggeredGridLayoutManager stagger = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(stagger);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity2(), DensityUtil.dp2px(getActivity2(), 10.0F), R.color.color_f2f2f2));
        recyclerView.setAdapter(goodsAdapter);

        // Image loads pause while the list is dragged or settling and resume once it stops.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //滑动停止时允许加载图片
                        Glide.with(getActivity2()).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //滑动时禁止加载图片
                        Glide.with(getActivity2()).pauseRequests();
                        break;
                    default:
                        break;
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        // A tap on the no-network page does nothing while offline. Once connected, it restores
        // SUCCESS, posts the 1010 event and reloads the current pageNum.
        loadingLayout.setNoNetworkPage(R.layout.widget_nonetwork_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isNetworkConnected(getActivity2())) {
                    if (loadingLayout.getStatus() != LoadingLayout.SUCCESS) {
                        loadingLayout.setStatus(LoadingLayout.SUCCESS);
                    }
                    postEvent(new EventMessage(1, 1010));
                    loadGoods();
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
        // The 1010 event precedes each load, and 1011 follows in both response paths.
        postEvent(new EventMessage(1, 1010));
        loadGoods();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classification;
    }
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessages(SearchCriteria searchCriteria) {
        // 重置请求
        this.searchCriteria = searchCriteria;
        // Resetting to 1 makes onData replace the rows instead of appending to results from the
        // old criteria.
        pageNum = 1;
        loadGoods();
    }

    @Override
    protected void tryLazyLoad() {
        super.tryLazyLoad();
        // Each lazy-load attempt also returns the list to its top.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void EventMessage(EventMessage event) {
        // Load-more is re-enabled only for events with what 1 whose arg1 equals this fragment's
        // categoryIndex.
        if (event.what == 1 && event.arg1 == categoryIndex) {
            goodsAdapter.setEnableLoadMore(true);
        }
    }

    public void loadGoods() {
        String url = "/goods/query";
        String jsonParams = buildParams();
        HttpClient.getInstance().post(this, url, jsonParams, new DataMessageCallback<DataMessage<GoodstypeListBean>>() {
            @Override
            public void onData(DataMessage<GoodstypeListBean> response) {
                if (response.getCode() == 200) {
                    // Page 1 replaces the rows; later pages append.
                    if (pageNum == 1) {
                        goodsAdapter.replaceData(response.getData().getRows());
                    } else {
                        goodsAdapter.addData(response.getData().getRows());
                    }
                    // With 25 goods and page size 10, page 3 is the last, so the footer ends there
                    // instead of requesting more.
                    if (isLastPage(response.getData().getTotal(), pageNum)) {
                        goodsAdapter.loadMoreEnd();
                    } else {
                        goodsAdapter.loadMoreComplete();
                    }
                } else {
                    // A non-200 code shows the message. A pending load-more is failed and its
                    // page number restored.
                    showToast11("" + response.getMessage());
                    if (pageNum > 1) {
                        pageNum--;
                        goodsAdapter.loadMoreFail();
                    }
                }
                // Runs after both success and error codes, so an empty result on page 1 switches
                // to the empty page.
                updateEmptyState();
                postEvent(new EventMessage(1, 1011));
            }

            @Override
            public void onApiError(ApiException e) {
                postEvent(new EventMessage(1, 1011));
                // A failed load-more lowers pageNum, so the next attempt requests the same page
                // again.
                if (pageNum > 1) {
                    pageNum--;
                    goodsAdapter.loadMoreFail();
                }
                // With rows already shown, only a toast appears. Otherwise the whole layout
                // switches to the no-network page when offline, or to the empty page on other
                // errors.
                if (!AppUtils.isNetworkConnected(getActivity2())) {
                    // 没有网络
                    if (goodsAdapter.getData() != null && goodsAdapter.getData().size() != 0) {
                        showToast11("网络异常！");
                    } else {
                        loadingLayout.setStatus(LoadingLayout.NO_NETWORK);
                    }
                } else {
                    // 加载异常
                    if (goodsAdapter.getData() != null && goodsAdapter.getData().size() != 0) {
                        showToast11("页面出错了！");
                    } else {
                        loadingLayout.setStatus(LoadingLayout.EMPTY);
                    }
                }
            }
        });
    }

    public String buildParams() {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("numPerPage", Integer.valueOf(pageSize));
        jsonParams.put("pageNum", Integer.valueOf(pageNum));
        // catId is sent only when positive; 0 from the empty constructor requests goods without a
        // category filter.
        if (catId > 0) {
            jsonParams.put("catId", Integer.valueOf(catId));
        }
        // order is always sent, while sort is added only when non-empty.
        jsonParams.put("order", searchCriteria.order);
        if (!TextUtils.isEmpty(searchCriteria.sort)) {
            jsonParams.put("sort", searchCriteria.sort);
        }
        return jsonParams.toJson2();
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        // Offline, the footer shows failure and pageNum stays unchanged.
        if (AppUtils.isNetworkConnected(getActivity2())) {
            pageNum++;
            loadGoods();
        } else {
            goodsAdapter.loadMoreFail();
        }
    }

    public boolean isLastPage(int totalVideo, int pageNum) {
        // Ceiling division: 25 goods give 3 pages and 30 give 3. A total of 0 gives 0 pages, so
        // page 1 already counts as last.
        int mTotalPage = (totalVideo % pageSize == 0 ? totalVideo / pageSize : totalVideo / pageSize + 1);
        if (pageNum >= mTotalPage) return true; //已加载全部
        else return false;               //未加载全部
    }

    @Override
    protected void onInvisible() {
        // Loaded images are cleared both when the fragment becomes invisible and before its view
        // is destroyed.
        ImageLoaderHolder.getInstance().clear(getActivity2());
        super.onInvisible();
    }

    @Override
    public void onDestroyView() {
        ImageLoaderHolder.getInstance().clear(getActivity2());
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // 移除滚动监听
        recyclerView.removeOnScrollListener(scrollListener);
        super.onPause();
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    /**
     * Sets SUCCESS when the adapter has rows and EMPTY otherwise, changing the status only when it
     * differs.
     */
    public void updateEmptyState() {
        if (goodsAdapter.getData() != null && goodsAdapter.getData().size() != 0) {
            // 有数据
            if (loadingLayout.getStatus() != LoadingLayout.SUCCESS) {
                loadingLayout.setStatus(LoadingLayout.SUCCESS);
            }
        } else {
            // 没数据
            if (loadingLayout.getStatus() != LoadingLayout.EMPTY) {
                loadingLayout.setStatus(LoadingLayout.EMPTY);
            }
        }
    }
}
