/*
 * Shows the membership card screen: a header with price, status and service entries above a
 * two-column paged goods shelf, plus a top bar that slides in for non-members once the header has
 * scrolled far enough. The presenter loads goods pages through loadMainGoods and reports back
 * through showMainGoods, hideLoading and showVipUser. pageNum is shared: onLoadMoreRequested
 * advances it before requesting, and hideLoading steps it back when a load fails. initViews must
 * run first, because it creates headerView and the service item views that the lazy-load and
 * visibility paths use. Service item taps arrive in onItemBtnClick, which builds a web URL and
 * opens it in BrowserActivity or sends the user to login.
 */
package com.galrelio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.shelf.GoodsMainShelfAdapter;
import com.galrelio.base.BaseFragment;
import com.galrelio.base.hybrid.core.BrowserActivity;
import com.galrelio.bean.EventMessage;
import com.galrelio.bean.MainGoodsInfoBean;
import com.galrelio.bean.userinfo.VipUserInfo;
import com.galrelio.comm.config.G;
import com.galrelio.comm.config.Config;
import com.galrelio.mvp.presenter.HomePresenter;
import com.galrelio.mvp.view.VipGoodsView;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.pay.TakeCardPayActivity;
import com.galrelio.util.app.AnimationUtils;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.util.app.GoodsTrackUtil;
import com.galrelio.util.format.PriceFormatter;
import com.galrelio.util.common.ShapeUtil;
import com.galrelio.view.ServiceItemView;

