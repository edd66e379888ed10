/*
 * Builds a scrolling home screen from vlayout section adapters and keeps it in step with
 * HomePresenter2 through the HomeView callbacks. A refresh resets paging, scrolls to the top and
 * calls createModel. The fragment then expects onRefreshFinished to start a new section list,
 * showHomeData to append one section per known key, and showFooter to sort that list and hand it
 * to the DelegateAdapter. Bottom-goods paging shares page, groupId and loadMoreEnabled between
 * onLoadMore, showSecondaryGoods and showSectionFour. A scroll offset summed from scroll events
 * drives the rtMshLinesContext bar and the back-to-top button, and network callbacks reach
 * EventMessage through EventBus.
 */
package com.galrelio.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.github.dfqin.grantor.PermissionsUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.galrelio.R;
import com.galrelio.adapter.optimization.BaseVlayoutAdapter;
import com.galrelio.adapter.optimization.RetailSaleAdapter;
import com.galrelio.adapter.zation.Main3CSaleAdapter;
import com.galrelio.adapter.zation.MainActivityDigitalAdapter;
import com.galrelio.adapter.zation.MainBannreAdapter;
import com.galrelio.adapter.zation.MainGoodsBottomAdapter;
import com.galrelio.adapter.zation.MainGoodsPreferentialAdapter;
import com.galrelio.adapter.zation.MainGranViewAdapter;
import com.galrelio.adapter.zation.MainInstallmentAdapter;
import com.galrelio.adapter.zation.MainPromotionalActivitiesAdapter;
import com.galrelio.adapter.zation.MainSpecialPreferentialAdapter;
import com.galrelio.adapter.zation.MainTopTitleBarAdapter;
import com.galrelio.base.BaseFragment;
import com.galrelio.bean.AllPreferredListBean;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.MSH.MainHomeDataBean;
import com.galrelio.bean.MSH.MyLines;
import com.galrelio.bean.MainActivityListBean;
import com.galrelio.bean.MainGoodsInfoBean;
import com.galrelio.bean.userinfo.VipUserInfo;
import com.galrelio.comm.config.G;
import com.galrelio.http.ApiException;
import com.galrelio.http.HttpClient;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.mvp.presenter.HomePresenter2;
import com.galrelio.mvp.view.HomeView;
import com.galrelio.receiver.NetWorkChangReceiver;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.MerchandiseSearchActivity;
import com.galrelio.ui.activity.MineActivity;
import com.galrelio.ui.activity.message.MessageCenterActivity;
import com.galrelio.ui.activity.vip.TakeCardActivity;
import com.galrelio.util.common.CountDownUtil;
import com.galrelio.util.app.AnimationUtils;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.util.app.LocationHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Pull-down on swipeLayout, taps on the empty and no-network views, and returning connectivity all
 * lead to onRefresh, which this class provides as the SwipeRefreshLayout listener.
 */
