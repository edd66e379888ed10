/*
 * Shows a category screen with a banner, a tab bar, a pager of ClassificationFragment pages and
 * four sort tabs. The presenter loads categories and calls back showClassifications, which adds
 * one tab and one fragment per category after a leading "全部" page. The shared criteria object
 * holds the selected category index and the sort field and order, and postEvent publishes it
 * whenever a sort tab is chosen or the user pulls to refresh. Event-bus messages start and stop
 * the refresh spinner and can close the activity.
 */
package com.galrelio.ui.activity.classification;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.galrelio.R;
import com.galrelio.adapter.MainItemViewadapter;
import com.galrelio.base.TitleActivity;
import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.bean.BannerBean;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.ProprietaryClassificationBean;
import com.galrelio.bean.SearchCriteria;
import com.galrelio.callback.LinkRouter;
import com.galrelio.http.ApiException;
import com.galrelio.image.ImageHelper;
import com.galrelio.mvp.presenter.BannerPresenter;
import com.galrelio.mvp.view.BannerView;
import com.galrelio.ui.activity.shelf.PreferredSpecialShelvesActivity;
import com.galrelio.ui.dialog.ListSelectDialog;
import com.galrelio.ui.fragment.ClassificationFragment;
import com.galrelio.view.WrapContentHeightViewPager;
import com.galrelio.view.scrollablelayoutlib.ScrollableLayout;

import java.util.ArrayList;
import java.util.List;

public class TaobaoClassificationActivity extends TitleActivity<BannerPresenter> implements SwipeRefreshLayout.OnRefreshListener, BannerView {

