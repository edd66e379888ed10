/*
 * Opens a screen with one tappable view that starts the FinSdk liveness check and shows the result
 * as a toast. start() builds the intent from the application context and launches it from the
 * activity that MainApplication.getActivity() returns.
 */
package com.galrelio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.fintech.sdk.FinSdk;
import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;

public class StandbyActivity extends TitleActivity {

    public static void start() {
        Intent intent = new Intent(MainApplication.getApplication(),StandbyActivity.class);
        MainApplication.getApplication().getActivity().startActivity(intent);
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_standby;
    }


    @OnClick(R.id.tv_test)
    public void testOnClick(View v) {

        FinSdk.startLiveness(getActivity2(),new FinSdk.LivenessCallback(){
            @Override
            public void onSuccess(String orderNo) {
                // A success with a null or empty orderNo shows the same toast as onFailure.
                if(!TextUtils.isEmpty(orderNo)){
                    showToast("识别成功，请重试");
                }else{
                    showToast("识别失败，请重试");
                }
            }
            @Override
            public void onFailure(String errorMsg){
                showToast("识别失败，请重试");
            }
        });
    }
}
