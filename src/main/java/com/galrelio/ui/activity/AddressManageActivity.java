/*
 * Shows a user's delivery addresses as a paged list and lets them add, edit, pick or delete
 * entries. Every page is requested through the presenter's loadAddressList with userId and page.
 * The results come back through the AddressView2 callbacks: showAddressList appends rows,
 * showApiError and showDeleteError handle failures, and selectAddress drops a row. reload is the
 * single reset path: it sets page to 1, empties the adapter and fetches again. It runs at
 * start-up, from the no-network page, and after any screen started with request code 11 returns.
 * Rows hold AddressMultipleItem values, where type 2 wraps one address and type 1 is a single
 * placeholder used when the list is empty.
 */
package com.galrelio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.vise.log.ViseLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.AddressAdapter;
import com.galrelio.base.BaseAlert;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.AddressListBean;
import com.galrelio.bean.AddressMultipleItem;
import com.galrelio.bean.EventMessage;
import com.galrelio.http.ApiException;
import com.galrelio.mvp.presenter.AddressManagePresenter;
import com.galrelio.mvp.view.AddressView2;
import com.galrelio.ui.activity.user.EditAddressActivity;
import com.galrelio.util.app.AppUtils;
import com.galrelio.view.RecyclerItemDecoration;
import com.galrelio.view.button.SelectBtn;
import com.galrelio.view.status.LoadingLayout;

/**
 * 收货地址管理
 */
public class AddressManageActivity extends TitleActivity<AddressManagePresenter> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, AddressView2 {

    /**
     * Read from the "user_id" extra, or 0 when the extra is missing; every presenter call and the
     * edit screen use it.
     */
    private long userId = 0;
    /**
     * Next page to request. It starts at 1, reload resets it to 1, and it moves on only
     * after a page that returned rows, so a failed request retries the same page.
     */
    private int page = 1;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * Read from the "isfinish" extra, which newIntent never sets, so it is false unless the caller
     * adds it; when true, selectAddress removes the row without posting an event.
     */
    private boolean isFinish = false;
    @BindView(R.id.btn_add_address)
    Button btn_add_address;

    private AddressAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Puts only "user_id" into the intent.
     */
    public static Intent newIntent(Context context, long userId) {
        Intent intent = new Intent(context, AddressManageActivity.class);
        intent.putExtra("user_id", userId);
        return intent;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        userId = getIntent().getLongExtra("user_id", 0);
        isFinish = getIntent().getBooleanExtra("isfinish", false);
        // The content state is shown first; the empty and no-network states are only set later
        // from response and error callbacks.
        loadingLayout.setStatus(LoadingLayout.SUCCESS);
        setTitle("收货地址管理");
        // initRecyclerView must run before reload, which clears and reloads through the
        // adapter.
        initLoadingLayout();
        initRecyclerView();
        reload();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_address;
    }

