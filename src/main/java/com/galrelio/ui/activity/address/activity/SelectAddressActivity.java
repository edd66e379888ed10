/*
 * Lets the user pick one of a user's saved addresses and returns it to the caller as the activity
 * result. The user id comes in through the intent extra written by newIntent. Each onResume clears
 * the list and asks the presenter for page 1, and the reply arrives in showAddressList, which
 * fills the adapter. Tapping an address returns it under "selected" and finishes. The title bar's
 * right button opens address management for the same user, and the list reloads when that screen
 * closes.
 */
package com.galrelio.ui.activity.address.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.galrelio.R;
import com.galrelio.adapter.SelectAddressAdapter;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.AddressBean;
import com.galrelio.bean.AddressListBean;
import com.galrelio.mvp.presenter.AddressQueryPresenter;
import com.galrelio.mvp.view.AddressListView;
import com.galrelio.ui.activity.AddressManageActivity;
import com.galrelio.view.EmptyView;
import com.galrelio.view.RecyclerItemDecoration;

public class SelectAddressActivity extends TitleActivity<AddressQueryPresenter> implements SelectAddressAdapter.OnAddressClickListener, AddressListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SelectAddressAdapter adapter;
    /**
     * Page number sent to the presenter; refresh resets it to 1, and showAddressList shows the
     * empty view only while it is 1.
     */
    private int page = 1;
    /**
     * Stays 0 until initViewAndData reads the intent extra, whose default is also 0.
     */
    private long userId = 0;

    /**
     * 启动当前页入口
     */
    public static Intent newIntent(Context context, long userId) {
        Intent intent = new Intent(context, SelectAddressActivity.class);
        intent.putExtra("user_id", userId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("选择收货地址");
        userId = getIntent().getLongExtra("user_id", 0l);

        // Starts with no rows; showAddressList appends them later.
        adapter = new SelectAddressAdapter(null);
        adapter.setOnAddressClickListener(this);

        recyclerView.addItemDecoration(new RecyclerItemDecoration(10.0F, R.color.color_EFF1F2, false, true));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity2()));
        recyclerView.setAdapter(adapter);


        getTitleBar().setRightOnListener(rightClickListener);
        getTitleBar().setRightTitleColor(ContextCompat.getColor(this, R.color.color_464646));
        setTitleBarRightText("管理");
    }

    View.OnClickListener rightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(AddressManageActivity.newIntent(getActivity2(), userId));
        }
    };

    @Override
    public void showAddressList(AddressListBean data) {
        // An empty first page shows the empty view; any other reply is appended.
        if (page == 1 && (data.getRows() == null || data.getRows().size() <= 0)) {
            adapter.setEmptyView(new EmptyView(getActivity2(), "暂无数据"));
        } else {
            adapter.addData(data.getRows());
            // A page shorter than 20 rows counts as the last one: 7 rows ends loading more, while
            // 20 rows only marks this load complete.
            if (data.getRows().size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onClick(AddressBean data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected", data);
        // The result reuses the launching intent, so its own extras, such as user_id, go back
        // along with "selected".
        setResult(RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        page = 1;
        // Load-more is turned off and the old rows are cleared and redrawn before the query, so
        // page 1 is not appended to stale rows.
        adapter.setEnableLoadMore(false);
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        getPresenter().queryAddressList(this, userId, page);
    }
}
