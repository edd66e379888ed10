/*
 * Shows one overseas shelf category as a two-column staggered grid of goods under a banner image,
 * loaded page by page through ShelvesPresenter. The first load starts in initViews when isLazyInit
 * is true, or in lazyLoad when it is false. onRefresh resets to page 1, and onLoadMoreRequested
 * asks for the next page once a non-empty page has arrived. The presenter answers through
 * showMainGoods, which replaces or appends rows and decides whether more pages remain, and through
 * showTypeMessage, which stops the spinner and steps pageIndex back on failure. pageIndex,
 * pageCount and hasLoaded are the paging state these methods share.
 */
package com.galrelio.ui.fragment.shelf;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.GoodsNewViewAdapter;
import com.galrelio.base.BaseFragment;
import com.galrelio.bean.MainGoodsInfoBean;
import com.galrelio.bean.shelves.OverseasShelvesTypeBean;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.mvp.presenter.ShelvesPresenter;
import com.galrelio.mvp.view.OverseasShelvesView;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.util.app.GoodsTrackUtil;
import com.galrelio.view.DividerGridItemDecoration;
import com.galrelio.view.scrollablelayoutlib.ScrollableHelper;
import com.galrelio.view.scrollablelayoutlib.ScrollableLayout;
import com.galrelio.view.status.LoadingLayout;

import java.util.List;

/**
 * 货架商品
 */
public class OverseasShoppingRackFragment extends BaseFragment<ShelvesPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildLongClickListener, BaseQuickAdapter.RequestLoadMoreListener, OverseasShelvesView{

    private GoodsNewViewAdapter goodsAdapter;

    //货架分类
    private OverseasShelvesTypeBean shelvesType;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;

    private int categoryId;
    /**
     * Sent to the presenter as a string; computePageCount divides by the same 10.
     */
    private String pageSize = "10";
    /**
     * 1-based index of the page last requested; a failed later page is rolled back in
     * showTypeMessage.
     */
    private int pageIndex = 1;
    private int pageCount = 1;
    private boolean lazyInit = false;
    /**
     * Stays false until a non-empty page arrives, and blocks load-more requests until then.
     */
    private boolean hasLoaded = false;

    /**
     * Defaults isLazyInit to false, so the first load waits for lazyLoad.
     */
    public static OverseasShoppingRackFragment newInstance(int categoryId,OverseasShelvesTypeBean typeBeans){
        return newInstance(categoryId,typeBeans,false);
    }

    public static OverseasShoppingRackFragment newInstance(int categoryId,OverseasShelvesTypeBean typeBeans,boolean isLazyInit) {
        OverseasShoppingRackFragment fragment = new OverseasShoppingRackFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", categoryId);
        bundle.putBoolean("isLazyInit", isLazyInit);
        bundle.putSerializable("typeBean", typeBeans);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.color_feba14, R.color.color_FFBB13);

