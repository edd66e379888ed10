/*
 * Static info screen: shows the build's version name with a V prefix, and a fixed service phone
 * that dials through AppUtils.callPhone when tapped.
 */
package com.galrelio.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galrelio.BuildConfig;
import com.galrelio.R;
import com.galrelio.base.TitleActivity;
import com.galrelio.util.app.AppUtils;

/**
 * "关于我们" from the Mine tab: the app name, its version and the service phone (tap to dial).
 */
public class AboutUsActivity extends TitleActivity {

    /**
     * The same constant is both displayed and dialed, so changing it updates both.
     */
    private static final String SERVICE_PHONE = "555-0100";

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("关于我们");
        ((TextView) findView(R.id.tv_version)).setText("V" + BuildConfig.VERSION_NAME);
        TextView phone = (TextView) findView(R.id.tv_service_phone);
        phone.setText(SERVICE_PHONE);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.callPhone(getActivity2(), SERVICE_PHONE, false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }
}
