/*
 * Shows a shelf as a banner above a tab strip and a pager with one TaobaoShelfFragment per tab.
 * initViewAndData closes the screen at once when no shelf id was passed. Otherwise it wires the
 * scroll, refresh and pager listeners, then asks TaobaoShelfPresenter for the shelf, whose answer
 * arrives in showShelf. showShelf fills the tabs and the fragments list in matching order, so a
 * tab index, a pager position and a row in the category dialog all name the same fragment. Pull
 * refresh only posts an event bus message, and the spinner stops when an event with what 401 comes
 * back.
 */
package com.galrelio.ui.activity.shelf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.vise.log.ViseLog;
import com.galrelio.R;
import com.galrelio.adapter.MainItemViewadapter;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.TaobaoShelfBean;
import com.galrelio.http.ApiException;
import com.galrelio.image.ImageHelper;
import com.galrelio.mvp.presenter.TaobaoShelfPresenter;
import com.galrelio.mvp.view.TaobaoShelfView;
import com.galrelio.ui.dialog.ListSelectDialog;
import com.galrelio.ui.fragment.TaobaoShelfFragment;
import com.galrelio.view.WrapContentHeightViewPager;
import com.galrelio.view.scrollablelayoutlib.ScrollableLayout;

import java.util.ArrayList;
import java.util.List;