    @BindView(R.id.banner_guide_content)
    BGABanner mContentBanner;
    @BindView(R.id.tv_newGoods)
    TextView tvNewGoods;
    @BindView(R.id.iv_newGoods)
    ImageView ivNewGoods;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.iv_volume)
    ImageView ivVolume;
    @BindView(R.id.tab_lelayout)
    TabLayout tabLayout;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.viewPager)
    WrapContentHeightViewPager viewPager;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_synthesise)
    TextView tvSynthesise;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_volume)
    TextView tvVolume;

    /**
     * Holds the arrow icons of sort tabs 1 to 3, so tab i uses sortIcons.get(i - 1). Each icon's
     * tag stores its state: 0 neutral, 1 descending, 2 ascending.
     */
    List<ImageView> sortIcons;
    List<TextView> tabTextViews;
    MainItemViewadapter adapter;
    private List<Fragment> fragments;
    /**
     * Shared, mutable search state: index follows the selected category tab, while sort and order
     * follow the sort tabs.
     */
    private SearchCriteria criteria;
    /**
     * Stays null until showClassifications runs, which keeps onShowClick from opening the category
     * dialog.
     */
    List<ProprietaryClassificationBean> categories;

    public static void start(Context context) {
        Intent starter = new Intent(context, TaobaoClassificationActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_taobao_classification1;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // initTabsAndPager creates criteria and fragments, which the click handlers and
        // showClassifications rely on. loadData runs last because its result fills those
        // lists.
        initSwipeRefresh();
        initScrollListener();
        initTextAndIconLists();
        initTabsAndPager();
        loadData();
    }

    private void initSwipeRefresh() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.color_feba14, R.color.color_FFBB13);
    }

    private void initScrollListener() {
        // pull-to-refresh is only enabled while the content is scrolled near the top
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // With the content scrolled more than 20 pixels down, pull-to-refresh is turned
                // off so the swipe gesture reaches the scroll instead.
                if (currentY > 20) {
                    if (swipeLayout.isEnabled()) {
                        swipeLayout.setEnabled(false);
                    }
                } else {
                    if (!swipeLayout.isEnabled()) {
                        swipeLayout.setEnabled(true);
                    }
                }
            }
        });

    }

    private void initTabsAndPager() {
        criteria = new SearchCriteria();
        fragments = new ArrayList<>();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps criteria.index in step with the tab. The pager jumps without animation,
                // which fires onPageSelected below.
                criteria.index = tab.getPosition();
                viewPager.setCurrentItem(criteria.index, false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        adapter = new MainItemViewadapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Points the scroll helper at the visible fragment and scrolls back to the top.
                // Every page must be a ClassificationFragment for this cast to succeed.
                scrollableLayout.getHelper().setScrollChildProvider((ClassificationFragment) fragments.get(position));
                scrollableLayout.scrollTo(0, 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initTextAndIconLists() {
        tabTextViews = new ArrayList<>();
        tabTextViews.add(tvSynthesise);
        tabTextViews.add(tvNewGoods);
        tabTextViews.add(tvPrice);
        tabTextViews.add(tvVolume);
        sortIcons = new ArrayList<>();
        // Every sort icon starts in the neutral state 0, which selectSortTab reads.
        ivNewGoods.setTag(0);
        sortIcons.add(ivNewGoods);
        ivPrice.setTag(0);
        sortIcons.add(ivPrice);
        ivVolume.setTag(0);
        sortIcons.add(ivVolume);
    }

    public void loadData() {
        // The dialog shown here is hidden in showClassifications once the categories arrive.
        this.showLoadingDialog(null);
        getPresenter().createModel();
        getPresenter().loadClassifications();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void EventMessage(EventMessage event) {
        // For what 1, arg1 1011 stops the refresh spinner and 1010 starts it. The isRefreshing
        // checks avoid setting the same state again.
        switch (event.what) {
            case 1:
                if (event.arg1 == 1011) {
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                } else if (event.arg1 == 1010) {
                    if (!swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(true);
                    }
                }
                break;
        }
        // Closes the activity when both what and arg1 are 688, or both are 689.
        if (event.what == 688 && event.arg1 == 688) {
            finish();
        } else if (event.what == 689 && event.arg1 == 689) {
            finish();
        }
    }

    @OnClick({R.id.lt_newGoods, R.id.lt_price, R.id.lt_volume, R.id.tv_synthesise})
    public void typeOnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_synthesise:  //综合
                // Replaces the whole criteria rather than clearing the sort, so the category index
                // and order go back to SearchCriteria's defaults as well.
                criteria = new SearchCriteria();
                selectSortTab(0);
                break;
            case R.id.lt_newGoods:  //新品
                // Only the sort field changes here; selectSortTab then sets the order and
                // publishes the criteria.
                criteria.sort = "carriageTime";
                selectSortTab(1);
                break;
            case R.id.lt_price:  //价格
                criteria.sort = "price";
                selectSortTab(2);
                break;
            case R.id.lt_volume:  //成交量
                criteria.sort = "saleNum";
                selectSortTab(3);
                break;
        }
    }

    @OnClick(R.id.fl_select)
    public void onShowClick() {
        if (categories != null) {
            // Entry 0 is "全部" and the categories follow in the same order used in
            // showClassifications, so dialog index n matches tab n.
            List<String> list = new ArrayList<>();
            list.add("全部");
            for (int i = 0; i < categories.size(); i++) {
                list.add(categories.get(i).getCategoryName());
            }
            ListSelectDialog dialog = new ListSelectDialog(getActivity2(), list, criteria.index);
            dialog.setSelectListener(new ListSelectDialog.SelectListener() {
                @Override
                public void onDismissed(DialogInterface dialog, int index) {
                    criteria.index = index;
                    // Selecting the tab fires onTabSelected, which moves the pager; an index with
                    // no tab is ignored.
                    TabLayout.Tab tab = tabLayout.getTabAt(criteria.index);
                    if (tab != null) {
                        tab.select();
                    }
                }
            });
            dialog.showAtBottom();
        }
    }

    /**
     * Index 0 is the plain tab without an arrow; tabs 1 to 3 cycle their icon. Example: price
     * tapped first goes from tag 0 to 1 and desc, tapped again to 2 and asc, then back to 1 and
     * desc. Any tab not chosen is reset to 0, so returning to it starts at desc again.
     */
    public  void selectSortTab(int index) {
        for (int i = 0; i < tabTextViews.size(); i++) {
            if (i == index) {// 选中的
                tabTextViews.get(i).setTextColor(getResources().getColor(R.color.color_there));
                if (i != 0) {
                    //  设置上下箭头状态
                    ImageView imageView = sortIcons.get(i - 1);
                    switch ((int) imageView.getTag()) {
                        case 0: // 0默认 设置为1 (大于号向下)
                            imageView.setTag(1);
                            imageView.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_lower));
                            criteria.order = "desc";
                            break;
                        case 1:
                            imageView.setTag(2);
                            imageView.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_upper));
                            criteria.order = "asc";
                            break;
                        case 2:
                            imageView.setTag(1);
                            imageView.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_lower));
                            criteria.order = "desc";
                            break;
                    }

                }
                // Runs once per call, for the chosen index only, after sort and order are final.
                postEvent(criteria);
            } else {
                tabTextViews.get(i).setTextColor(getResources().getColor(R.color.color_464646));
                if (i != 0) {
                    sortIcons.get(i - 1).setTag(0);
                    sortIcons.get(i - 1).setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_choice));
                }
            }
        }
    }

    /**
     * 展示Banner
     *
     * @param banners
     */
    @Override
    public void showBanners(final List<BannerBean> banners) {
        // Banners without images are skipped, and shownBanners grows in step with bannerImg, so a
        // click position indexes shownBanners directly. Only the first image of each banner is
        // used.
        List<String> bannerImg = new ArrayList<>();
        final List<BannerBean> shownBanners = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            if (banners.get(i).getImages() != null && banners.get(i).getImages().size() > 0) {
                bannerImg.add(banners.get(i).getImages().get(0).getBannerUrl());
                shownBanners.add(banners.get(i));
            }
        }

        ImageHelper.setupBanner(mContentBanner, bannerImg, new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner bgaBanner, ImageView itemView, String model, int position) {
                // An empty link does nothing. An http link opens in the in-app browser; any other
                // link is split on ":", and its second part, such as "b" in "a:b", is passed to
                // PreferredSpecialShelvesActivity.
                if (banners != null && !TextUtils.isEmpty(shownBanners.get(position).getImages().get(0).getLinkUrl())) {
                    if (LinkRouter.isHttpUrl(shownBanners.get(position).getImages().get(0).getLinkUrl())) {
                        getActivity2().startActivity(BrowserActivity.createIntent(shownBanners.get(position).getImages().get(0).getLinkUrl()));
                    } else {
                        String[] values = shownBanners.get(position).getImages().get(0).getLinkUrl().split(":");
                        if (values != null && values.length > 1) {
                            PreferredSpecialShelvesActivity.open(getActivity2(), values[1]);
                        }
                    }
                }
            }
        });
    }

    /**
     * 展示二级类目
     */
    @Override
    public void showClassifications(List<ProprietaryClassificationBean> classifications) {
        hideLoading();
        categories = classifications;
        // Page 0 is the "全部" page built with -1. Page i + 1 gets category i's id, so tab positions
        // and fragment positions stay aligned.
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        fragments.add(new ClassificationFragment(0, -1));
        for (int i = 0; i < classifications.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(classifications.get(i).getCategoryName()));
            fragments.add(new ClassificationFragment(i + 1, classifications.get(i).getId()));
        }
        adapter.notifyDataSetChanged();
        // onPageSelected does not fire for the first page shown, so its scroll provider is set
        // here.
        scrollableLayout.getHelper().setScrollChildProvider((ClassificationFragment) fragments.get(0));    //初始化滑动冲突
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void showApiError(ApiException e) {
        // Only the pull-to-refresh spinner is stopped here.
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Republishes the current criteria unchanged; the spinner is turned off later by the event
        // with arg1 1011.
        postEvent(criteria);
    }
}