public class TakeCardFragment extends BaseFragment<HomePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, VipGoodsView, ServiceItemView.OnItemBtnListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rt_top_view)
    RelativeLayout rtTopView;
    TextView openPriceView;
    TextView originalPriceView;
    private GoodsMainShelfAdapter shelfAdapter;
    private View headerView;
    private boolean isVip = false;
    /**
     * Page count from the last goods response; it starts at 1 until a response sets it.
     */
    private int totalPages = 1;
    /**
     * Sum of every dy reported by scrollListener, in pixels, so it tracks how far the list has
     * scrolled since it was attached.
     */
    private int scrollOffset = 0;
    /**
     * Starts at 1 until lazyLoad measures the header, so before that any downward scroll can
     * already show the top bar for a non-member.
     */
    private int scrollThreshold = 1;
    /**
     * Shelf group id passed unchanged to every loadMainGoods call.
     */
    int groupId = 33;
    /**
     * 1-based page currently requested or shown.
     */
    int pageNum = 1;
    /**
     * Set on the first lazyLoad; event 204 triggers a reload only after this is true.
     */
    private boolean initialized = false;
    private ServiceItemView inviteItemView;
    private ServiceItemView checkItemView;
    private ServiceItemView activateVipItemView;
    private ServiceItemView newGiftbagItemView;
    private View activateVipLineView;
    private View newGiftbagLineView;

    /**
     * Shared buffer for onItemBtnClick, which clears it at the start of every call.
     */
    StringBuffer urlBuilder = new StringBuffer();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The back icon shows only when the arguments carry isback true; with no arguments its
        // visibility is left as the layout sets it.
        if (getArguments() != null)
            setViewVisible(R.id.left_img, getArguments().getBoolean("isback", false));
        // Gives the open button a rounded background with a 15dp corner radius.
        findTypedView(R.id.btn_open).setBackground(ShapeUtil.createRoundDrawable(getColorValue(R.color.color_there), DensityUtil.dp2px(getActivity2(), 15)));
        initRecyclerView();
    }

    @Override
    public void lazyLoad() {
        initialized = true;
        // Threshold is the header's first measured dimension minus 95dp; for example, 600px at a
        // density of 3 (95dp = 285px) gives 315px of scroll before the top bar appears. This needs
        // headerView from initRecyclerView.
        scrollThreshold = AppUtils.measureView(headerView)[0] - DensityUtil.dp2px(getActivity2(), 95);
        clearActivityTitle();
        getPresenter().loadMainGoods(groupId, pageNum);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recreates the presenter's model on every resume.
        getPresenter().createModel();
    }

    @Override
    protected void tryLazyLoad() {
        getPresenter().createModel();
        // Logged-out users never see the activate entry; showVipUser can change this again later.
        if (!G.isLogin()) {
            activateVipItemView.setVisibility(View.GONE);
            activateVipLineView.setVisibility(View.GONE);
        }
        super.tryLazyLoad();
    }

    private void initRecyclerView() {
        shelfAdapter = new GoodsMainShelfAdapter();
        headerView = LayoutInflater.from(getActivity2()).inflate(R.layout.header_takecard_view, ((ViewGroup) recyclerView.getParent()), false);
        openPriceView = headerView.findViewById(R.id.openPrice);
        originalPriceView = headerView.findViewById(R.id.originalPrice);


        headerView = LayoutInflater.from(getActivity2()).inflate(R.layout.header_takecard_view, ((ViewGroup) recyclerView.getParent()), false);
        openPriceView = headerView.findViewById(R.id.openPrice);
        originalPriceView = headerView.findViewById(R.id.originalPrice);
        // Pill outline with a transparent fill, 25dp radius and 1dp white stroke; showVipUser
        // restores this same drawable for non-members after removing it for members.
        openPriceView.setBackground(ShapeUtil.createStrokeDrawable(getColorValue(R.color.transparent), DensityUtil.dp2px(getActivity2(), 25), DensityUtil.dp2px(getActivity2(), 1), getColorValue(R.color.white)));
        openPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOnClick();
            }
        });

        // The header scrolls with the list, so its height is what scrollThreshold is measured
        // against.
        shelfAdapter.addHeaderView(headerView);
        shelfAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MainGoodsInfoBean.RowsBean entity = (MainGoodsInfoBean.RowsBean) shelfAdapter.getData().get(position);
                // Opens the detail page for the tapped item using its id and norm id.
                GoodsTrackUtil.openGoodsDetails(entity.getId(), entity.getNormId(), "花卡货架商品", "", "asc");
            }
        });
        // Load-more calls back into onLoadMoreRequested as the list nears its end.
        shelfAdapter.setOnLoadMoreListener(this, recyclerView);
        shelfAdapter.setEnableLoadMore(true);
        shelfAdapter.setHideBottomInterval(true);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(shelfAdapter);
        // Feeds scroll distance into scrollOffset for the top-bar logic.
        recyclerView.addOnScrollListener(scrollListener);

        // These views live in the header, so they exist only after this method runs; tryLazyLoad
        // and showVipUser use them directly.
        inviteItemView = headerView.findViewById(R.id.inviteItem);
        checkItemView = headerView.findViewById(R.id.checkItem);
        activateVipItemView = headerView.findViewById(R.id.activateVip);
        activateVipLineView = headerView.findViewById(R.id.activateVipline);
        newGiftbagLineView = headerView.findViewById(R.id.newGiftbagLine);
        newGiftbagItemView = headerView.findViewById(R.id.newGiftbag);

        // All four entries report taps to onItemBtnClick, which tells them apart by a type string.
        newGiftbagItemView.setOnItemBtnListener(this);
        inviteItemView.setOnItemBtnListener(this);
        checkItemView.setOnItemBtnListener(this);
        activateVipItemView.setOnItemBtnListener(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_take_card;
    }

    @OnClick(R.id.btn_open)
    public void openOnClick() {
        // Logged-in users go to the payment screen, and everyone else goes to login first.
        if (G.isLogin())
            TakeCardPayActivity.start();
        else
            LoginActivity.start();

    }

    @OnClick({R.id.left_img})
    public void downViewOnClick() {
        // Closes the whole host activity, not only this fragment.
        getActivity2().finish();
    }


    @Override
    public void EventMessage(EventMessage msg) {
        switch (msg.what) {
            case 204:
                // Reloads only when arg1 is not -1, lazyLoad has already run and the shelf is
                // still empty; it reuses the current pageNum instead of resetting it.
                if (msg.arg1 != -1 && initialized) {
                    if (shelfAdapter != null) {
                        if (shelfAdapter.getData() == null || shelfAdapter.getData().size() == 0) {
                            getPresenter().createModel();
                            getPresenter().loadMainGoods(groupId, pageNum);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }


    /**
     * Animates only on a real change, so the scroll listener calling this on every scroll step
     * does not restart the 200ms animation.
     */
    public void setTopViewVisible(boolean visible) {
        if (visible) {
            if (rtTopView.getVisibility() != View.VISIBLE) {
                rtTopView.setAnimation(AnimationUtils.showAnimation(200));
                rtTopView.setVisibility(View.VISIBLE);
            }
        } else {
            if (rtTopView.getVisibility() != View.GONE) {
                rtTopView.setAnimation(AnimationUtils.hideAnimation(200));
                rtTopView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showMainGoods(MainGoodsInfoBean bean) {
        // The loading indicator is always dismissed; a null or empty row list leaves both the data
        // and the load-more state as they were.
        dismissLoading();
        if (bean.getRows() != null && bean.getRows().size() > 0) {
            // The first page replaces the shelf, and later pages append to it.
            if (pageNum == 1) {
                shelfAdapter.replaceData(bean.getRows());
            } else {
                shelfAdapter.addData(bean.getRows());
            }
            // For example, a total of 25 gives 3 pages, so reaching page 3 ends load-more while
            // pages 1 and 2 allow another request.
            totalPages = getPageCount(bean.getTotal());
            if (pageNum >= totalPages)
                shelfAdapter.loadMoreEnd();
            else
                shelfAdapter.loadMoreComplete();
        }

    }

    @Override
    public void hideLoading() {
        // Acts as the failure path: it steps pageNum back so the next load-more asks for the same
        // page again, and page 1 is never decremented.
        dismissLoading();
        if (pageNum > 1)
            pageNum--;
        shelfAdapter.loadMoreFail();
    }


    @Override
    public void showVipUser(boolean vipCard, VipUserInfo info) {
        // isVip also gates scrollListener, so a member never sees the top bar while scrolling.
        isVip = vipCard;
        // Runs before the member branch, so for members the status text written below replaces any
        // price text.
        updatePriceViews(vipCard, info);
        if (isVip) {
            setTopViewVisible(false);
            openPriceView.setText("您已是花卡会员");
            openPriceView.setBackground(null);
            openPriceView.setClickable(false);
            originalPriceView.setText("会员权益至" + (TextUtils.isEmpty(info.getExpireTime()) ? "" : info.getExpireTime()));
        } else {
            // When a non-member is already scrolled past the threshold, the bar is shown now
            // instead of waiting for the next scroll event.
            if (scrollOffset >= scrollThreshold)
                setTopViewVisible(true);
            openPriceView.setClickable(true);
            openPriceView.setBackground(ShapeUtil.createStrokeDrawable(getColorValue(R.color.transparent), DensityUtil.dp2px(getActivity2(), 25), DensityUtil.dp2px(getActivity2(), 1), getColorValue(R.color.white)));
        }
        if (info != null) {
            // The activate entry changes only when the flag is non-null; otherwise it keeps its
            // current visibility.
            if (!isNull(info.isCheckVipIsAccpet())) {
                activateVipItemView.setVisibility(info.isCheckVipIsAccpet() ? View.VISIBLE : View.GONE);
                activateVipLineView.setVisibility(info.isCheckVipIsAccpet() ? View.VISIBLE : View.GONE);
            }
            // The gift bag entry and its divider hide once isGrapVipCoupon is true.
            newGiftbagItemView.setVisibility(info.isGrapVipCoupon() ? View.GONE : View.VISIBLE);
            newGiftbagLineView.setVisibility(info.isGrapVipCoupon() ? View.GONE : View.VISIBLE);
        } else {
            // With no user info, activate is hidden and the gift bag is shown.
            activateVipItemView.setVisibility(View.GONE);
            activateVipLineView.setVisibility(View.GONE);
            newGiftbagItemView.setVisibility(View.VISIBLE);
            newGiftbagLineView.setVisibility(View.VISIBLE);
        }
    }

    public boolean isNull(Object object) {
        return object == null;
    }

    // Shows the top bar once the header has scrolled past the threshold, unless the user is already a member
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // dy is positive when scrolling down and negative when scrolling up. With a threshold
            // of 315, scrolling down 320 shows the bar, and then scrolling up 10 (to 310) hides it
            // again.
            scrollOffset += dy;
            if (scrollOffset >= scrollThreshold && !isVip)
                setTopViewVisible(true);
            else if (scrollOffset < scrollThreshold && !isVip) {
                setTopViewVisible(false);
            }
        }
    };

    /**
     * Does nothing when info is null; price texts are written only for non-members, while the
     * invite subtitle and the top-bar yearly price are written for everyone.
     */
    public void updatePriceViews(boolean vipCard, VipUserInfo info) {
        if (info != null) {
            if (!vipCard) {
                openPriceView.setText(String.format(getStringById(R.string.msg_open_price), PriceFormatter.format(info.getVipPriceSummary().getVipPrice())));
                originalPriceView.setText(String.format(getStringById(R.string.msg_original_price), PriceFormatter.format(info.getVipPriceSummary().getOriginalPrice())));
            }
            TextView levelPriceView = findTypedView(R.id.msg_top_Level_price);
            // The first reward is turned into a string by concatenation before it is formatted.
            inviteItemView.setSubTitle(String.format(getStringById(R.string.msg_Level_price), PriceFormatter.format(info.getVipPriceSummary().getFirstReward() + "")));
            levelPriceView.setText("  ¥ " + PriceFormatter.format(info.getVipPriceSummary().getVipPrice()) + "/年");
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses the loading indicator before the base class tears the view down.
        dismissLoading();
        super.onDestroyView();
    }

    // Number of pages of 10 items, rounded up
    public int getPageCount(int totalElements) {
        // For example, 20 gives 2, 21 gives 3, and 0 gives 0.
        int datas = totalElements % 10 == 0 ? totalElements / 10 : (totalElements / 10 + 1);
        return datas;
    }


    @Override
    public void onLoadMoreRequested() {
        // Advances the page before requesting it; hideLoading undoes this step if the request
        // fails.
        pageNum++;
        getPresenter().loadMainGoods(groupId, pageNum);
    }


    @Override
    public void onItemBtnClick(String type) {
        // Clearing the buffer stops the path appended by an earlier tap from carrying over.
        urlBuilder.setLength(0);
        // The base host depends on whether the build targets production.
        if (Config.isPrd) {
            urlBuilder.append("https://mall.example/");
        } else {
            urlBuilder.append("https://mall-test.example/");
        }
        switch (type) {
            case "check":
                // The check entry opens a fixed page whatever the environment or login state.
                getActivity2().startActivity(BrowserActivity.createIntent("https://mall.example/static/views/lagelVip.html"));
                break;
            case "activate":
                // The activate entry opens without a login check.
                getActivity2().startActivity(BrowserActivity.createIntent(urlBuilder.append("active/20180502/#/huacard").toString()));
                break;
            case "invite":

                // Invite needs login, and its page is opened with a url extra and businessTypes 2
                // instead of createIntent.
                if (!G.isLogin()) {
                    LoginActivity.start();
                } else {
                    Intent intent = new Intent(getActivity2(), BrowserActivity.class);
                    intent.putExtra("url", urlBuilder.append("/active/mgm2/#/invitation").toString());
                    intent.putExtra("businessTypes", 2);
                    getActivity2().startActivity(intent);
                }
                break;
            case "giftbag":
                if (!G.isLogin()) {
                    // Gift bag also needs login; here the fragment starts LoginActivity directly
                    // with an explicit intent.
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    // The gift bag page path differs between production and other environments.
                    String path = Config.isPrd ? "active/20180420/#/newEnjoy" : "active/20180518/#/newEnjoy";
                    getActivity2().startActivity(BrowserActivity.createIntent(urlBuilder.append(path).toString()));
                }
                break;
        }
    }
}
