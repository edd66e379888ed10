/*
 * Address step of the credit application: reads four address fields, stops at the first empty one,
 * and posts the values as JSON to the contact-info endpoint. A 200 reply opens the authorization
 * screen and closes the host activity; other replies and failures show a tip. Requests are tagged
 * with this fragment and cancelled when its view goes away.
 */
package com.galrelio.ui.fragment.installment.apply;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galrelio.R;
import com.galrelio.base.BaseActivity;
import com.galrelio.base.BasicFragment;
import com.galrelio.bean.DataMessage;
import com.galrelio.comm.URLConst;
import com.galrelio.http.ApiException;
import com.galrelio.http.DataMessageCallback;
import com.galrelio.http.HttpClient;
import com.galrelio.http.JsonParams;
import com.galrelio.ui.activity.installment.credit.SesameCreditActivity;
import com.galrelio.util.app.AppUtils;

/**
 * 授信申请：个人信息（现居住地址），提交后联系信息一步完成，进入芝麻信用授权
 */
public class PersonalDetailsFragment extends BasicFragment {

    /**
     * Parallel to FIELD_KEYS: the view at index i is sent under the key at index i, so both arrays
     * must keep the same length and order.
     */
    private static final int[] FIELD_IDS = {R.id.et_live_province, R.id.et_live_city, R.id.et_live_area, R.id.et_live_address};
    private static final String[] FIELD_KEYS = {"liveProvince", "liveCity", "liveArea", "liveAddress"};

    /**
     * Plain factory that sets no arguments.
     */
    public static PersonalDetailsFragment initJoinPoints2() {
        return new PersonalDetailsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findView(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        JsonParams params = new JsonParams();
        for (int i = 0; i < FIELD_IDS.length; i++) {
            // Values are trimmed, so a field holding only spaces counts as empty and nothing is
            // sent.
            String value = ((TextView) findView(FIELD_IDS[i])).getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                showTip("请填写完整的居住地址");
                return;
            }
            params.put(FIELD_KEYS[i], value);
        }
        ((BaseActivity) getActivity2()).showLoadingDialog("正在提交...");
        // The loading dialog above requires the host to be a BaseActivity. The request is tagged
        // with this fragment so onDestroyView can cancel it.
        HttpClient.getInstance().post2(this, URLConst.ZaCredit.collectContactInfo, params.toJson2(),
                new DataMessageCallback<DataMessage<String>>() {
                    @Override
                    public void onData(DataMessage<String> response) {
                        dismissLoading();
                        if (response.getCode() == 200) {
                            SesameCreditActivity.start();
                            getActivity2().finish();
                        } else {
                            showTip(response.getMessage());
                        }
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        dismissLoading();
                        // The tip depends on connectivity at the moment of failure: offline gets
                        // the network message, online a generic retry.
                        showTip(AppUtils.isNetworkConnected(getActivity2()) ? "提交失败，请重试" : "网络异常，请重试");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the view is destroyed keeps pending callbacks from running against a
        // destroyed view.
        HttpClient.getInstance().cancel(this);
        super.onDestroyView();
    }
}
