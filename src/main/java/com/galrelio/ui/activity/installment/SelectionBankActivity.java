/*
 * Lists the banks that can be bound and returns the one tapped to the caller. The start methods
 * launch this screen for a result with request code 807 and the caller's current position.
 * initViewAndData gives that position to ChooseBanksAdapter and attaches the list. loadData then
 * fetches the supported banks and replaces the adapter's data. Tapping a row's child view finishes
 * the screen with result code 808, carrying the position and the bank item.
 */
package com.galrelio.ui.activity.installment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galrelio.R;
import com.galrelio.adapter.ChooseBanksAdapter;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.DataMessage;
import com.galrelio.bean.MSH.SupportBanksBean;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.util.app.AppUtils;

import java.io.Serializable;

/**
 * 银行卡列表
 */
public class SelectionBankActivity extends TitleActivity {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  private ChooseBanksAdapter adapter;
  /**
   * The position passed in by the caller, or -1 when the extra is absent; it becomes the adapter's
   * selected position.
   */
  private int currentPosition;

  public static void startFromActivity(Activity activity, int position) {
    Intent intent = new Intent(activity, SelectionBankActivity.class);
    intent.putExtra("currentPosition", position);
    activity.startActivityForResult(intent, 807);
  }

  public static void startFromFragment(Fragment fragment, int position) {
    Intent intent = new Intent(fragment.getActivity(), SelectionBankActivity.class);
    intent.putExtra("currentPosition", position);
    fragment.startActivityForResult(intent, 807);
  }

  @Override
  protected void initViewAndData(Bundle saveInstanceState) {
    setTitle("绑定银行卡");
    currentPosition = getIntent().getIntExtra("currentPosition", -1);
    adapter = new ChooseBanksAdapter();
    adapter.setSelectedPosition(currentPosition);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity2()));
    recyclerView.setAdapter(adapter);
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view,
                                   int position) {
        Intent intent = new Intent();
        intent.putExtra("currentPosition", position);
        // The bank item goes into the intent as Serializable, so the adapter's item type must
        // implement Serializable or this cast throws.
        intent.putExtra("bankPosition", (Serializable) SelectionBankActivity.this.adapter.getData().get(position));
        setResult(808, intent);
        finish();
      }
    });

    loadData();
  }

  private void loadData() {
    showLoadingDialog(null);
    // The request is tagged with the class name, which matches the cancel call in onDestroy.
    HttpClient.getInstance().post2(getClass().getName(), "/zaCredit/querySupportBanks",
            new JsonParams().toJson2(),
            new DataMessageCallback<DataMessage<SupportBanksBean>>() {
              @Override
              public void onData(DataMessage<SupportBanksBean> data) {
                SelectionBankActivity.this.hideLoading();
                // Only code 200 fills the list. Any other code shows the server's message and
                // leaves the current data as it is.
                if (data.getCode() == 200) {
                  adapter.replaceData(data.getData().getBankCardList());
                } else {
                  SelectionBankActivity.this.showToast(data.getMessage());
                }
              }

              @Override
              public void onApiError(ApiException error) {
                SelectionBankActivity.this.hideLoading();
                // When the device has no network connection, a network message is shown instead of
                // the error's own text.
                if (!AppUtils.isNetworkConnected(getActivity2())) {
                  showToast("网络异常，请检查网络");
                } else {
                  showToast(error.getMessage());
                }
              }
            });
  }

  @Override
  protected void onDestroy() {
    // Cancels any request still tagged with this class name.
    HttpClient.getInstance().cancel(getClass().getName());
    super.onDestroy();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_list;
  }

}
