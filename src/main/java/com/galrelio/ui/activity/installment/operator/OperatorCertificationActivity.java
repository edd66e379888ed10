/*
 * Hosts the operator certification steps as fragments inside one container of a shared layout.
 * BaseFragmentActivity asks createFragment for a fragment by name, and the name is the fragment
 * class's simple name. No root fragment is chosen in initView.
 */
package com.galrelio.ui.activity.installment.operator;

import android.content.Intent;
import android.os.Bundle;

import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.base.BaseFragmentActivity;
import com.galrelio.base.BasicFragment;
import com.galrelio.ui.fragment.installment.operator.OperatorCertificationFragment;
import com.galrelio.ui.fragment.installment.operator.OperatorCertificationSecondFragment;
import com.galrelio.ui.fragment.installment.operator.OperatorGraphicsValidationFragment;
import com.galrelio.ui.fragment.installment.operator.OperatorResultsFragment;

public class OperatorCertificationActivity extends BaseFragmentActivity {

    /**
     * Uses the activity held by MainApplication both as the Intent context and as the launcher, so
     * no caller context is needed.
     */
    public static void start() {
        Intent intent = new Intent(MainApplication.getApplication().getActivity(), OperatorCertificationActivity.class);
        MainApplication.getApplication().getActivity().startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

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
     * Maps a fragment's simple class name to a new instance. For example,
     * "OperatorResultsFragment" yields OperatorResultsFragment.newInstance(). A name matching none
     * of the four classes returns null. Callers should pass getSimpleName() so that renaming a
     * class keeps the keys in step.
     */
    @Override
    protected BasicFragment createFragment(String name, Bundle bundle) {
        BasicFragment fragment = null;
        if (OperatorCertificationFragment.class.getSimpleName().equals(name)) {
            fragment = OperatorCertificationFragment.newInstance();
        } else if (OperatorCertificationSecondFragment.class.getSimpleName().equals(name)) {
            fragment = OperatorCertificationSecondFragment.newInstance();
        } else if (OperatorGraphicsValidationFragment.class.getSimpleName().equals(name)) {
            fragment = OperatorGraphicsValidationFragment.newInstance();
        } else if (OperatorResultsFragment.class.getSimpleName().equals(name)) {
            fragment = OperatorResultsFragment.newInstance();
        }
        return fragment;
    }
}
