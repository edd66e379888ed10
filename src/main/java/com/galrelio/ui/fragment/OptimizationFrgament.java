/*
 * Drives a home page built from vlayout sub-adapters inside a pull-to-refresh layout, with a
 * status overlay for empty and no-network states and an unread-message badge. Refreshes go to
 * HomePagePresenter, which answers through the VlayoutView callbacks: addAdapter and removeAdapter
 * change the DelegateAdapter, setRefreshing reports how a load ended, showLines feeds the
 * installment section and showMessage sets the badge. installmentAdapter and rebatesFooterAdapter
 * are shared by these callbacks and the lifecycle methods, and are created lazily by whichever
 * needs them first. Login state from G decides whether credit lines and message counts are fetched
 * or the installment data is cleared.
 */
package com.galrelio.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.galrelio.R;
import com.galrelio.adapter.optimization.InstallmentAdapter;
import com.galrelio.adapter.optimization.RebatesFooterAdapter;
import com.galrelio.application.MainApplication;
import com.galrelio.base.BaseFragment;
import com.galrelio.base.dialog.CommonDialog;
import com.galrelio.base.dialog.DialogBuilder.DialogButtonListener;
import com.galrelio.bean.MSH.MyLines;
import com.galrelio.comm.config.G;
import com.galrelio.http.ApiException;
import com.galrelio.http.HttpClient;
import com.galrelio.image.ImageLoaderHolder;
import com.galrelio.mvp.presenter.HomePagePresenter;
import com.galrelio.mvp.view.VlayoutView;
import com.galrelio.ui.activity.LoginActivity;
import com.galrelio.ui.activity.MerchandiseSearchActivity;
import com.galrelio.ui.activity.message.MessageCenterActivity;
import com.galrelio.util.common.ShapeUtil;
import com.galrelio.util.app.AppUtils;
import com.galrelio.util.app.DensityUtil;
import com.galrelio.util.app.LocationHelper;
import com.galrelio.util.app.SpUtil;
import com.galrelio.view.status.LoadingLayout;

import java.util.Collections;

/**
 * initViews must run before any presenter callback, because delegateAdapter and recycledViewPool
 * are only created in initRecyclerView.
 */