public class ZationFragment extends BaseFragment<HomePresenter2> implements SwipeRefreshLayout.OnRefreshListener, HomeView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private DelegateAdapter delegateAdapter;
    /**
     * Holds the section adapters for the next showFooter. initViews starts it empty,
     * onRefreshFinished swaps in a new list, and showHomeData appends to it. Its size also tells
     * showApiError whether any page has been set up yet.
     */
    private List<DelegateAdapter.Adapter> adapters;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout  swipeLayout;
    private View view_nonetwork;
    private View view_empty;
    /*滑动偏移量超过顶部TitleBar的高度的时候 露出底部summaryBar */
    private int scrollOffset = 0;
    /**
     * Holds 58dp converted to pixels in initViews. Offsets from this value up to twice it reveal
     * the rtMshLinesContext bar.
     */
    private int scrollThreshold = 0;

    /*banner*/
    private MainBannreAdapter firstBannerAdapter;
    /*banner*/
    private MainBannreAdapter secondBannerAdapter;
    /*TitleBar*/
    private MainTopTitleBarAdapter topTitleBarAdapter;
    /*MainSpecialPreferentialAdapter*/
    private MainSpecialPreferentialAdapter specialPreferentialAdapter;
    /*MainGranViewAdapter*/
    private MainGranViewAdapter granViewAdapter;
    /*MainGoodsPreferentialAdapter*/
    private MainGoodsPreferentialAdapter goodsPreferentialAdapter;
    /*MainInstallmentAdapter*/
    private MainInstallmentAdapter installmentAdapter;
    /*MainGoodsBottomAdapter*/
    private MainGoodsBottomAdapter goodsBottomAdapter;
    /*Main3CSaleAdapter*/
    private Main3CSaleAdapter threeCSaleAdapter;
    /*MainPromotionalActivitiesAdapter*/
    private MainPromotionalActivitiesAdapter promotionalActivitiesAdapter;
    /*网络状态回调*/
    private ConnectivityManager connectivityManager;
    /**
     * Both stay null below API 24, where no callback is registered, and onDestroyView checks them
     * before unregistering.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    /*分页加载 初始化数据 当前页码*/
    private int page = 1;
    /**
     * pageCount divides by this value, so changing it also changes where paging stops.
     */
    private int pageSize = 10;
    /**
     * Holds the group of the bottom goods list, taken from the first shelf item of the
     * TWO_SCREEN_2_3 section. While it is 0, onLoadMore does nothing.
     */
    private long groupId = 0;
    /*顶部的信息串 默认 的时候0*/
    private String topBarText = "0";
    /*数据请求完成 */
    private boolean dataLoaded = false;

    private RetailSaleAdapter retailSaleAdapter = null;
    private MainActivityDigitalAdapter digitalAdapter;
    @BindView(R.id.tv_lines_apply)
    TextView linesApply;// 立即申请额度
    @BindView(R.id.tv_line_credit)
    TextView tvLineCredit;
    @BindView(R.id.tv_left_text)
    TextView tvLeftText;// 欢迎 或者开通花卡
    @BindView(R.id.rt_msh_lines_context)
    RelativeLayout rtMshLinesContext;
    @BindView(R.id.iv_bank_top)
    ImageView ivBankTop;
    /*是否 自动刷新*/
    private boolean autoRefreshEnabled = true;
    /*加载更多*/
    @BindView(R.id.smallLabel)
    SmartRefreshLayout refreshLayout;
    /**
     * Cleared for 1.5 seconds once the last page arrives, so footer pulls during that delay
     * request no further page.
     */
    private boolean loadMoreEnabled = true;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zation;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // swipeLayout handles pull-down refresh, while the SmartRefreshLayout set up next is used
        // for its load-more footer.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.color_feba14, R.color.color_FFBB13);
        initRefreshLayout();

        adapters = new ArrayList<>();
        // Converted once here because the scroll listener compares against it on every scroll
        // event.
        scrollThreshold = DensityUtil.dp2px(getActivity2(), 58.0F);
        initRecyclerView();
        view_nonetwork = findTypedView(R.id.view_nonetwork);
        view_empty = findTypedView(R.id.view_empty);
        registerNetworkCallback();
    }

    /*7.0及以上通过NetworkCallback监听网络恢复*/
    public void registerNetworkCallback() {
        // Runs on API 24 and above only. Below that no callback is registered, and onDestroyView
        // has nothing to unregister.
        if (Build.VERSION.SDK_INT > 23) {
            NetworkRequest request = new NetworkRequest.Builder().build();
            connectivityManager = (ConnectivityManager) getActivity2().getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.registerNetworkCallback(request, networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    // The network type is posted as event 204 so that it reaches this fragment's
                    // own EventMessage handler, which decides whether to refresh.
                    int connectionType = NetWorkChangReceiver.getNetworkType(getActivity2());
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(204, connectionType));
                }
            });
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    private void initRefreshLayout() {
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity2());
        classicsFooter.setTextSizeTitle(14);
        refreshLayout.setRefreshFooter(classicsFooter);
        // Pull-to-refresh stays off on this layout because swipeLayout handles refresh. Load-more
        // stays off until showSecondaryGoods receives a page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Needs a group from the bottom section and no pending end-of-list delay. The page
                // is incremented before the request, and showSectionFour steps it back if the
                // request fails.
                if (groupId != 0 && loadMoreEnabled) {
                    page++;
                    ((HomePresenter2) getPresenter()).loadMainGoods(groupId + "", pageSize + "", page, true);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resets paging to page 1 and reloads, the same core steps as onRefresh but
                // without the scroll and overlay resets.
                page = 1;
                getPresenter().createModel();
            }
        });
    }

    @Override
    public void lazyLoad() {
        swipeLayout.setRefreshing(true);
        // Location is requested alongside the first load. A usable fix is stored in HttpClient by
        // requestLocation.
        requestLocation();
        onRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the first banner is resumed here and paused in onStop. The second banner is created
        // with autoplay off.
        if (firstBannerAdapter != null) {
            firstBannerAdapter.resumeBanner();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (firstBannerAdapter != null) {
            firstBannerAdapter.pauseBanner();
        }
    }

    /*204: 网络状态变化, arg1 为 -1 表示无网络*/
    @Override
    public void EventMessage(EventMessage message) {
        // Refreshes once each time connectivity returns. The flag is cleared by the first
        // connected event and set again only by an event whose arg1 is -1. Because the flag starts
        // true, the first connected event after startup also refreshes, even if data has already
        // loaded.
        if (message.what == 204 && message.arg1 != -1 && autoRefreshEnabled) {
            autoRefreshEnabled = false;
            swipeLayout.setRefreshing(true);
            onRefresh();
        } else if (message.what == 204 && message.arg1 == -1) {
            autoRefreshEnabled = true;
        }
    }

    @OnClick({R.id.iv_search, R.id.iv_message, R.id.llt_open_lines, R.id.iv_bank_top})
    public void bankTopOnClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_bank_top:
                // Resetting the summed offset keeps it matched to the list after the jump, because
                // scrollToPosition does not report the jumped distance as dy.
                scrollOffset = 0;
                toggleLinesContext(false);
                recyclerView.scrollToPosition(0);
                break;
            case R.id.iv_search:
                startActivity(MerchandiseSearchActivity.createIntent(getActivity2()));
                break;
            case R.id.iv_message:
                // The message centre opens only when G.isLogin() is true. Otherwise the login
                // screen is started.
                if (G.isLogin()) {
                    startActivity(new Intent(getActivity2(), MessageCenterActivity.class));
                } else {
                    LoginActivity.start();
                }
                break;
            case R.id.llt_open_lines:
                intent = new Intent(getActivity2(), MineActivity.class);
                getActivity2().startActivity(intent);
                break;
        }
    }



    @Override
    public void onResume() {
        // Shares this branch with tryLazyLoad. When G.isLogin() is true, the message count and VIP
        // info are reloaded. Otherwise the installment section is emptied and the title bar text
        // goes back to "0". updateVipState(false) runs only if the installment adapter already
        // exists.
        if (G.isLogin()) {
            getPresenter().loadMessageCount(G.getUserId());
            getPresenter().loadVipUserInfo();
        } else {
            if (installmentAdapter != null) {
                installmentAdapter.getData().clear();
                installmentAdapter.notifyDataSetChanged();
                updateVipState(false);
            }
            if (topTitleBarAdapter != null) {
                topTitleBarAdapter.addAll(Collections.singletonList("0"));
            }
        }
        super.onResume();
    }

    @Override
    protected void tryLazyLoad() {
        // Kept identical to onResume, so a change to one branch belongs in both.
        if (G.isLogin()) {
            getPresenter().loadMessageCount(G.getUserId());
            getPresenter().loadVipUserInfo();
        } else {
            if (installmentAdapter != null) {
                installmentAdapter.getData().clear();
                installmentAdapter.notifyDataSetChanged();
                updateVipState(false);
            }
            if (topTitleBarAdapter != null) {
                topTitleBarAdapter.addAll(Collections.singletonList("0"));
            }
        }
        super.tryLazyLoad();
    }

    private void initRecyclerView() {
        final VirtualLayoutManager virtualLayoutManger = new VirtualLayoutManager(getActivity2());
        recyclerView.setLayoutManager(virtualLayoutManger);
        recyclerView.addOnScrollListener(scrollListener);
        // One DelegateAdapter serves every section, and showFooter replaces its whole list through
        // setAdapters.
        delegateAdapter = new DelegateAdapter(virtualLayoutManger, true);
        recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // The shared pool keeps up to two spare holders each for view types 2 and 3 and ten for
        // type 10. Other types keep RecyclerView's default cap.
        recycledViewPool.setMaxRecycledViews(2, 2);
        recycledViewPool.setMaxRecycledViews(3, 2);
        recycledViewPool.setMaxRecycledViews(10, 10);
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
    }

    /**
     * The scroll listener calls this on every event, so the visibility checks make the animation
     * start only when the state actually changes. swipeLayout is disabled while the bar is shown,
     * so pull-down refresh works only while the list is near the top.
     */
    public void toggleLinesContext(boolean isShowAnimation) {
        if (isShowAnimation) {
            if (rtMshLinesContext.getVisibility() != View.VISIBLE) {
                rtMshLinesContext.setAnimation(AnimationUtils.showAnimation(200L));
                rtMshLinesContext.setVisibility(View.VISIBLE);
                swipeLayout.setEnabled(false);
            }
        } else {
            if (rtMshLinesContext.getVisibility() != View.GONE) {
                rtMshLinesContext.setAnimation(AnimationUtils.hideAnimation(200L));
                rtMshLinesContext.setVisibility(View.GONE);
                swipeLayout.setEnabled(true);
            }
        }
    }

    /**
     * Uses the same change-only guard as toggleLinesContext, with a fade in place of the bar
     * animation.
     */
    public void toggleBankTop(boolean isShowAnimation) {
        if (isShowAnimation) {
            if (ivBankTop.getVisibility() != View.VISIBLE) {
                ivBankTop.setAnimation(AnimationUtils.alphaAnimation(0.0f, 1.0f));
                ivBankTop.setVisibility(View.VISIBLE);
            }
        } else {
            if (ivBankTop.getVisibility() != View.GONE) {
                ivBankTop.setAnimation(AnimationUtils.alphaAnimation(1.0f, 0.0f));
                ivBankTop.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Re-arms paging and clears any leftover end-of-list block. It then returns to the top and
        // resets the summed offset to match. The rtMshLinesContext bar and the top button are
        // hidden through a 100 ms delay instead of directly.
        loadMoreEnabled = true;
        scrollOffset = 0;
        recyclerView.scrollToPosition(0);
        CountDownUtil.delay(100L, new CountDownUtil.DelayCallback() {
            @Override
            public void onTick(long time) {
                toggleLinesContext(false);
                toggleBankTop(false);
            }
        });
        // Load-more stays off until showSecondaryGoods receives the first page of the new load.
        refreshLayout.setEnableLoadMore(false);
        page = 1;
        getPresenter().createModel();
    }

    @Override
    public void showHomeData(String key, MainHomeDataBean bean, boolean isLoadCache) {
        // An empty or unknown key adds nothing. Each known key reuses its adapter across
        // refreshes, creating it only on first use, and appends it to adapters for the next
        // showFooter.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        switch (key) {
            case "FIRST_SCREEN_BANNER_1_1":
                if (firstBannerAdapter == null) {
                    firstBannerAdapter = new MainBannreAdapter();
                    firstBannerAdapter.setBannerHeight(100);
                }
                firstBannerAdapter.addAll(Collections.singletonList(bean));
                adapters.add(firstBannerAdapter);
                break;
            case "FIRST_SCREEN_1_1":
                if (promotionalActivitiesAdapter == null) {
                    promotionalActivitiesAdapter = new MainPromotionalActivitiesAdapter();
                }
                promotionalActivitiesAdapter.addAll(Collections.singletonList(bean));
                adapters.add(promotionalActivitiesAdapter);
                break;
            case "FIRST_SCREEN_1_2":
                if (digitalAdapter == null) {
                    digitalAdapter = new MainActivityDigitalAdapter();
                }
                // The digital section always holds the single item "1". Its content comes from
                // setHomeData here and from setActivityBean in showActivities.
                digitalAdapter.addAll(Collections.singletonList("1"));
                digitalAdapter.setHomeData(bean);
                adapters.add(digitalAdapter);
                break;
            case "TWO_SCREEN_2_1":
                if (specialPreferentialAdapter == null) {
                    specialPreferentialAdapter = new MainSpecialPreferentialAdapter();
                }
                specialPreferentialAdapter.addAll(Collections.singletonList(bean));
                adapters.add(specialPreferentialAdapter);
                break;
            case "TWO_SCREEN_BANNER_2_1":
                if (secondBannerAdapter == null) {
                    secondBannerAdapter = new MainBannreAdapter();
                    secondBannerAdapter.setTopMargin(25);
                    // Margin, height and autoplay are set only when this adapter is first created,
                    // and they stay the same across refreshes.
                    secondBannerAdapter.notifyItemChanged2(8);
                    secondBannerAdapter.setBannerHeight(75);
                    secondBannerAdapter.setAutoPlay(false);
                }
                secondBannerAdapter.addAll(Collections.singletonList(bean));
                adapters.add(secondBannerAdapter);
                break;
            case "FIRST_SCREEN_1_3":
                if (granViewAdapter == null) {
                    granViewAdapter = new MainGranViewAdapter();
                }
                granViewAdapter.addAll(bean.getShelfItemDtos());
                adapters.add(granViewAdapter);
                break;
            case "TWO_SCREEN_2_2":
                if (goodsPreferentialAdapter == null) {
                    goodsPreferentialAdapter = new MainGoodsPreferentialAdapter();
                }
                goodsPreferentialAdapter.addAll(Collections.singletonList(bean));
                adapters.add(goodsPreferentialAdapter);
                // Goods for the first group are requested only for fresh data, never for cached
                // data, always with page 1 and size 10. The bottom-section request below runs for
                // cached data as well.
                if (bean != null && bean.getShelfItemDtos() != null && bean.getShelfItemDtos().size() > 0 && !isLoadCache) {
                    getPresenter().loadMainGoods(bean.getShelfItemDtos().get(0).getGroupId() + "", "10", 1, false);
                }
                break;
            case "TWO_SCREEN_2_3":
                if (retailSaleAdapter == null) {
                    retailSaleAdapter = new RetailSaleAdapter();
                    // The shelf name is added only when the adapter is created, so later refreshes
                    // keep showing the first name.
                    retailSaleAdapter.addItem(bean.getShelfName());
                }
                adapters.add(retailSaleAdapter);
                if (goodsBottomAdapter == null) {
                    goodsBottomAdapter = new MainGoodsBottomAdapter();
                }
                adapters.add(goodsBottomAdapter);
                if (bean != null && bean.getShelfItemDtos() != null && bean.getShelfItemDtos().size() > 0) {
                    // Stores the group for onLoadMore and requests the current page, which is page
                    // 1 after onRefresh.
                    groupId = bean.getShelfItemDtos().get(0).getGroupId();
                    getPresenter().loadMainGoods(groupId + "", pageSize + "", page, true);

                }
                break;
        }
    }

    /*
     * @description 滚动监听器
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Each dy is added to a running offset, and jumps to the top reset it to 0. Example
            // with a threshold of 174 px: offsets from 174 to 348 show the bar, offsets below 174
            // hide it, and offsets above 348 leave it as it was.
            scrollOffset = scrollOffset + dy;
            if (scrollOffset >= scrollThreshold && scrollOffset <= scrollThreshold * 2) {
                toggleLinesContext(true);
            } else if (scrollOffset < scrollThreshold) {
                toggleLinesContext(false);
            }
            // The back-to-top button appears once the offset reaches two screen heights and hides
            // again below that.
            if (scrollOffset >= AppUtils.getScreenHeight(getActivity2()) * 2) {
                toggleBankTop(true);
            } else {
                toggleBankTop(false);
            }
        }
    };

    @Override
    public void showPreferred(List<AllPreferredListBean> data) {

    }

    @Override
    public void addVlayoutAdapter(final BaseVlayoutAdapter adapter) {
    }

    @Override
    public void removeVlayoutAdapter(BaseVlayoutAdapter adapter) {
    }

    @Override
    public void showApiError(ApiException baseException) {
        // Full-screen error views replace the list only while adapters is empty and dataLoaded is
        // false. onRefreshFinished always leaves two entries, so that can only happen before its
        // first call; otherwise a toast is shown. A connected device gets the empty view, and a
        // disconnected one gets the no-network view.
        if (AppUtils.isNetworkConnected(getActivity2())) {
            swipeLayout.setRefreshing(false);
            if (adapters.size() == 0 && !dataLoaded) {
                showSectionThree();
            } else {
                showToast11("数据异常，请重试");
            }
        } else {
            swipeLayout.setRefreshing(false);
            if (adapters.size() == 0 && !dataLoaded) {
                showSectionTwo();
            } else {
                showToast11("网络异常，请检查网络");
            }
        }
    }

    @Override
    public void hideLoading() {
        // Load-more responses (page above 1) leave the pull-down spinner alone. The footer is
        // finished in showSecondaryGoods or showSectionFour instead.
        if (page == 1) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMessage(String message) {
        // Stored so that a title bar created later in onRefreshFinished starts with the latest
        // text. An empty message shows "0".
        topBarText = message;
        if (topTitleBarAdapter != null) {
            if (!TextUtils.isEmpty(message)) {
                topTitleBarAdapter.addAll(Collections.singletonList(message));
            } else {
                topTitleBarAdapter.addAll(Collections.singletonList("0"));
            }
        }
    }

    @Override
    public void showToast(String message) {
        // Resets the title bar text to "0", the same as showSecondError.
        if (topTitleBarAdapter != null) {
            topTitleBarAdapter.addAll(Collections.singletonList("0"));
        }
    }

    @Override
    public void showSecondError(ApiException baseException) {
        if (topTitleBarAdapter != null) {
            topTitleBarAdapter.addAll(Collections.singletonList("0"));
        }
    }

    @Override
    public void showSectionOne() {
        view_nonetwork.setVisibility(View.GONE);
        view_empty.setVisibility(View.GONE);
    }

    @Override
    public void showSectionTwo() {
        view_nonetwork.setVisibility(View.VISIBLE);
        view_empty.setVisibility(View.GONE);
        findView(R.id.no_network_img).setBackground(getResources().getDrawable(R.mipmap.no_network));
        findView(R.id.no_network_reload_btn).setVisibility(View.GONE);
        // A tap is ignored while the device is still offline. Once it is connected, a tap reloads.
        view_nonetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isNetworkConnected(getActivity2())) {
                    swipeLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        });
    }

    @Override
    public void showSectionThree() {
        view_nonetwork.setVisibility(View.GONE);
        view_empty.setVisibility(View.VISIBLE);
        findView(R.id.empty_img).setBackground(getResources().getDrawable(R.mipmap.ic_bill_empty));
        setTextIfNotEmpty(R.id.empty_text, "暂无记录");
        // Unlike the no-network view, a tap here always reloads.
        view_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipeLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public void showSectionFour() {
        // The bottom goods page failed, so the next load-more asks for the same page again.
        page--;
        showToast11("网络异常，请检查网络");
        // Finishing with false marks the load as failed. It runs 500 ms later, after the toast.
        CountDownUtil.delay(500L, new CountDownUtil.DelayCallback() {
            @Override
            public void onTick(long time) {
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    public void setRefreshing(boolean boo) {
        // Only records whether data has loaded. showApiError reads the flag to choose between
        // full-screen error views and toasts.
        this.dataLoaded = boo;
    }

    @Override
    public void addAdapter(int index, DelegateAdapter.Adapter adapter) {
        // Inserts straight into the DelegateAdapter without touching adapters. The next showFooter
        // passes adapters to setAdapters, so an adapter added here is not carried over.
        delegateAdapter.addAdapter(index, adapter);
    }

    @Override
    public void addAdapters(List<DelegateAdapter.Adapter> listAdapters) {
        // Sorts in place only, and showFooter then publishes the sorted list. Collections.sort is
        // stable, so adapters with equal getItemCount2 values keep the order in which they were
        // added. Every entry must be a BaseVlayoutAdapter, or the cast throws ClassCastException.
        if (listAdapters.size() == 0) {
            return;
        }
        Collections.sort(listAdapters, new Comparator<DelegateAdapter.Adapter>() {
            @Override
            public int compare(DelegateAdapter.Adapter o1, DelegateAdapter.Adapter o2) {
                return Integer.valueOf(((BaseVlayoutAdapter) o1).getItemCount2()).compareTo(((BaseVlayoutAdapter) o2).getItemCount2());
            }
        });
    }

    @Override
    public void showFooter() {
        // Content stays usable during load-more. The empty and no-network views are hidden before
        // the sorted list replaces the delegate's sections.
        refreshLayout.setDisableContentWhenLoading(false);
        showSectionOne();
        addAdapters(adapters);
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    public void onRefreshFinished() {
        // Creates a new list instead of clearing the old one, so the list handed to setAdapters
        // earlier is left as it was. The title bar and installment adapters survive refreshes and
        // are added first, though addAdapters may reorder them. topBarText seeds only a newly
        // created title bar.
        adapters = new ArrayList<>();
        if (topTitleBarAdapter == null) {
            topTitleBarAdapter = new MainTopTitleBarAdapter();
            topTitleBarAdapter.addAll(Collections.singletonList(topBarText));
        }
        adapters.add(topTitleBarAdapter);
        if (installmentAdapter == null) {
            installmentAdapter = new MainInstallmentAdapter();
        }
        adapters.add(installmentAdapter);
    }


    @Override
    public void showActivities(MainActivityListBean listBean) {
        // A null list leaves the digital section unchanged. The adapter may be created here, but
        // it reaches the screen only once showHomeData adds it to adapters.
        if (listBean != null) {
            if (digitalAdapter == null) {
                digitalAdapter = new MainActivityDigitalAdapter();
            }
            digitalAdapter.addAll(Collections.singletonList("1"));
            digitalAdapter.setActivityBean(listBean);
        }
    }

    @Override
    public void showMainGoods(MainGoodsInfoBean infoBean) {
        // Ignored until the TWO_SCREEN_2_2 section has created its adapter.
        if (goodsPreferentialAdapter != null && infoBean != null) {
            goodsPreferentialAdapter.updateGoodsInfo(infoBean);
        }
    }

    @Override
    public void showSecondaryGoods(MainGoodsInfoBean infoBean) {

        if (goodsBottomAdapter != null && infoBean != null) {
            // Load-more is turned on only after a page arrives. Page 1 goes through addAll and
            // later pages through replaceData.
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishLoadMore();
            if (page > 1) {
                goodsBottomAdapter.replaceData(infoBean.getRows());
            } else {
                goodsBottomAdapter.addAll(infoBean.getRows());
            }
            // Example with pageSize 10 and total 23: pageCount gives 3, so reaching page 3 blocks
            // further pulls for 1.5 seconds. After that the flag is unblocked and the no-more-data
            // footer is shown. A null infoBean or a missing adapter leaves the footer untouched.
            if (page >= pageCount(infoBean.getTotal())) {
                loadMoreEnabled = false;
                CountDownUtil.delay(1500L, new CountDownUtil.DelayCallback() {
                    @Override
                    public void onTick(long countdownL) {
                        loadMoreEnabled = true;
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
            }
        }
    }

    public int pageCount(int total) {
        // Ceiling division: a total of 20 gives 2, 21 gives 3, and 0 gives 0, so an empty result
        // ends paging at page 1.
        return total % pageSize == 0 ? total / pageSize : (total / pageSize) + 1;
    }

    @Override
    public void showLines(MyLines info) {
    }

    @Override
    public void showVipUser(VipUserInfo userInfo) {
        // A null userInfo counts as non-VIP.
        final boolean isVip = userInfo == null ? false : userInfo.isVip();
        updateVipState(isVip);
        // If the installment adapter is missing, onRefreshFinished creates it. This also replaces the
        // section list with just the title bar and installment sections.
        if (installmentAdapter == null) {
            onRefreshFinished();
            installmentAdapter.addAll(Collections.singletonList(isVip));
        } else {
            // An empty installment section takes the VIP flag as a single item through addItem.
            // Otherwise the flag goes through addAll.
            if (installmentAdapter.getData() == null || installmentAdapter.getData().size() == 0) {
                installmentAdapter.addItem(isVip);
            } else {
                installmentAdapter.addAll(Collections.singletonList(isVip));
            }
        }
    }


    public void updateVipState(boolean isVip) {
        // Non-VIP users see the apply link, which opens TakeCardActivity, and each non-VIP call
        // replaces its listener. For VIP users the link is hidden and made non-clickable, while
        // its earlier listener stays attached.
        linesApply.setVisibility(isVip ? View.GONE : View.VISIBLE);
        setViewVisible(R.id.takecaed_logo, isVip);
        if (isVip) {
            linesApply.setClickable(false);
            setTextIfNotEmpty(R.id.tv_left_text, "欢迎您，尊敬的花卡会员");
        } else {
            setTextIfNotEmpty(R.id.tv_left_text, "开通花卡享成本价购物");
            linesApply.setClickable(true);
            linesApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TakeCardActivity.start();
                }
            });
        }
    }

    public void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * 请求定位权限并记录经纬度
     */
    public void requestLocation() {
        // Nothing happens when location services are off, and a denied permission is ignored.
        if (LocationHelper.isLocationEnabled(getActivity2()))
            PermissionsUtil.requestPermission(getActivity2(), new PermissionListener() {

                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    LocationHelper.requestLocationUpdates(getActivity2(), 1000L, 20L,
                            new LocationHelper.LocationListener() {
                                @Override
                                public void onLocationChanged(Location location) {
                                    //保存经纬度
                                    if (location.getLongitude() != 0 && location.getLatitude() != 0) {
                                        HttpClient.setLatitude(location.getLatitude());
                                        HttpClient.setLongitude(location.getLongitude());
                                        LocationHelper.removeLocationUpdates();
                                    }
                                }

                                @Override
                                public void onLastKnownLocation(Location location) {

                                }

                                @Override
                                public void onStatusChanged(String s, int i, Bundle bundle) {

                                }
                            });
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                }

            }, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
    }


    @Override
    public void onDestroyView() {
        ImageLoaderHolder.getInstance().clear(getActivity2());
        // The callback field is cleared after unregistering, so a second call skips this step.
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        if (digitalAdapter != null) {
            digitalAdapter.refreshCountdown();
        }
        super.onDestroyView();
    }
}
