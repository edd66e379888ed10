/*
 * Hosts a TakeCardFragment inside the show_view container and closes itself when certain event-bus
 * messages arrive. start() launches it from whatever G.getActivity() returns. initViewAndData adds
 * the fragment with its "isback" argument set to true. EventMessage only receives messages because
 * isEventBusEnabled returns true.
 */
package com.galrelio.ui.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.galrelio.R;
import com.galrelio.base.BaseActivity;
import com.galrelio.bean.EventMessage;
import com.galrelio.comm.config.G;
import com.galrelio.ui.fragment.TakeCardFragment;

public class TakeCardActivity extends BaseActivity {

    TakeCardFragment fragment;

    public static void start() {
        G.getActivity().startActivity(new Intent(G.getActivity(), TakeCardActivity.class));
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        fragment = new TakeCardFragment();
        Bundle bundle = new Bundle();
        // The fragment reads this flag from its arguments, so it has to be set before the
        // transaction commits.
        bundle.putBoolean("isback", true);
        fragment.setArguments(bundle);
        transaction.add(R.id.show_view, fragment);
        transaction.show(fragment);
        transaction.commit();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_card;
    }

    @Override
    public void EventMessage(EventMessage event) {
        // Both what and arg1 must match. MshPayResultActivity posts the 688 pair from its 继续逛逛
        // button, so going back to the main screen also closes this one.
        if (event.what == 688 && event.arg1 == 688) {
            finish();
        } else if (event.what == 689 && event.arg1 == 689) {
            finish();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
