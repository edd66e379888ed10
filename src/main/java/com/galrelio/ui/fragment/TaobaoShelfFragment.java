/*
 * Shows one shelf position's goods in a two-column grid, fetched over HTTP either as pages of
 * pageSize items or, for category "-1", as one unpaged list. lazyLoad and event 400 both go
 * through loadGoods, while load-more calls onLoadMoreRequested, which advances pageNum and queries
 * the next page. Both requests post event 401 once a response or an error arrives. pageNum is
 * shared by buildPageParams, the response handler that chooses between replace and append, and the
 * event-400 reset.
 */
package com.galrelio.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.TaobaoTypeListAdapter;
import com.galrelio.base.BaseFragment;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.TaobaoShelfFragBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.view.DividerGridItemDecoration;
import com.galrelio.view.scrollablelayoutlib.ScrollableHelper;

import java.util.List;

public class TaobaoShelfFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, ScrollableHelper.ScrollChildProvider {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TaobaoTypeListAdapter adapter;


    /**
     * Sent as numPerPage and also used by isLastPage, so the two always agree.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    private String positionId;
    private String categoryId;


    /**
     * Takes the layout code as positionId; the no-argument constructor leaves both ids null, so a
     * paged query then sends neither id and orders by desc.
     */
    @SuppressLint("ValidFragment")
    public TaobaoShelfFragment(String layoutCode, String categoryId) {
        this.positionId = layoutCode;
        this.categoryId = categoryId;
    }

    public TaobaoShelfFragment() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        adapter = new TaobaoTypeListAdapter();
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Keeps load-more from triggering while the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setEnableLoadMore(true);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        int margin = DensityUtil.dp2px(getActivity2(), 10);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity2(), margin, R.color.color_f2f2f2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {
        loadGoods();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobao_shelf;
    }


    @Override
    protected void tryLazyLoad() {
        super.tryLazyLoad();
        if (recyclerView != null) {
            // Scrolls back to the top on every lazy-load attempt, after the base class has run.
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void EventMessage(EventMessage msg) {
        switch (msg.what) {
            case 400:
                // Starting again from page 1 makes the next response replace the list instead of
                // appending to it.
                pageNum = 1;
                loadGoods();
                break;
        }
    }

    // Category "-1" means a manually curated list without paging
    public void loadGoods() {
        if ("-1".equals(categoryId)) {
            loadManualGoods();
            // The manual list has no pages, so load-more is switched off.
            adapter.setEnableLoadMore(false);
        } else {
            queryGoodsPage();
        }
    }

    public void queryGoodsPage() {
        HttpClient.getInstance().post(this, "/shelf/queryGoodsPagesByPositionId", buildPageParams(), new DataMessageCallback<DataMessage<TaobaoShelfFragBean>>() {
            @Override
            public void onData(DataMessage<TaobaoShelfFragBean> messages) {
                // Posted before the code is checked, so listeners hear about success and failure
                // alike.
                postEvent(new EventMessage(401));
                if (messages.getCode() == 200) {
                    if (pageNum == 1)
                        adapter.replaceData(messages.getData().getContent());
                    else
                        adapter.addData(messages.getData().getContent());
                    // Ends load-more once the current page reaches the computed page count.
                    if (isLastPage(messages.getData().getTotalElements(), pageNum)) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    // A non-200 code shows the server message and stops further load-more.
                    showToast11(messages.getMessage() + "");
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onApiError(ApiException e) {
                adapter.loadMoreEnd();
                postEvent(new EventMessage(401));
            }
        });
    }

    public void loadManualGoods() {
        HttpClient.getInstance().post(this, "/shelf/manualGoodsList", new JsonParams()
                .put("positionId", positionId)
                .toJson2(), new DataMessageCallback<DataMessage<List<TaobaoShelfFragBean.ContentBean>>>() {
            @Override
            public void onData(DataMessage<List<TaobaoShelfFragBean.ContentBean>> messages) {
                postEvent(new EventMessage(401));
                if (messages.getCode() == 200) {
                    // Null data keeps the current list; load-more is ended in every case.
                    if (messages.getData() != null)
                        adapter.replaceData(messages.getData());
                } else {
                    showToast11(messages.getMessage() + "");
                }
                adapter.loadMoreEnd();
            }

            @Override
            public void onApiError(ApiException e) {
                adapter.loadMoreEnd();
                postEvent(new EventMessage(401));
            }
        });
    }

    public boolean isLastPage(int total, int page) {
        // For example, a total of 35 gives 4 pages, so page 4 is the last; a total of 0 gives 0
        // pages, so page 1 already counts as last.
        int totalPage = total % pageSize == 0 ? total / pageSize : (total / pageSize + 1);
        return page >= totalPage;
    }


    public String buildPageParams() {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("numPerPage", pageSize);
        jsonParams.put("pageNum", pageNum);
        // positionId is sent only when non-empty; a non-empty categoryId switches the order to
        // asc, and otherwise the order is desc.
        if (!TextUtils.isEmpty(positionId)) {
            jsonParams.put("positionId", positionId);
        }
        if (!TextUtils.isEmpty(categoryId)) {
            jsonParams.put("categoryId", categoryId);
            jsonParams.put("order", "asc");
        } else {
            jsonParams.put("order", "desc");

        }
        return jsonParams.toJson2();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onLoadMoreRequested() {
        pageNum++;
        queryGoodsPage();
    }


    @Override
    public void onDestroy() {
        // The image loader is cleared here and again in onDestroyView.
        ImageLoaderHolder.getInstance().clear(getActivity2());
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        ImageLoaderHolder.getInstance().clear(getActivity2());
        super.onDestroyView();
    }
}