        setupRecyclerView();

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if(bundle!=null){
                categoryId = bundle.getInt("id");
                lazyInit = bundle.getBoolean("isLazyInit");
                shelvesType= (OverseasShelvesTypeBean) bundle.getSerializable("typeBean");
                // With isLazyInit true, the first load starts as soon as the views exist, and
                // lazyLoad then skips it.
                if(shelvesType!=null && lazyInit){
                    swipeLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        }
        loadingLayout.setNoNetworkView(R.layout.widget_nonetwork_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the no-network view retries only when the network is back; otherwise it
                // does nothing.
                if (AppUtils.isNetworkConnected(getActivity2())){
                    showContent();
                    swipeLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Loads here only when initViews did not already start the first load.
        if (!lazyInit){
            swipeLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_overseas_shoppingrack;
    }

    private void setupRecyclerView() {
        //ScrollableLayout VIEW
        scrollableLayout.getHelper().setScrollChildProvider(new ScrollableHelper.ScrollChildProvider() {
            @Override
            public View getScrollableView() {
                return recyclerView;
            }
        });
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Pull-to-refresh is allowed only while the scroll offset is 20 or less. This
                // listener is also the only place that turns it back on after a load-more disables
                // it.
                if (currentY>20){
                    if (swipeLayout.isEnabled()) {
                        swipeLayout.setEnabled(false);
                    }
                }else {
                    if (!swipeLayout.isEnabled()) {
                        swipeLayout.setEnabled(true);
                    }
                }
            }
        });

        goodsAdapter = new GoodsNewViewAdapter();
        goodsAdapter.setOnItemChildLongClickListener(this);
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter data directly, and the bean's id and normId select
                // the details page to open.
                MainGoodsInfoBean.RowsBean bean  = (MainGoodsInfoBean.RowsBean) goodsAdapter.getData().get(position);
                /** "moduleName"类型："货架商品" */

                GoodsTrackUtil.openGoodsDetails(bean.getId(),bean.getNormId(),"货架商品","","asc");
            }
        });

        goodsAdapter.setOnLoadMoreListener(this,recyclerView);
        goodsAdapter.disableLoadMoreIfNotFullPage();
        goodsAdapter.openLoadAnimation(1);
        // BaseQuickAdapter asks for the next page once the user is within 3 items of the end.
        goodsAdapter.setPreLoadNumber(3);
        goodsAdapter.setEnableLoadMore(true);
        goodsAdapter.setPlaceholderVisible(true);

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity2(), DensityUtil.dp2px(getActivity2(), 10.0F), R.color.color_F7F7F7));
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void showShelvesTypes(List<OverseasShelvesTypeBean> data) {
    }

    @Override
    public void showMainGoods(MainGoodsInfoBean data) {
        // 主要商品数据加载
        if (data!=null && data.getRows()!=null && data.getRows().size()>0){
            hasLoaded = true;
            // Page 1 (from a refresh) also sets the banner from shelvesType and replaces all rows;
            // later pages are appended.
            if (pageIndex<=1){
                ImageLoaderHolder.getInstance().display(imageView,shelvesType.getBannerImgUrl());
                goodsAdapter.replaceData(data.getRows());
            }else {
                swipeLayout.setEnabled(false);
                goodsAdapter.addData(data.getRows());
            }
            // Example: a total of 25 gives pageCount 3, so after page 3 loadMoreEnd stops further
            // requests.
            if (data != null) pageCount = computePageCount(data.getTotal());
            if (pageIndex >= pageCount) goodsAdapter.loadMoreEnd();
            else {
                goodsAdapter.loadMoreComplete();
            }
        }else {
            // An empty answer shows the empty status only when no rows are on screen; rows from
            // earlier pages stay.
            if (goodsAdapter.getData()==null || goodsAdapter.getData().size() ==0) {
                loadingLayout.setStatus(LoadingLayout.EMPTY);
            }
        }
    }

    /**
     * Ceiling division by 10: a total of 30 gives 3, 31 gives 4, and 0 gives 0.
     */
    public int computePageCount(int totalCount) {
        return (totalCount % 10 == 0) ? (totalCount / 10) : ((totalCount / 10) + 1);
    }

    @Override
    public void showTypeMessage(int code, String message) {
        // Every answer ends the refresh spinner, whether it succeeded or failed.
        swipeLayout.setRefreshing(false);
        if (code == 200) {
            // 成功
            showContent();
        } else if (code == -1) {
            // A failed later page steps pageIndex back, so if page 3 fails the next load-more asks
            // for page 3 again.
            if (pageIndex > 1) {
                showToast11("加载失败,请重试");
                pageIndex--;
                goodsAdapter.loadMoreFail();
            } else if (!AppUtils.isNetworkConnected(getActivity2())) {
                showToast11("网络异常,请检查网络");
                loadingLayout.setStatus(LoadingLayout.NO_NETWORK);
            } else {
                showToast11("页面出错了！");
                loadingLayout.setStatus(LoadingLayout.EMPTY);
            }
        } else {
            showToast11(message);
            // Other codes show the server message, then follow the same rollback or empty-status
            // rule as -1.
            if (pageIndex > 1) {
                pageIndex--;
                goodsAdapter.loadMoreFail();
            } else {
                loadingLayout.setStatus(LoadingLayout.EMPTY);
            }
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // shelvesType must be set from the arguments before this runs, since its group id is read
        // here; each refresh restarts at page 1.
        getPresenter().loadGoodsInfo(""+shelvesType.getGroupId(), pageSize, pageIndex);
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }

    @Override
    public void onDestroyView() {
        // Clears the images loaded for the host activity before the view hierarchy is torn down.
        ImageLoaderHolder.getInstance().clear(getActivity2());
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreRequested() {
        if (hasLoaded){
            // Pull-to-refresh stays off while a later page loads.
            swipeLayout.setEnabled(false);
            pageIndex++;
            getPresenter().loadGoodsInfo(""+shelvesType.getGroupId(), pageSize, pageIndex);
        }
    }

    public void showContent() {
        // Sets SUCCESS only when the status differs, which avoids a redundant change.
        if (loadingLayout.getStatus()!=LoadingLayout.SUCCESS){
            loadingLayout.setStatus(LoadingLayout.SUCCESS);
        }
    }
}
