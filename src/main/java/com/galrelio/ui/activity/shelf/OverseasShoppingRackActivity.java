/*
 * Shows shelf categories as tabs over a swipeable pager, with one rack fragment per category.
 * initViewPager builds empty fragment and title lists shared with the pager adapter. The
 * presenter's category callback fills those lists, adds tabs and refreshes the adapter.
 * showTypeMessage hides the loading dialog and picks the success, empty or no-network state.
 * Tapping the no-network page retries the load when a connection is back.
 */
package com.galrelio.ui.activity.shelf;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.vise.log.ViseLog;
import com.galrelio.R;
import com.galrelio.adapter.FragmentItemViewTitleAdapter;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.MainGoodsInfoBean;
import com.galrelio.bean.shelves.OverseasShelvesTypeBean;
import com.galrelio.mvp.presenter.ShelvesPresenter;
import com.galrelio.mvp.view.OverseasShelvesView;
import com.galrelio.ui.fragment.shelf.OverseasShoppingRackFragment;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.ToastUtils;
import com.galrelio.view.WrapContentHeightViewPager;
import com.galrelio.view.status.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class OverseasShoppingRackActivity extends TitleActivity<ShelvesPresenter> implements OverseasShelvesView{

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    WrapContentHeightViewPager mViewPager;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * These lists are handed to the adapter in initViewPager, and showShelvesTypes appends to them
     * before calling notifyDataSetChanged.
     */
    private List<Fragment> fragments;

    private List<String> titles;

    private FragmentItemViewTitleAdapter pagerAdapter;

    private long itemId;

    public static void start(long itemId) {
        if (itemId<=0){
            ToastUtils.show(MainApplication.getApplication(),"数据异常");
        }else{
            Intent intent=new Intent(MainApplication.getApplication(), OverseasShoppingRackActivity.class);
            intent.putExtra("itemId", itemId);
            MainApplication.getApplication().getActivity().startActivity(intent);
        }
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("海外精选");
        // Falls back to 0 when the "itemId" extra is missing.
        itemId=getIntent().getLongExtra("itemId",0);
        // This must run before loadShelvesTypes, because the callback appends to the lists and
        // adapter created here.
        initViewPager();
        showLoadingDialog(null);
        getPresenter().loadShelvesTypes(itemId);

        // Retrying reloads only when a network is available; otherwise it just toasts.
        loadingLayout.setNoNetworkView(R.layout.widget_nonetwork_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkConnected(getActivity2())) {
                    showLoadingDialog(null);
                    getPresenter().loadShelvesTypes(itemId);
                } else {
                    showToast("网络异常,请检查网络");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_overseas_shoppingrack;
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        pagerAdapter = new FragmentItemViewTitleAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setScroll(true);
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void showShelvesTypes(List<OverseasShelvesTypeBean> beans) {
        if (beans != null && beans.size() > 0) {
            ViseLog.d(beans.size());
            // More than 4 categories use scrolling tabs, so 5 scroll while 4 share the width.
            if (beans.size()>4){
                mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }else{
                mTabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
            // Each category adds a tab, a title and a fragment at the same index i, which keeps
            // the three lists aligned.
            for (int i = 0; i < beans.size(); i++) {
                mTabLayout.addTab(mTabLayout.newTab().setText(beans.get(i).getDisplayName()));
                titles.add(beans.get(i).getDisplayName());
                fragments.add(OverseasShoppingRackFragment.newInstance(i,beans.get(i)));
            }
            pagerAdapter.notifyDataSetChanged();
            // Setting the limit to the category count keeps every page alive instead of recreating
            // them while swiping.
            mViewPager.setOffscreenPageLimit(beans.size());
            // Links the tabs and the pager so that selecting either one moves the other.
            mTabLayout.setupWithViewPager(mViewPager);
        }else{
            // 空数据
            loadingLayout.setStatus(LoadingLayout.EMPTY);
        }
    }

    @Override
    public void showMainGoods(MainGoodsInfoBean bean) {

    }

    @Override
    public void showTypeMessage(int code, String errorMessage) {
        switch (code){
            case 200:
                showContent();
                hideLoading();
                break;
            case -1:
                hideLoading();
                if (!AppUtils.isNetworkConnected(getActivity2())){
                    showToast("网络异常,请检查网络");
                    // 无网络
                    loadingLayout.setStatus(LoadingLayout.NO_NETWORK);
                }else{
                    showToast("页面出错了！");
                    loadingLayout.setStatus(LoadingLayout.EMPTY);
                }
                break;
            default:
                hideLoading();
                showToast(errorMessage);
                // The empty state is chosen only while no category titles have loaded yet;
                // otherwise the loaded tabs stay visible.
                if (titles==null|| titles.size()==0){
                    loadingLayout.setStatus(LoadingLayout.EMPTY);
                }else{
                    showContent();
                }
                break;
        }
    }

    public void showContent() {
        // 0 为加载成功的状态
        if (loadingLayout.getStatus() != LoadingLayout.SUCCESS) {
            loadingLayout.setStatus(LoadingLayout.SUCCESS);
        }
    }
}