public class OptimizationFrgament extends BaseFragment<HomePagePresenter> implements SwipeRefreshLayout.OnRefreshListener,
        VlayoutView {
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
    private DelegateAdapter delegateAdapter;
    private RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Credit-line section, seeded with an empty MyLines whenever it is created so the section has
     * a row before real data arrives.
     */
    InstallmentAdapter installmentAdapter;
    /**
     * Footer section, created and added at most once per instance by the first successful
     * setRefreshing.
     */
    RebatesFooterAdapter rebatesFooterAdapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.color_feba14, R.color.color_FFBB13);
        // A retry from the no-network page only happens once a connection is back; showContent
        // leaves the no-network state before the spinner and the reload start.
        loadingLayout.setNoNetworkView(R.layout.widget_nonetwork_page).setOnClickListener(v -> {
            if (AppUtils.isNetworkConnected(getActivity2())) {
                showContent();
                swipeLayout.setRefreshing(true);
                onRefresh();
            }

        });
        initRecyclerView();
    }

    @Override
    public void lazyLoad() {
        swipeLayout.setRefreshing(true);
        onRefresh();
        requestLocation();
        if (G.isLogin()) {
            getPresenter().loadMessageCount(G.getUserId());

        }
    }

    @Override
    public void onResume() {
        // Runs on every return to the fragment, so the badge and credit lines follow login changes
        // made on other screens.
        super.onResume();
        if (G.isLogin()) {
            getPresenter().loadMessageCount(G.getUserId());
            getPresenter().loadMyLines();
        } else {
            //退出登陆后
            if (installmentAdapter != null) {
                // After logout the installment data is emptied in place, so the section itself
                // stays in the list at its position.
                installmentAdapter.getData().clear();
                installmentAdapter.notifyDataSetChanged();
            }
            // messageText can be null once the views have been unbound, hence the check.
            if (messageText != null) {
                messageText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void tryLazyLoad() {
        if (G.isLogin()) {
            getPresenter().loadMessageCount(G.getUserId());
            getPresenter().loadMyLines();

        } else {
            //退出登陆后
            if (installmentAdapter != null) {
                installmentAdapter.getData().clear();
                installmentAdapter.notifyDataSetChanged();
            }
            if (messageText != null) {
                messageText.setVisibility(View.GONE);
            }
        }
        super.tryLazyLoad();
    }

    private void initRecyclerView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity2());
        recyclerView.setLayoutManager(layoutManager);
        // The true flag lets sub-adapters share item view types, which is what lets the shared
        // pool below reuse holders across sections.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Keeps up to 10 spare holders for view type 11 instead of the pool's default cap.
        recycledViewPool.setMaxRecycledViews(11, 10);
        recyclerView.setAdapter(delegateAdapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_optimization;
    }

    @OnClick({R.id.topbar_edt_seek_layout, R.id.messageLayout})
    public void searcOnClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_edt_seek_layout:
                startActivity(MerchandiseSearchActivity.createIntent(getContext()));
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
    public void setRefreshing(boolean isLoading) {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
            recyclerView.scrollToPosition(0);
        }
        // On failure the full-page state is used only when nothing is shown yet; with items on
        // screen a toast is enough. Example: offline with zero items gives NO_NETWORK, online with
        // zero items gives EMPTY, and either case with items shows a toast.
        if (!isLoading) {
            if (!AppUtils.isNetworkConnected(getActivity2())) {
                if (delegateAdapter.getItemCount() == 0) {
                    loadingLayout.setStatus(LoadingLayout.NO_NETWORK);
                } else {
                    showToast11("网络异常！");
                }
            } else {
                if (delegateAdapter.getItemCount() == 0) {
                    loadingLayout.setStatus(LoadingLayout.EMPTY);
                } else {
                    showToast11("页面出错了！");
                }
            }
        } else {
            // A logged-out user still gets the installment section with its placeholder row at
            // index 0; addAdapter then finds installmentAdapter set and skips its own insert.
            if (!G.isLogin() && installmentAdapter == null) {
                installmentAdapter = new InstallmentAdapter();
                installmentAdapter.addItem(new MyLines());
                addAdapter(0, installmentAdapter);
            }
            // The footer is requested at the current item count so it follows the content loaded
            // so far.
            if (rebatesFooterAdapter == null) {
                rebatesFooterAdapter = new RebatesFooterAdapter();
                addAdapter(delegateAdapter.getItemCount(), rebatesFooterAdapter);
            }

            showContent();
        }
    }

    @Override
    public void addAdapter(int position, DelegateAdapter.Adapter adapter) {
        if (installmentAdapter == null && delegateAdapter.getAdaptersCount() == 0) {
            installmentAdapter = new InstallmentAdapter();
            installmentAdapter.addItem(new MyLines());
            delegateAdapter.addAdapter(0, installmentAdapter);
        }

        delegateAdapter.addAdapter(position, adapter);
    }

    @Override
    public void removeAdapter(int position, DelegateAdapter.Adapter adapter) {

        // The position argument is ignored; the adapter is found and removed by identity.
        delegateAdapter.removeAdapter(adapter);
    }

    @Override
    public void showLines(MyLines myLines) {
        if (installmentAdapter == null && delegateAdapter.getAdaptersCount() == 0) {
            installmentAdapter = new InstallmentAdapter();
            installmentAdapter.addItem(new MyLines());
            delegateAdapter.addAdapter(0, installmentAdapter);
        }
        // An empty section takes the line directly; otherwise it is passed on only when its
        // available amount differs from that of the first held item, so reloads with an unchanged
        // amount leave the adapter untouched.
        if (installmentAdapter.getData() == null || installmentAdapter.getData().size() == 0) {

            installmentAdapter.addItem(myLines);
        } else {
            if (myLines.getAvailableAmount() != installmentAdapter.getData().get(0).getAvailableAmount()) {

                installmentAdapter.addAll(Collections.singletonList(myLines));
            }
        }
    }

    @Override
    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }


    @Override
    public void showMessage(String messageCount) {
        if (TextUtils.isEmpty(messageCount)) {
            messageText.setVisibility(View.GONE);
        } else {
            int messageNumber = Integer.parseInt(messageCount);
            SpUtil.put(getActivity2(), "MessageNumber", messageNumber);
            if (messageNumber <= 0) {
                messageText.setVisibility(View.GONE);
            } else {
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(messageCount);
            }

        }
    }

    @Override
    public void showToast(String s) {

        messageText.setVisibility(View.GONE);
    }

    @Override
    public void showApiError(ApiException e) {
        messageText.setVisibility(View.GONE);
    }

    /**
     * 主界面开始获取定位,获取坐标
     */
    public void requestLocation() {
        // Runs only when location services are on, and requests coarse location permission on each
        // call.
        if (LocationHelper.isLocationEnabled(getActivity2())) {
            PermissionsUtil.requestPermission(getActivity2(), new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    LocationHelper.requestLocationUpdates(getActivity2(),
                            1000L, 20L, new LocationHelper.LocationListener() {
                                @Override
                                public void onStatusChanged(String provider, int status, Bundle extras) {
                                }

                                @Override
                                public void onLocationChanged(Location location) {
                                    // The first reading is stored as HttpClient's latitude and
                                    // longitude, and updates are then removed, so each request
                                    // yields a single fix.
                                    HttpClient.setLatitude(location.getLatitude());
                                    HttpClient.setLongitude(location.getLongitude());
                                    LocationHelper.removeLocationUpdates();
                                }

                                @Override
                                public void onLastKnownLocation(Location location) {
                                }
                            });
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    // The dialog appears only if the permission is still missing when the denial
                    // arrives; its settings button dismisses it and opens this app's settings
                    // page.
                    if (!PermissionsUtil.hasPermission(getContext(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})) {
                        showConfirmDialog("提示", "请打开地址访问权限，否则某些功能无法完整运行", "设置", new DialogButtonListener() {
                            @Override
                            public void onClick(Dialog dialog, int which) {
                                dialog.dismiss();
                                //启动当前应用的设置页面
                                PermissionsUtil.gotoSetting(getActivity2());
                            }
                        });
                    }
                }
            }, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});

        }
    }

    private void showConfirmDialog(String title, String hint, String negativeTitle, DialogButtonListener dialogButtonListener) {
        // negativeTitle labels the action button, while a neutral button only dismisses; touches
        // outside the dialog do not close it.
        CommonDialog dialog = createDialog(title, hint);
        ShapeUtil util = new ShapeUtil();
        GradientDrawable drawable = util.setSolidColor(getColorValue(R.color.color_there)).build();
        float buttom_radius = DensityUtil.dp2px(getActivity2(), 3);
        // The radii array holds x,y pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the bottom-left corner is rounded, by 3 dp.
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, buttom_radius, buttom_radius});
        dialog.withTopImage(drawable);
        dialog.withLayoutRes(getColorValue(R.color.white));
        dialog.withNegativeButton(negativeTitle, dialogButtonListener);
        dialog.withNeutralButton("取消", new DialogButtonListener() {
            @Override
            public void onClick(Dialog dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private CommonDialog createDialog(String title, String hint) {
        CommonDialog dialog = CommonDialog.create(getActivity2(),
                title, hint);
        return dialog;
    }


    @Override
    public void onRefresh() {

        // The page model is rebuilt for every user, while credit lines are fetched only for a
        // logged-in one.
        getPresenter().createModel();
        if (G.isLogin()) {
            getPresenter().loadMyLines();
        }
    }

    @Override
    public void onDestroyView() {
        // Cached images for this activity are cleared before the base class tears the view down.
        ImageLoaderHolder.getInstance().clear(getActivity2());
        super.onDestroyView();
    }

    public void showContent() {
        // The status is set only when it differs, so repeated calls leave an already shown content
        // state untouched.
        if (loadingLayout.getStatus() != LoadingLayout.SUCCESS)
            loadingLayout.setStatus(LoadingLayout.SUCCESS);
    }
}
