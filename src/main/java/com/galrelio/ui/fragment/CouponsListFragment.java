/*
 * Lists coupons in pages for the status named by the fragment's tag: UNUSED, USED or EXPIRED.
 * initViews requests page 1 through the presenter, which calls showCoupons or showApiError back.
 * showCoupons appends each page and ends load-more on a short page. onLoadMoreRequested raises
 * pageNum and requests the next page. An error hides the list behind an error layout, and a tap on
 * that layout clears the rows and restarts from page 1.
 */
package com.galrelio.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.CouponsListAdapter;
import com.galrelio.base.BaseFragment;
import com.galrelio.bean.CouponsListBean;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.CouponsPresenter2;
import com.galrelio.mvp.view.CouponsSelectView;
import com.galrelio.view.EmptyView;

public class CouponsListFragment extends BaseFragment<CouponsPresenter2> implements BaseQuickAdapter.RequestLoadMoreListener, CouponsSelectView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    private CouponsListAdapter adapter;
    private View placeholderView;
    private int pageNum = 1;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getPresenter().loadCoupons(pageNum, (String) getTag2());

        adapter = new CouponsListAdapter(getActivity2(), null);
        recyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupons_list;
    }

    @Override
    public void showCoupons(CouponsListBean couponsListBean) {
        errorLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The status-specific empty view is set only when page 1 comes back without rows. A tag
        // other than the three listed sets none.
        if (pageNum == 1 && (couponsListBean == null || couponsListBean.getRows() == null || couponsListBean.getRows().size() <= 0)) {
            switch ((String) getTag2()) {
                case "UNUSED":
                    adapter.setEmptyView(new EmptyView(getActivity2(), "暂无未使用的优惠券", R.mipmap.ic_no_coupons));
                    break;
                case "USED":
                    adapter.setEmptyView(new EmptyView(getActivity2(), "暂无已使用的优惠券", R.mipmap.ic_no_coupons));
                    break;
                case "EXPIRED":
                    adapter.setEmptyView(new EmptyView(getActivity2(), "暂无已过期的优惠券", R.mipmap.ic_no_coupons));
                    break;
            }
        }


        // A response without rows stops further load-more requests and adds nothing.
        if (couponsListBean == null || couponsListBean.getRows() == null) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(couponsListBean.getRows());
            adapter.notifyDataSetChanged();
            // Fewer than 10 rows marks the last page; 7 rows end loading. Exactly 10 allows
            // another request, which ends loading if it returns none.
            if (couponsListBean.getRows().size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showApiError(ApiException e) {
        errorLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // Retry restarts at page 1. Rows already in the adapter are cleared, since showCoupons appends.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageNum = 1;
                adapter.setNewData(null);
                getPresenter().loadCoupons(pageNum, (String) getTag2());
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNum rises before the request, and the result arrives in showCoupons, which appends
        // it.
        pageNum++;
        getPresenter().loadCoupons(pageNum, (String) getTag2());
    }

    @Override
    public void postEvent(Object o) {
        super.postEvent(o);
    }

}
