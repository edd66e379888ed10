/*
 * Shows a list of rebate goods in a pull-to-refresh RecyclerView, with a status overlay for empty
 * and no-network states. Pull-to-refresh, the first lazy load and the no-network retry all end in
 * onRefresh, which asks RebatePresenter to reload. The presenter answers through showRebateList or
 * showApiError. Before display, sortByPosition reorders the entries by sell-position type, so the
 * banner and recommended entries lead and the list entry ends the page.
 */
package com.galrelio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrelio.R;
import com.galrelio.adapter.MainRebatesadapter;
import com.galrelio.application.MainApplication;
import com.galrelio.base.BaseFragment;
import com.galrelio.bean.GoodsHomepageRebateThreePlus;
import com.galrelio.http.ApiException;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.mvp.presenter.RebatePresenter;
import com.galrelio.mvp.view.HomepageRebateView;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.MerchandiseSearchActivity;
import com.galrelio.ui.activity.classification.TaobaoClassificationActivity;
import com.galrelio.ui.activity.message.MessageCenterActivity;
import com.galrelio.util.app.AppUtils;
import com.galrelio.view.status.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RebatesFragment extends BaseFragment<RebatePresenter> implements SwipeRefreshLayout.OnRefreshListener,
        HomepageRebateView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.messageLayout)
    RelativeLayout messageLayout;
    @BindView(R.id.messageText)
    TextView messageText;
    MainRebatesadapter rebatesAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.color_feba14, R.color.color_FFBB13);
        // The adapter starts with no data; content arrives only through replaceData in
        // showRebateList.
        rebatesAdapter = new MainRebatesadapter(getActivity2(), null);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(rebatesAdapter);
        // A retry from the no-network page happens only once a connection is back, leaving that
        // page before the spinner and the reload start.
        loadingLayout.setNoNetworkView(R.layout.widget_nonetwork_page).setOnClickListener(v -> {
            if (AppUtils.isNetworkConnected(getActivity2())) {
                showContent();
                swipeLayout.setRefreshing(true);
                onRefresh();
            }

        });
    }

    @Override
    public void lazyLoad() {
        // The status is forced to SUCCESS before the first load, so no overlay covers the list
        // while the spinner runs.
        loadingLayout.setStatus(LoadingLayout.SUCCESS);
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rebates;
    }

    @OnClick({R.id.iv_classification, R.id.topbar_edt_seek_layout, R.id.messageLayout})
    public void searcOnClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_edt_seek_layout:
                startActivity(MerchandiseSearchActivity.createIntent(getContext()));
                break;
            case R.id.iv_classification:
                TaobaoClassificationActivity.start(getActivity2());
                break;
            case R.id.messageLayout:
                if (MainApplication.getApplication().getUser_2() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showRebateList(List<GoodsHomepageRebateThreePlus> goodsRebateList) {
        // Stops the spinner, leaves any overlay state and replaces the whole data set with the
        // ordered list.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        showContent();
        rebatesAdapter.replaceData(sortByPosition(goodsRebateList));
    }

    @Override
    public void showApiError(ApiException cause) {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // Follows the same rule as load failures: a full-page NO_NETWORK or EMPTY state only when
        // the adapter holds nothing, otherwise a toast that keeps the shown items visible.
        if (!AppUtils.isNetworkConnected(getActivity2())) {
            if (rebatesAdapter.getData() == null || rebatesAdapter.getData().size() == 0) {
                loadingLayout.setStatus(LoadingLayout.NO_NETWORK);
            } else {
                showToast11("网络异常！");
            }
        } else {
            if (rebatesAdapter.getData() == null || rebatesAdapter.getData().size() == 0) {
                loadingLayout.setStatus(LoadingLayout.EMPTY);
            } else {
                showToast11("页面出错了！");
            }
        }
    }

    /**
     * Builds the order BANNER, RECOMMAND, every COMMON in input order, then LIST. Example: [LIST
     * a, COMMON b, BANNER c, COMMON d, RECOMMAND e] gives [c, e, b, d, a]. Any other type is
     * dropped, and an empty input gives an empty list; the input must not be null.
     */
    public List<GoodsHomepageRebateThreePlus> sortByPosition(List<GoodsHomepageRebateThreePlus> goodsRebateList) {
        List<GoodsHomepageRebateThreePlus> common = new ArrayList<>();
        List<GoodsHomepageRebateThreePlus> result = new ArrayList<>();
        Map<String, GoodsHomepageRebateThreePlus> sortMap = new HashMap<String, GoodsHomepageRebateThreePlus>();
        for (int i = 0; i < goodsRebateList.size(); i++) {
            GoodsHomepageRebateThreePlus goodsRabates = goodsRebateList.get(i);
            if ("COMMON".equals(goodsRabates.getSellPositionType())) {
                common.add(goodsRebateList.get(i));
            } else {
                // A later entry of the same non-COMMON type overwrites an earlier one, so only the
                // last of each type survives.
                sortMap.put(goodsRabates.getSellPositionType(), goodsRabates);
            }
        }

        if (sortMap.get("BANNER") != null) {
            result.add(sortMap.get("BANNER"));
        }

        if (sortMap.get("RECOMMAND") != null) {
            result.add(sortMap.get("RECOMMAND"));
        }

        if (common != null && common.size() > 0) {
            result.addAll(common);
        }

        if (sortMap.get("LIST") != null) {
            result.add(sortMap.get("LIST"));
        }


        return result;
    }

    @Override
    public void onRefresh() {
        // Every refresh path ends here, so the presenter's reload is the single source of new
        // data.
        getPresenter().reload();

    }

    @Override
    protected void onInvisible() {
        // Cached images for this activity are cleared whenever the fragment becomes invisible,
        // before the base class handles it.
        ImageLoaderHolder.getInstance().clear(getActivity2());
        super.onInvisible();
    }

    public void showContent() {
        // The status is set only when it differs, so repeated calls leave an already shown content
        // state untouched.
        if (loadingLayout.getStatus() != LoadingLayout.SUCCESS)
            loadingLayout.setStatus(LoadingLayout.SUCCESS);
    }
}
