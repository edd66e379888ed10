/*
 * Shows the list of shipping companies fetched from the server and hands the tapped one back to
 * the screen that opened it. start opens this screen with request code 807. initViewAndData binds
 * the list and attaches an adapter whose child-click handler returns the chosen ShipperListBean
 * with result code 808, then calls loadData to fill that adapter. onDestroy cancels requests made
 * with this activity.
 */
package com.galrelio.ui.activity.aftersale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.ShipperListBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.ui.activity.aftersale.adapter.ExpressListAdapter;
import com.galrelio.util.app.AppUtils;

import java.io.Serializable;
import java.util.List;

public class ExpressListActivity extends TitleActivity {
    private RecyclerView recyclerView;
    private ExpressListAdapter expressAdapter;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ExpressListActivity.class);
        // The caller should check request code 807 in onActivityResult and expect result code 808
        // from the selection handler.
        activity.startActivityForResult(intent, 807);
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("请选择快递公司");
        // findViews must run first because it looks up recyclerView. Both initRecyclerView and
        // setAdapter below dereference that field.
        findViews();
        initRecyclerView();

        // The adapter starts with no data, and loadData later fills it through replaceData.
        expressAdapter = new ExpressListAdapter(null);
        // Child clicks fire only for view ids registered in ExpressListAdapter.bindItem, which
        // registers the title view, so tapping a row's title selects that company.
        expressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The bean is put into the result Intent as a Serializable under the key
                // "ShipperListBean", and the position indexes the adapter's current data list.
                intent.putExtra("ShipperListBean",(Serializable)expressAdapter.getData().get(position));//传数据
                setResult(808, intent);
                finish();
            }
        });
        recyclerView.setAdapter(expressAdapter);
        loadData();

    }

    public void findViews() {
        recyclerView = findViewById(R.id.baseRecyclerView);
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express_list;
    }

    public void loadData() {
        // Each branch of the callback calls hideLoading, so the dialog closes on success, on a
        // non-200 code and on an API error.
        showLoadingDialog(null);
        // This activity is passed to the request, and the same object is later passed to cancel in
        // onDestroy.
        HttpClient.getInstance().get(this, "/logistic/listLogistics", new JsonParams().toJson2(), new DataMessageCallback<DataMessage<List<ShipperListBean>>>() {
            @Override
            public void onData(DataMessage<List<ShipperListBean>> message) {
                hideLoading();
                // Only code 200 counts as success. Any other code shows the server's message and
                // leaves the list unchanged.
                if (message.getCode() == 200) {
                    expressAdapter.replaceData(message.getData());
                } else {
                    showToast(message.getMessage());

                }
            }

            @Override
            public void onApiError(ApiException exception) {
                hideLoading();
                // API errors are split by connectivity. With a network connection the error is
                // shown as a data parsing failure, and without one it is shown as a network
                // failure.
                if (AppUtils.isNetworkConnected(getActivity2())) {
                    showToast("数据解析异常");
                } else {
                    showToast("网络异常，请检查网络");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // This matches the get call in loadData, which was given this same activity, and it runs
        // before super.onDestroy.
        HttpClient.getInstance().cancel(this);
        super.onDestroy();
    }
}
