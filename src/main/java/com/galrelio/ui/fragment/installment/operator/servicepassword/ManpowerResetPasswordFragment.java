/*
 * Offers three tappable rows that each start a call intent to a fixed phone number, so the user
 * can reset the service password by phone. The fragment keeps no state, and initViews does nothing
 * because click handling is wired through the binding.
 */
package com.galrelio.ui.fragment.installment.operator.servicepassword;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrelio.R;
import com.galrelio.base.BasicFragment;
import com.galrelio.ui.activity.installment.operator.OperatorResetServicePasswordActivity;
import com.galrelio.util.app.IntentUtils;


public class ManpowerResetPasswordFragment extends BasicFragment {

    @BindView(R.id.chinaMobile)
    LinearLayout chinaMobile;
    @BindView(R.id.chinaUnicom)
    LinearLayout chinaUnicom;
    @BindView(R.id.chinaTelcom)
    LinearLayout chinaTelcom;

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manpower_reset_password;
    }

    public OperatorResetServicePasswordActivity getResetActivity() {
        return (OperatorResetServicePasswordActivity) getActivity2();
    }

    @OnClick({R.id.chinaMobile, R.id.chinaUnicom, R.id.chinaTelcom})
    public void OnClick(View view) {
        // The clicked view's id picks the number; an id outside the three cases starts nothing.
        switch (view.getId()) {

            case R.id.chinaMobile:
                callPhone("10086");
                break;
            case R.id.chinaUnicom:
                callPhone("10010");
                break;
            case R.id.chinaTelcom:
                callPhone("10000");
                break;
        }
    }

    /**
     * IntentUtils builds the intent; whether it dials directly or opens the dialer depends on that
     * helper.
     */
    public void callPhone(String phoneNum) {
        startActivity(IntentUtils.getCallIntent(phoneNum));
    }
}
