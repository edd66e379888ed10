/*
 * Settings screen: TitleActivity inflates the layout returned by getLayoutId, and the generated
 * SettingActivity_ViewBinding fills the two row fields and routes their clicks to OnClick.
 */
package com.galrelio.ui.activity.zamsh.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrelio.R;
import com.galrelio.base.TitleActivity;

public class SettingActivity extends TitleActivity {

    @BindView(R.id.refundCardManageLayout)
    RelativeLayout refundCardManageLayout;
    @BindView(R.id.faqLayout)
    RelativeLayout faqLayout;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Shared click handler for both rows; the binding's debounced listeners call it, and the
     * switch on the clicked view's id chooses the branch.
     */
    @OnClick({R.id.refundCardManageLayout, R.id.faqLayout})
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.refundCardManageLayout:
                break;
            case R.id.faqLayout:

                break;
                default:
                    break;
        }
    }
}
