/*
 * Shows the signed-in user's orders in a paged RecyclerView with pull-to-refresh and a tips
 * banner, and starts payment or sharing for single orders. Loading goes through OrderPresenter:
 * onRefresh asks for page 1 and marks the next result to replace the list, while
 * onLoadMoreRequested asks for the next page, whose rows are appended. The MyOrderView methods,
 * such as showOrderList and showApiError, take the loaded data or errors and update the list,
 * error layout and tips. Without a login it opens LoginActivity instead; because onResume always
 * calls onRefresh, coming back signed in sets the screen up then.
 */
package com.galrelio.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.MyOrderAdapter;
import com.galrelio.application.MainApplication;
import com.galrelio.base.BaseActivity;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.InviterInfoBean;
import com.galrelio.bean.MyOrderBean;
import com.galrelio.bean.MyOrderListBean;
import com.galrelio.bean.OrderDataBean;
import com.galrelio.bean.OrderTipsBean;
import com.galrelio.bean.PayInfoBean;
import com.galrelio.comm.config.G;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.OrderPresenter;
import com.galrelio.mvp.view.MyOrderView;
import com.galrelio.share.ShareUtil;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.cashierdesk.PayActivity;
import com.galrelio.util.app.AppUtils;
import com.galrelio.view.RecyclerItemDecoration;

import java.util.ArrayList;

