/*
 * Final step of the service-password reset flow, shown inside
 * OperatorResetServicePasswordActivity. Its two buttons either move the host on to
 * ManpowerResetPasswordFragment or close the host activity.
 */
package com.galrelio.ui.fragment.installment.operator.servicepassword;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galrelio.R;
import com.galrelio.base.BasicFragment;
import com.galrelio.ui.activity.installment.operator.OperatorResetServicePasswordActivity;
import com.galrelio.view.BtnTextView;

public class ResetServicePasswordResultFragment extends BasicFragment implements View.OnClickListener{

    @BindView(R.id.reset)
    BtnTextView reset;
    @BindView(R.id.skip)
    TextView skip;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Both buttons share this fragment as their listener, and onClick tells them apart by view
        // id.
        reset.setOnClickListener(this);
        skip.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset_service_password_result;
    }


    /**
     * Casts whatever getActivity2 returns, so this throws ClassCastException if the fragment is
     * hosted by any other activity.
     */
    public OperatorResetServicePasswordActivity initJoinPoints2() {
        return (OperatorResetServicePasswordActivity) getActivity2();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The next fragment is named by its simple class name, the same key form the other
            // fragments in this flow pass to switchFragment.
            case R.id.reset:
                // 重置密码
                initJoinPoints2().switchFragment(ManpowerResetPasswordFragment.class.getSimpleName());
                break;
            case R.id.skip:
                // 跳过
                initJoinPoints2().finish();
                break;
        }
    }
}
