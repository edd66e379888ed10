/*
 * Shows a two-pane goods category screen: a vertical list of top-level categories and a ViewPager
 * with one child fragment per category. On lazy load it shows a loading dialog and asks the
 * presenter for the categories and the message count. The presenter answers through
 * showCategories, showApiError and showMessage. showSubCategories rebuilds the shared fragments
 * list and the pager adapter together, so row i in the category list always matches page i.
 * Tapping a row selects it and jumps the pager to the same index, and the no-network page retries
 * the category load once a connection exists.
 */
package com.galrelio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.GoodsLevelCategoryAdapter;
import com.galrelio.adapter.MainFragmentPageAdapter;
import com.galrelio.application.MainApplication;
import com.galrelio.base.BaseActivity;
import com.galrelio.base.BaseFragment;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.GoodsCategoryBean;
import com.galrelio.comm.config.G;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.CategoryPresenter;
import com.galrelio.mvp.view.GoodsCategoryView;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.MerchandiseSearchActivity;
import com.galrelio.ui.activity.message.MessageCenterActivity;
import com.galrelio.util.app.AppUtils;
import com.galrelio.view.WrapContentHeightViewPager;
import com.galrelio.view.status.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类界面
 */
public class GoodsClassificationFragment extends BaseFragment<CategoryPresenter> implements GoodsCategoryView {
    /**
     * The four bound views are assigned by GoodsClassificationFragment_ViewBinding and set back to
     * null by its unbind, which is why onResume and tryLazyLoad null-check messageText.
     */
    @BindView(R.id.primary_categories)
    RecyclerView primaryCategories;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.messageText)
    TextView messageText;
    @BindView(R.id.viewPager)
    WrapContentHeightViewPager viewPager;
    /**
     * Gate for event-driven reloads in EventMessage: a reload clears it, and only an event whose
     * arg1 is -1 sets it again, so repeated events cause one reload.
     */
    private boolean shouldRefresh=true;
    /**
     * The same list instance is handed to pageAdapter; showSubCategories clears and refills it in
     * place.
     */
    private List<Fragment> fragments;
    MainFragmentPageAdapter pageAdapter;
    GoodsLevelCategoryAdapter primaryAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_classification;
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The retry tap does nothing while the device reports no connection, so the no-network
        // page stays until a tap made while online.
        loadingLayout.inflateLayout(R.layout.widget_nonetwork_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkConnected(getActivity2())) {
                    ((BaseActivity) getActivity2()).showLoadingDialog(null);
                    getPresenter().loadCategories();
                }
            }
        });
        // showSubCategories uses fragments, pageAdapter and primaryAdapter, so both initializers
        // must have run before any category result arrives.
        initPageAdapter();
        initPrimaryCategories();
    }
    private void initPageAdapter() {
        fragments = new ArrayList<>();
        pageAdapter = new MainFragmentPageAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapter);
    }

    /**
     * Handles the search bar and the message entry, told apart by view id; with no stored user,
     * the message entry opens LoginActivity instead of the message center.
     */
    @OnClick({R.id.topbar_edt_seek_layout, R.id.messageLayout})
    public void searcOnClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_edt_seek_layout:
                startActivity(MerchandiseSearchActivity.createIntent(getContext()));
                break;

            case R.id.messageLayout:
                    if(MainApplication.getApplication().getUser_2()==null){
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }else{
                        startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                    }
                break;
        }
    }
    private void initPrimaryCategories() {
        primaryAdapter = new GoodsLevelCategoryAdapter();
        primaryCategories.setLayoutManager(new LinearLayoutManager(getContext()));
        primaryCategories.setAdapter(primaryAdapter);
        primaryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row position and page position line up because showSubCategories builds page i
                // from rows.get(i); passing false jumps straight to the page without scrolling.
                primaryAdapter.setSelectedPosition(position);
                viewPager.setCurrentItem(position,false);
            }
        });
    }
    @Override
    public void lazyLoad() {
        ((BaseActivity) getActivity2()).showLoadingDialog(null);
        getPresenter().loadCategories();
        getPresenter().loadMessageCount();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (G.isLogin()) {
            getPresenter().loadMessageCount();
        } else {
            if (messageText != null) {
                messageText.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // Dismisses any loading dialog so it does not stay up after the fragment stops being
        // visible.
        dismissLoading();
    }
    @Override
    protected void tryLazyLoad() {
        super.tryLazyLoad();
        if (G.isLogin()) {
            getPresenter().loadMessageCount();
        } else {
            if (messageText != null) {
                messageText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showCategories(List<GoodsCategoryBean> list) {
        ((BaseActivity) getActivity2()).hideLoading();
        showSubCategories(list);
    }

    @Override
    public void showSubCategories(List<GoodsCategoryBean> rows) {
        // Clearing first makes a reload replace the pages rather than append; an empty rows list
        // leaves no pages and an empty category list.
        fragments.clear();
        primaryAdapter.replaceData(rows);
        for (int i = 0; i < rows.size(); i++) {
            // Each page receives its index and its category; the index is what pairs it with the
            // list row.
            fragments.add(GoodsClassificationSecondaryAdapter.newInstance(i, rows.get(i)));
        }

        pageAdapter.replaceFragments( fragments);
        showContent();
    }

    @Override
    public void showApiError(ApiException ex) {
        ((BaseActivity) getActivity2()).hideLoading();
        // showErrorState decides between a full-page state and a toast.
        showErrorState();
    }
    @Override
    public void showToast(String msg) {
        messageText.setVisibility(View.GONE);
    }

    @Override
    public void showSecondError(ApiException ex) {
        messageText.setVisibility(View.GONE);
    }
    @Override
    public void showMessage(String msg) {
        // The count arrives as a string: "0" hides the badge, and any other value, e.g. "3", is
        // shown as is without being parsed.
        if ("0".equals(msg)) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setText(msg);
            messageText.setVisibility(View.VISIBLE);
        }
    }
    public void showContent() {
        // Only sets the status when it differs, so repeated successes don't reset the layout.
        if (loadingLayout.getStatus() != LoadingLayout.SUCCESS) {
            loadingLayout.setStatus(LoadingLayout.SUCCESS);
        }
    }

    public void showErrorState() {
        // Four outcomes from connectivity and existing data: with no categories shown, the page
        // switches to NO_NETWORK (offline) or EMPTY (online); with categories shown, they stay and
        // only a toast appears.
        if (!AppUtils.isNetworkConnected(getActivity2())) {
            if (primaryAdapter.getData() == null || primaryAdapter.getData().size() == 0) {
                loadingLayout.setStatus(LoadingLayout.NO_NETWORK);
            } else {
                showToast11("网络异常，请检查网络");
            }
        } else {
            if (primaryAdapter.getData() == null || primaryAdapter.getData().size() == 0) {
                loadingLayout.setStatus(LoadingLayout.EMPTY);
            } else {
                showToast11("页面出错了！");
            }
        }
    }
    @Override
    public void EventMessage(EventMessage event) {
        // Only events with what 204 matter. E.g. arg1 values 5, 7, -1, 5 in turn reload on the
        // first 5, skip the 7 because the gate is closed, reopen it on -1, and reload on the last
        // 5.
        if (event.what == 204) {
            if (event.arg1 != -1 && shouldRefresh) {
                shouldRefresh = false;
                getPresenter().loadCategories();
            } else if (event.arg1 == -1) {
                shouldRefresh = true;
            }
        }
    }
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