public class TaobaoShelfActivity extends TitleActivity<TaobaoShelfPresenter> implements SwipeRefreshLayout.OnRefreshListener, TaobaoShelfView {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.banner_guide_content)
    BGABanner mContentBanner;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.viewPager)
    WrapContentHeightViewPager viewPager;
    private MainItemViewadapter pagerAdapter;

    private TaobaoShelfBean shelfBean;
    /**
     * Shared with pagerAdapter; showShelf adds to this same list and then calls
     * notifyDataSetChanged, so its order must stay in step with the tabs.
     */
    private List<Fragment> fragments;
    @BindView(R.id.tab_lelayout)
    TabLayout tabLayout;
    /**
     * Index of the selected tab, also passed to the category dialog as its preselected row.
     */
    private int currentTabIndex = 0;
    private String shelfId;
    @BindView(R.id.lt_label)
    LinearLayout ltLabel;

    public static void start(Context context, String storeId) {
        Intent intent = new Intent(MainApplication.getApplication().getActivity(), TaobaoShelfActivity.class);
        intent.putExtra("id", storeId);
        MainApplication.getApplication().getActivity().startActivity(intent);
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        shelfId = getIntent().getStringExtra("id");
        // Without a shelf id nothing is loaded and the screen closes.
        if (TextUtils.isEmpty(shelfId)) {
            ViseLog.d("TaobaoShelfActivity>>>货架ID未设置>>>>>");
            finish();
        } else {
            initScrollListener();
            initSwipeRefresh();
            initViewPager();
            getPresenter().loadTaobaoShelf(shelfId);
        }
    }

    private void initScrollListener() {
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                ViseLog.d("currentY=" + currentY + "    maxY=" + maxY);
                // Pull refresh works only near the top: at currentY 21 the swipe layout is
                // disabled, and at 20 or less it is enabled again, so a downward drag inside
                // scrolled content is not taken as a refresh.
                if (currentY > 20) {
                    if (swipeLayout.isEnabled()) {
                        swipeLayout.setEnabled(false);
                    }
                } else if (!swipeLayout.isEnabled()) {
                    swipeLayout.setEnabled(true);
                }
            }
        });
    }

    private void initSwipeRefresh() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.color_feba14, R.color.color_FFBB13);
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab taps and dialog choices both end here, moving the pager to the same index.
                currentTabIndex = tab.getPosition();
                viewPager.setCurrentItem(currentTabIndex);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        pagerAdapter = new MainItemViewadapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Points the scrollable layout at the newly shown fragment's scroll child and
                // returns it to the top; the cast relies on every page being a
                // TaobaoShelfFragment, as showShelf creates them.
                scrollableLayout.getHelper().setScrollChildProvider((TaobaoShelfFragment) fragments.get(position));
                scrollableLayout.scrollTo(0, 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobao_shelf;
    }

    @Override
    public void showShelf(TaobaoShelfBean shelfBean) {
        this.shelfBean = shelfBean;
        if (shelfBean != null) {
            // With no categories, one tab with a fragment whose category is null is created and
            // the ltLabel row is hidden.
            if (shelfBean.getGoodsCategoryDtoList() == null || shelfBean.getGoodsCategoryDtoList().size() == 0) {
                tabLayout.addTab(tabLayout.newTab().setText("全部"));
                ltLabel.setVisibility(View.GONE);
                ViseLog.d(shelfId);
                fragments.add(new TaobaoShelfFragment(shelfId, null));
                pagerAdapter.notifyDataSetChanged();
                scrollableLayout.getHelper().setScrollChildProvider((TaobaoShelfFragment) fragments.get(0));
                swipeLayout.setRefreshing(false);
                loadBanners(shelfBean.getBannerSimpleDtoList());
            } else {
                // Fragment category arguments by tab: the first tab gets null, the tab added for
                // AUTOANDMANUAL gets "-1", then each category gets its id as a string; two
                // categories with AUTOANDMANUAL give four tabs at indices 0 to 3.
                tabLayout.addTab(tabLayout.newTab().setText("全部"));
                fragments.add(new TaobaoShelfFragment(shelfId, null));
                if ("AUTOANDMANUAL".equals(shelfBean.getRecommandType())) {
                    tabLayout.addTab(tabLayout.newTab().setText("推荐"));
                    fragments.add(new TaobaoShelfFragment(shelfId, "-1"));
                }
                for (int i = 0; i < shelfBean.getGoodsCategoryDtoList().size(); i++) {
                    tabLayout.addTab(tabLayout.newTab().setText(shelfBean.getGoodsCategoryDtoList().get(i).getCategoryName()));
                    fragments.add(new TaobaoShelfFragment(shelfId, shelfBean.getGoodsCategoryDtoList().get(i).getId() + ""));
                }
                if (fragments != null && fragments.size() > 0) {
                    pagerAdapter.notifyDataSetChanged();
                    // Keeps every page alive, so switching tabs does not recreate fragments.
                    viewPager.setOffscreenPageLimit(fragments.size());
                    // The first fragment is set by hand because ViewPager does not call
                    // onPageSelected for the initial page.
                    scrollableLayout.getHelper().setScrollChildProvider((TaobaoShelfFragment) fragments.get(0));
                    swipeLayout.setRefreshing(false);
                    loadBanners(shelfBean.getBannerSimpleDtoList());
                }
            }
        }
    }

    public void loadBanners(List<TaobaoShelfBean.BannerSimpleDtoListBean> bannerSimpleDtoList) {
        // A null or empty list leaves the banner untouched.
        if (bannerSimpleDtoList != null && bannerSimpleDtoList.size() > 0) {
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < bannerSimpleDtoList.size(); i++) {
                urls.add(bannerSimpleDtoList.get(i).getBannerImageUrl());
            }
            ImageHelper.setupBanner(mContentBanner, urls, null);
        }
    }

    @Override
    public void showApiError(ApiException error) {

    }

    @Override
    public void EventMessage(EventMessage eventMessage) {
        // An event with what 401 stops the spinner started by a pull refresh; 688 or 689 with a
        // matching arg1 closes the screen.
        if (eventMessage.what == 401) {
            swipeLayout.setRefreshing(false);
        }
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
        // Refresh is requested through the event bus with what 400 instead of through the
        // presenter, and the spinner keeps running until EventMessage receives 401.
        postEvent(new EventMessage(400));
    }

    @OnClick(R.id.fl_select)
    public void onShowClick() {
        // The dialog opens only when categories exist; its rows are built in the same order as the
        // tabs in showShelf, so the chosen index maps straight to a tab.
        if (shelfBean != null && shelfBean.getGoodsCategoryDtoList() != null && shelfBean.getGoodsCategoryDtoList().size() > 0) {
            List<String> categpries = new ArrayList<>();
            categpries.add("全部");
            if ("AUTOANDMANUAL".equals(shelfBean.getRecommandType())) {
                categpries.add("推荐");
            }
            for (int i = 0; i < shelfBean.getGoodsCategoryDtoList().size(); i++) {
                categpries.add(shelfBean.getGoodsCategoryDtoList().get(i).getCategoryName());
            }
            ListSelectDialog dialog = new ListSelectDialog(getActivity2(), categpries, currentTabIndex);
            dialog.setSelectListener(new ListSelectDialog.SelectListener() {
                @Override
                public void onDismissed(DialogInterface dialogInterface, int i) {
                    currentTabIndex = i;
                    TabLayout.Tab tab = tabLayout.getTabAt(currentTabIndex);
                    // getTabAt returns null for an index outside the strip, and the choice is then
                    // ignored; selecting a tab runs onTabSelected, which moves the pager.
                    if (tab != null) {
                        tab.select();
                    }
                }
            });
            dialog.showAtBottom();
        }
    }
}