    private void initLoadingLayout() {
        // A tap on the no-network page reloads only if a connection exists; otherwise the tap does
        // nothing and the page stays.
        View errorPage = loadingLayout.setNoNetworkView(R.layout.widget_nonetwork_page);
        errorPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkConnected(getActivity2())) {
                    showContent();
                    reload();
                    showLoadingDialog(null);
                }
            }
        });
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findView(R.id.address_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity2()));
        // The adapter starts with no rows; showAddressList and selectAddress fill it through
        // addData.
        adapter = new AddressAdapter(getActivity2(), null);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Load-more stays off until a first page returns rows, which turns it on in
        // showAddressList; an empty first page never enables it.
        adapter.setEnableLoadMore(false);
        recyclerView.addItemDecoration(new RecyclerItemDecoration(10.0F, R.color.color_EFF1F2, false, true));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // page already points past the last page that succeeded, so this asks for the next unseen
        // page.
        showLoadingDialog(null);
        getPresenter().loadAddressList(userId, page);
    }

    @Override
    public void showApiError(ApiException apiException) {
        // Only the load-more footer is told of the failure; rows already shown stay, and the
        // loading-status view is not changed.
        adapter.loadMoreFail();
    }

    //新增地址
    @OnClick(R.id.btn_add_address)
    void addAddress() {
        // Passing null opens the editor for a new address; request code 11 makes onActivityResult
        // reload the list when the editor closes.
        startActivityForResult(EditAddressActivity.newIntent(getActivity2(), userId, null), 11);
    }

    @Override
    public void selectAddress(int position) {
        if (!isFinish) {
            // The address id is read before remove, because removing shifts every later position
            // down by one.
            postEvent(new EventMessage(0x2b8, adapter.getData().get(position).getAddressBean().getId()));
        }
        adapter.remove(position);
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            // With one row left, removing it gives size 0, so the status becomes EMPTY and the
            // type-1 placeholder is added below with the add button hidden.
            loadingLayout.setStatus(LoadingLayout.EMPTY);
        } else {
            showContent();
        }
        if (adapter.getData().size() <= 0) {
            AddressMultipleItem addressMultipleItem = new AddressMultipleItem(1);
            adapter.addData(addressMultipleItem);
            btn_add_address.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAddressList(AddressListBean addressListBean) {
        // A null response is ignored with no status change. Example: page 1 with 3 rows enables
        // load-more, adds three type-2 items, moves page to 2 and completes load-more. A later
        // page 2 with 0 rows calls loadMoreEnd and leaves page at 2. Page 1 with 0 rows adds the
        // placeholder and hides the add button instead.
        if (addressListBean != null) {
            if (page == 1 && addressListBean.getRows().size() <= 0) {
                AddressMultipleItem addressMultipleItem = new AddressMultipleItem(1);
                adapter.addData(addressMultipleItem);
                btn_add_address.setVisibility(View.GONE);
            } else {
                if (addressListBean.getRows().size() > 0) {
                    if (page == 1) {
                        adapter.setEnableLoadMore(true);
                    }
                    for (int i = 0; i < addressListBean.getRows().size(); i++) {
                        AddressMultipleItem addressMultipleItem = new AddressMultipleItem(2);
                        addressMultipleItem.setAddressBean(addressListBean.getRows().get(i));
                        adapter.addData(addressMultipleItem);
                    }
                    page++;
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                    ViseLog.d("加载完成...");
                }
                // After rows are appended the list is non-empty, so the EMPTY state shows only
                // when a later page returns no rows and the adapter holds nothing.
                if (adapter.getData() == null || adapter.getData().size() == 0) {
                    loadingLayout.setStatus(LoadingLayout.EMPTY);
                } else {
                    showContent();
                }
                btn_add_address.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void refresh() {
        // Only hides the loading indicator; list data is not touched.
        hideLoading();
    }

    @Override
    public void showDeleteError(ApiException apiException) {
        // The status is chosen from connectivity and from whether any rows are shown. An empty
        // list gets a full-screen no-network or empty state; a non-empty list keeps its rows and
        // gets a toast.
        if (!AppUtils.isNetworkConnected(getActivity2())) {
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
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int i) {
        switch (view.getId()) {
            case R.id.selectLayout:
                // The id and the button are captured as finals so the delete callback below can
                // use them after the click returns.
                final long addressid = ((AddressMultipleItem) this.adapter.getData().get(i)).getAddressBean().getId();
                final SelectBtn selectBtn = (SelectBtn) this.adapter.getViewByPosition(recyclerView, i, R.id.selectBtn);
                // When no view is found for the row, or the button is already selected, no request
                // is sent.
                if (selectBtn != null && !selectBtn.getSelect()) {
                    getPresenter().deleteAddress(this, addressid + "", new AddressManagePresenter.DeleteCallback() {
                        @Override
                        public void onDeleted() {
                            // Every visible button is cleared first, then the tapped one is
                            // marked, so only one stays selected.
                            clearSelection(adapter);
                            selectBtn.setSelect(true);
                        }
                    });
                }
                break;
            case R.id.menu_btn_edit:// 编辑地址
                // Passing the row's address bean opens the editor on that existing address under
                // request code 11.
                startActivityForResult(EditAddressActivity.newIntent(getActivity2(), userId, ((AddressMultipleItem) this.adapter.getData().get(i)).getAddressBean()), 11);
                break;
            case R.id.menu_btn_delete:// 删除
                BaseAlert baseAlert = new BaseAlert(getActivity2(), "提示", "确定要删除该地址吗？", "确定", "取消", new BaseAlert.Callback2() {
                    @Override
                    public void onConfirm(BaseAlert baseAlert) {
                        showLoadingDialog(null);
                        // The id is read again when the user confirms, from the adapter's data at
                        // that moment, using the position captured at the click.
                        long addressId = ((AddressMultipleItem) AddressManageActivity.this.adapter.getData().get(i)).getAddressBean().getId();
                        // Sends the user id, the address id and the row position to the
                        // presenter's setDefaultAddress.
                        getPresenter().setDefaultAddress(userId, addressId, i);
                    }
                }, null);
                baseAlert.show();
                break;
            default:
                break;
        }
    }

    private void clearSelection(BaseQuickAdapter adapter) {
        // The loop runs over the size of the adapter passed in but looks views up through
        // this.adapter; rows with no view found are skipped.
        for (int i = 0; i < adapter.getData().size(); i++) {
            SelectBtn selectBtn = (SelectBtn) this.adapter.getViewByPosition(recyclerView, i, R.id.selectBtn);
            if (selectBtn != null) {
                selectBtn.setSelect(false);
            }
        }
    }

    public void reload() {
        showLoadingDialog(null);
        // page is reset before the request so the response takes the first-page branch of
        // showAddressList, and the old rows are cleared so they do not mix with new ones.
        page = 1;
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        getPresenter().loadAddressList(userId, page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ViseLog.d("requestCode=" + requestCode + "/resultCode=" + resultCode);
        // Any result code, including a cancel, reloads the list when the request code is 11.
        if (requestCode == 11) {
            reload();
        }
    }

    public void showContent() {
        // The status is set only when it differs, so repeated calls while content is shown change
        // nothing.
        if (loadingLayout.getStatus() != LoadingLayout.SUCCESS) {
            loadingLayout.setStatus(LoadingLayout.SUCCESS);
        }
    }
}
