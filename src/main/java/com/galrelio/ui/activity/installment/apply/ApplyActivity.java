/*
 * Hosts one step of the application flow as a fragment in a single container. Callers start it
 * through launchWithName with a fragment's simple class name, initData reads the extras back and
 * asks the base class to show that fragment, and createFragment turns the name into an instance.
 * The extra keys written in launchWithName must match the ones read in initData.
 */
package com.galrelio.ui.activity.installment.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galrelio.R;
import com.galrelio.base.BaseFragmentActivity;
import com.galrelio.base.BasicFragment;
import com.galrelio.ui.fragment.installment.apply.PersonalDetailsFragment;
import com.galrelio.ui.fragment.installment.apply.SelectionEmergencyContactFragment;

public class ApplyActivity extends BaseFragmentActivity {

    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    private int type;

    private String simpleName;
    private boolean addToStack;

    /**
     * Passes no fragment name, so initData finds no "simpleName" extra and shows no fragment.
     */
    public static void launch(Context context, int type, boolean isAddToStack) {
        launchWithName(context, null, type, isAddToStack);
    }

    public static void launchWithName(Context context, String simpleName, int type, boolean isAddToStack) {
        Intent intent = new Intent(context, ApplyActivity.class);
        intent.putExtra("Type", type);
        // A null or empty name is not stored at all, which initData reads back as null and skips.
        if (!TextUtils.isEmpty(simpleName)) {
            intent.putExtra("simpleName", simpleName);
        }
        intent.putExtra("isAddToStack", isAddToStack);
        context.startActivity(intent);
    }



    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing "Type" falls back to TYPE_FIRST, and a missing "isAddToStack" falls back to
        // false.
        type = getIntent().getIntExtra("Type", TYPE_FIRST);
        simpleName = getIntent().getStringExtra("simpleName");
        addToStack = getIntent().getBooleanExtra("isAddToStack", false);
        if (!TextUtils.isEmpty(simpleName)) {
            showFragment(simpleName, addToStack);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply;
    }


    @Override
    protected int getContainerId() {
        return R.id.ft_contents;
    }

    /*
    * 创建所有的 fragment
    * */
    @Override
    protected BasicFragment createFragment(String simpleName, Bundle args) {
        // Matches on exact getSimpleName text and returns null for any other name, so the name a
        // caller passes must equal one of these two class names.
        BasicFragment fragment = null;

        if (SelectionEmergencyContactFragment.class.getSimpleName().equals(simpleName)) {
            fragment = SelectionEmergencyContactFragment.initJoinPoints2();
        }else if (PersonalDetailsFragment.class.getSimpleName().equals(simpleName)) {
            fragment = PersonalDetailsFragment.initJoinPoints2();
        }
        return fragment;
    }
}
