package com.galrelio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.vise.log.ViseLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.galrelio.R;
import com.galrelio.adapter.AddressAdapter;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.AddressBean;
import com.galrelio.bean.AddressListBean;
import com.galrelio.bean.EventMessage;
import com.galrelio.mvp.presenter.AddressManagePresenter;
import com.galrelio.mvp.view.AddressView2;
import com.galrelio.http.ApiException;
import com.galrelio.ui.activity.user.EditAddressActivity;
import com.galrelio.util.app.NetworkUtils;
import com.galrelio.view.status.LoadingLayout;

public class SelectAddressActivity extends TitleActivity<AddressManagePresenter>
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, AddressView2 {

    /**
     * intent extra
     */
    private long userId = 0l;

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    private AddressAdapter adapter;
    private int pageNum = 1;
    /**
     * intent extra "isfinish"
     */
    private boolean finishOnSelect = false;


    public static Intent createIntent(Context context, long userId) {
        Intent intent = new Intent(context, SelectAddressActivity.class);
        intent.putExtra("user_id", userId);
        return intent;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        userId = getIntent().getLongExtra("user_id", 0l);
        finishOnSelect = getIntent().getBooleanExtra("isfinish", false);
        // Starts in status 0, so showContent has nothing to switch until a load sets another
        // status.
        loadingLayout.setStatus(LoadingLayout.SUCCESS);
        initLoadingLayout();
        initRecyclerView();
        reloadList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_address;
    }

    /**
     * 无网络页面点击后重新加载
     */
    private void initLoadingLayout() {
        loadingLayout.setNoNetworkView(R.layout.widget_nonetwork_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry does something only while a network is available; otherwise the tap is
                // ignored.
                if (NetworkUtils.isNetworkAvailable(SelectAddressActivity.this.getActivity2())) {
                    showContent();
                    reloadList();
                    SelectAddressActivity.this.showLoading();
                }
            }
        });
    }


    /**
     * Init the recycle view
     */
    private void initRecyclerView() {
        RecyclerView addressView = (RecyclerView) findView(R.id.address_recycler);
        addressView.setLayoutManager(new LinearLayoutManager(getActivity2()));
        adapter = new AddressAdapter(null);
        adapter.setOnItemChildClickListener(this);
        addressView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, addressView);
    }

    @OnClick(R.id.btn_add_address)
    void addAddress() {
        startActivityForResult(EditAddressActivity.createIntent(getActivity2(), userId, null), 11);
    }

    @Override
    public void onLoadMoreRequested() {
        showLoading();
        getPresenter().loadAddressList(userId, pageNum);
    }

    @Override
    public void showApiError(ApiException error) {
        adapter.loadMoreFail();
    }

    @Override
    public void selectAddress(int position) {
        // The event is posted only when "isfinish" is false. The id is read before remove(),
        // because afterwards this position holds the next row or is out of range.
        if (!finishOnSelect){
            postEvent(new EventMessage(696,adapter.getData().get(position).getId()));
        }
        adapter.remove(position);
        // Deleting the last row switches the layout to status 1 instead of an empty list.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            loadingLayout.setStatus(LoadingLayout.EMPTY);
        } else {
            showContent();
        }
    }

    @Override
    public void showAddressList(final AddressListBean addressListBean) {
        if (addressListBean != null) {
            // The page number advances only when a page brings rows; an empty page ends paging
            // instead.
            if (addressListBean.getRows().size() > 0) {
                // reloadList turns load-more off, so it comes back on only once the first
                // non-empty page has arrived.
                if (pageNum == 1) {
                    adapter.setEnableLoadMore(true);
                }
                adapter.addData(addressListBean.getRows());
                pageNum++;
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
                ViseLog.d("加载完成...");
            }
            // Checked after both branches, so a first page with no rows also ends in status 1.
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                loadingLayout.setStatus(LoadingLayout.EMPTY);
            } else {
                showContent();
            }
        }
    }

    @Override
    public void refresh() {
        hideLoading();
    }

    @Override
    public void showDeleteError(ApiException error) {
        // With no rows shown, a failure replaces the list with a full-page status (3 offline, 1
        // otherwise). With rows present, only a toast appears and the rows stay.
        if (!NetworkUtils.isNetworkAvailable(getActivity2())) {
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                loadingLayout.setStatus(LoadingLayout.NO_NETWORK);
            } else {
                showToast("网络异常！");
            }
        } else {
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                loadingLayout.setStatus(LoadingLayout.EMPTY);
            } else {
                showToast("页面出错了！");
            }
        }
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        EasySwipeMenuLayout swipeMenuLayout;
        try {
            switch (view.getId()) {
                case R.id.ll_item_container:
                    /*点击选择了一个地址，把它返回给调用方并关闭页面*/
                    if (!finishOnSelect) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("selected", (AddressBean) adapter.getData().get(position));
                        this.setResult(RESULT_OK, getIntent().putExtras(bundle));
                        this.finish();
                    }
                    break;
                case R.id.menu_btn_edit:
                    startActivityForResult(EditAddressActivity.createIntent(getActivity2(), userId, (AddressBean) adapter.getData().get(position)), 11);
                    // Expects the swipe layout two parents above the menu button. Any other item
                    // layout makes this cast fail, which the catch below absorbs.
                    swipeMenuLayout = (EasySwipeMenuLayout) view.getParent().getParent();
                    // The edit menu closes after 200 ms; delete closes it at once.
                    closeMenuDelayed(swipeMenuLayout, 200l);
                    break;
                case R.id.menu_btn_delete:
                    showLoading();
                    final long id = ((AddressBean) adapter.getData().get(position)).getId();
                    getPresenter().setDefaultAddress(userId, id, position);
                    swipeMenuLayout = (EasySwipeMenuLayout) view.getParent().getParent();
                    closeMenuDelayed(swipeMenuLayout, 0l);
                    break;

            }
        } catch (Exception e) {
            ViseLog.e((Object) "swipeMenuLayout is null");
        }
    }

    private void closeMenuDelayed(final EasySwipeMenuLayout layout, long delay) {
        layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout.resetStatus();
            }
        }, delay);
    }


    /*刷新列表*/
    private void reloadList() {
        showLoading();
        // Resets to page 1 and empties the rows before requesting, because results are appended
        // with addData rather than replacing the list.
        pageNum = 1;
        adapter.setEnableLoadMore(false);
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        getPresenter().loadAddressList(userId, pageNum);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ViseLog.d("requestCode=" + requestCode + "/resultCode=" + resultCode);
        // Add and edit both use request code 11, so an OK result from either reloads from the
        // first page.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            reloadList();
        }
    }

    public void showContent() {
        // Sets the status only when it differs from 0.
        if (loadingLayout.getStatus() != LoadingLayout.SUCCESS) {
            loadingLayout.setStatus(LoadingLayout.SUCCESS);
        }
    }
}
