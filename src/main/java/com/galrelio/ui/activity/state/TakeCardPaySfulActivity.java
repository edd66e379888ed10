/*
 * Shows a success screen whose single button sends the user onward and then closes it. If a
 * GoodsDetailsCompatibleActivity is already in the activity stack, the button reopens it;
 * otherwise it posts an event and opens the main screen. The static start() launches the screen
 * from whatever activity the application reports as current.
 */
package com.galrelio.ui.activity.state;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.galrelio.MainActivity;
import com.galrelio.R;
import com.galrelio.application.MainApplication;
import com.galrelio.base.TitleActivity;
import com.galrelio.bean.EventMessage;
import com.galrelio.ui.activity.pay.GoodsDetailsCompatibleActivity;
import com.galrelio.util.app.ActivityStack;

public class TakeCardPaySfulActivity extends TitleActivity {

    /**
     * Opens this screen from the current activity.
     */
    public static void start() {
        // Uses the application's current activity as the context, so callers need no Context of
        // their own.
        Intent intent = new Intent(MainApplication.getApplication().getActivity(), TakeCardPaySfulActivity.class);
        MainApplication.getApplication().getActivity().startActivity(intent);
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("开通成功");
    }

    @OnClick(R.id.start0pen)
    public void OnClickOpen() {
        if(ActivityStack.getInstance().contains(GoodsDetailsCompatibleActivity.class)){
            Intent intent = new Intent(getActivity2(), GoodsDetailsCompatibleActivity.class);
            intent.putExtra("pageType",false);
            startActivity(intent);
        }else {
            //跳转到商城
            postEvent(new EventMessage(688, 688));
            startActivity(new Intent(getActivity2(), MainActivity.class));
        }

        // Runs on both branches, so this screen never stays in the back stack once the button is
        // pressed.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_takecard_paysful;
    }
}