public class MyOrderActivity extends TitleActivity<OrderPresenter> implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        MyOrderAdapter.OnShareListener,
        MyOrderView, OrderStatus {

    @BindView(R.id.recyclerView)
    RecyclerView baseRecyclerView;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.tipsLayout)
    RelativeLayout tipsLayout;
    @BindView(R.id.contentText)
    TextView contentText;
    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;
    /**
     * Page requested last; onRefresh resets it to 1, and each load-more request raises it by one
     * before asking for that page.
     */
    private int pageIndex = 1;
    /**
     * Read from the isVip extra and passed to the adapter when it is created.
     */
    private boolean vip;
    /**
     * Stays null until a logged-in setup runs initAdapter; onRefresh relies on that to notice that
     * setup has not happened yet.
     */
    private MyOrderAdapter adapter;
    /**
     * True while a refresh is pending, so the next showOrderList replaces the list instead of
     * appending; cleared as soon as that result is applied.
     */
    private boolean replaceOnLoad = false;

    /**
     * The extra key "isVip" must match the one read in initIntentData.
     */
    public static void startMyOrder(Activity activity, boolean isVip) {
        Intent intent = new Intent(activity, MyOrderActivity.class);
        intent.putExtra("isVip", isVip);
        activity.startActivity(intent);
    }

    public void initIntentData() {
        // Defaults to false when the extra is absent, as when the activity is started without
        // startMyOrder.
        vip = getIntent().getBooleanExtra("isVip", false);
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // Signed out, there is no stored user at all.
        if (!G.isLogin() || G.getUser() == null) {
            // Nothing else is set up on this path, so adapter stays null until onRefresh finds the
            // user signed in.
            startActivity(new Intent(MyOrderActivity.this, LoginActivity.class));
        } else {
            initIntentData();
            baseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            showLoadingDialog("");
            refreshView.setColorSchemeResources(R.color.color_there);
            refreshView.setOnRefreshListener(this);
            errorLayout.setOnClickListener(errorClickListener);
            initAdapter();
            // Only the tips are requested here; the orders themselves load from onRefresh, which
            // onResume calls.
            getPresenter().loadOrderTips();
        }
    }

    public void initAdapter() {
        // Starts with no data; rows arrive through showOrderList.
        adapter = new MyOrderAdapter(this, null, vip);
        baseRecyclerView.setAdapter(adapter);
        baseRecyclerView.addItemDecoration(new RecyclerItemDecoration(10.0F, true, true));
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.item_order_empty_view, null));
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, baseRecyclerView);
        setTitle("");
        adapter.setListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume triggers the first load and reloads page 1 whenever the
        // screen comes back to the front, for example from payment or login.
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void showOrderList(MyOrderListBean bean) {
        hideLoading();
        refreshView.setRefreshing(false);
        baseRecyclerView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        // Rows count only when bean is non-null and its list is not empty; otherwise the else
        // branch runs.
        if (bean != null && bean.getRows().size() > 0) {
            if (replaceOnLoad) {
                // Load more was switched off in onRefresh during the reload and is turned back on
                // once fresh rows arrive.
                adapter.setEnableLoadMore(true);
                adapter.replaceData(bean.getRows());
                replaceOnLoad = false;
            } else {
                adapter.addData(bean.getRows());
            }
            // Fewer than 10 rows marks the last page: 7 rows ends loading, while exactly 10 leaves
            // it open, and a following empty page then ends it through the else branch.
            if (bean.getRows().size() < 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            // Re-enables pull-to-refresh, which onLoadMoreRequested turned off while a page was
            // loading.
            refreshView.setEnabled(true);
        } else {
            if (replaceOnLoad) {
                // A refresh that finds no orders clears the old list.
                adapter.replaceData(new ArrayList<MyOrderBean>());
                replaceOnLoad = false;
            }
            // An empty result always stops further load-more requests.
            adapter.loadMoreEnd();
        }

    }

    @Override
    public void showApiError(ApiException e) {
        hideLoading();
        refreshView.setRefreshing(false);
        // The list is hidden and the error layout shown; tapping that layout calls onRefresh
        // through errorClickListener.
        baseRecyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        // The toast appears only when the device has no network connection.
        if (!AppUtils.isNetworkConnected(getActivity2())) {
            showToast("");
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showOrderData(OrderDataBean bean) {
        hideLoading();
        // Fields shared by both payment paths are copied before the state check.
        PayInfoBean payBean = new PayInfoBean();
        payBean.setOrderId(bean.getId());
        payBean.setInstalmentAmount(bean.getInstalmentAmount());
        payBean.setGoodsName(bean.getGoodsName());
        payBean.setOrderNo(bean.getOrderNo());
        payBean.setDownPayRate(bean.getDownPayRate());
        // The state decides the amount and the pay screen: UNPAY pays getPayAmount through
        // PayActivity.start, UNDOWNPAY pays getDownPayAmount with balance off through
        // startAlipayOnly, and any other state only shows a toast.
        if (unpaidState.equals(bean.getState())) {
            payBean.setAmount(bean.getPayAmount());
            PayActivity.start(getActivity2(), payBean);
        } else if (undownPayState.equals(bean.getState())) {
            payBean.setAmount(bean.getDownPayAmount());
            payBean.setBalance(false);
            PayActivity.startAlipayOnly(getActivity2(), payBean);
        } else {
            showToast("");
        }
    }

    @Override
    public void showOrderTips(OrderTipsBean bean) {
        // The tips banner shows only after tips load; either showRequestError overload hides it
        // again.
        tipsLayout.setVisibility(View.VISIBLE);
        contentText.setText(bean.getSettingValue());
    }

    @Override
    public void showRequestError(ApiException e) {
        tipsLayout.setVisibility(View.GONE);
    }

    @Override
    public void showRequestError(String message) {
        tipsLayout.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        // Opens the login screen for a result under request code 807.
        startActivityForResult(new Intent(this, LoginActivity.class), 807);
    }

    @Override
    public void reloadData() {
        onRefresh();
    }

    @Override
    public void showOrderWithInviter(MyOrderBean bean, InviterInfoBean inviterInfoBean) {
        // Prefixing "" turns each value into its string form for the share parameters.
        String goodsId = "" + bean.getGoodsId();
        String activeId = "" + bean.getActiveId();
        String goodsNorm = "" + bean.getGoodsNormId() ;
        String shareUrl = bean.getAttaUrl();
        String invitePhone = inviterInfoBean.getPhone();
        String ent = "" + inviterInfoBean.getEnt();

        StringBuffer sb = new StringBuffer();
        // goodsId leads with no key, so goodsId 12, activeId 3 and normId 5 give a string starting
        // "12&activeId=3&normId=5&phone=" and ending with the groupUserId pair.
        sb.append(goodsId)
                .append("&activeId=").append(activeId)
                .append("&normId=").append(goodsNorm)
                .append("&phone=").append(invitePhone)
                .append("&groupUserId=").append(ent);
        String params = sb.toString();

        // A failed share shows the callback's error message; a successful one shows a toast.
        ShareUtil.shareWebPage(getActivity2(), "", shareUrl, params, new ShareUtil.ShareCallback() {
            @Override
            public void onSuccess() {
                showToast("");
            }

            @Override
            public void onFailure(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void showWarning(String message) {
        showToast(message);
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex ++;
        // Pull-to-refresh is disabled while a page loads, so a refresh cannot start during a
        // pending load-more; showOrderList re-enables it when rows arrive.
        refreshView.setEnabled(false);
        // The user id is read from MainApplication's stored user on each request.
        getPresenter().loadOrders(MainApplication.getApplication().getUser_2().getUser().getId(), pageIndex);
    }

    @Override
    public void onRefresh() {
        // The adapter is only set up for a logged-in user: one who signed in after opening the
        // screen gets it set up here.
        if (adapter == null) {
            if (!G.isLogin() || G.getUser() == null) {
                return;
            }
            // Passing null as the saved state runs the same setup as first creation, which creates
            // the adapter used below.
            initViewAndData(null);
        }
        pageIndex = 1;
        replaceOnLoad = true;
        // Load more stays off until fresh rows arrive, so a page-2 request cannot mix with the
        // page-1 reload.
        adapter.setEnableLoadMore(false);
        adapter.notifyDataSetChanged();
        getPresenter().loadOrders(MainApplication.getApplication().getUser_2().getUser().getId(), pageIndex);
    }

    @Override
    public void onShare(MyOrderBean bean) {
        // Hands the tapped order to the presenter to fetch its inviter info for sharing.
        getPresenter().loadInviterInfo((BaseActivity) getActivity2(), bean);
    }

    /**
     * Set as the error layout's click handler, so tapping the error view retries from page 1.
     */
    View.OnClickListener errorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefresh();
        }
    };
}
