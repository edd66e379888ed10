/*
 * Runs the operator password-reset flow as fragments in the same layout and container as the
 * certification screen. initView titles the screen and loads the reset fragment as root by its
 * simple class name. createFragment turns such names into instances.
 */
package com.galrelio.ui.activity.installment.operator;

import android.os.Bundle;

import com.galrelio.R;
import com.galrelio.base.BaseFragmentActivity;
import com.galrelio.base.BasicFragment;
import com.galrelio.ui.fragment.installment.operator.OperatorCertificationSecondFragment;
import com.galrelio.ui.fragment.installment.operator.OperatorGraphicsValidationFragment;
import com.galrelio.ui.fragment.installment.operator.OperatorResetPasswordFragment;

public class OperatorResetPasswordActivity extends BaseFragmentActivity {


    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("重置密码");
        // The root is loaded by name, so this string must match a branch in createFragment or no
        // fragment is created.
        loadRootFragment(OperatorResetPasswordFragment.class.getSimpleName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operator_certification;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.ft_operator_content;
    }

    /**
     * Only three names are recognized here. Any other name, including the certification results
     * fragment, returns null.
     */
    @Override
    protected BasicFragment createFragment(String name, Bundle bundle) {
        BasicFragment fragment = null;
        if (OperatorResetPasswordFragment.class.getSimpleName().equals(name)) {
            fragment = OperatorResetPasswordFragment.newInstance();
        } else if (OperatorCertificationSecondFragment.class.getSimpleName().equals(name)) {
            fragment = OperatorCertificationSecondFragment.newInstance();
        } else if (OperatorGraphicsValidationFragment.class.getSimpleName().equals(name)) {
            fragment = OperatorGraphicsValidationFragment.newInstance();
        }
        return fragment;
    }
}
