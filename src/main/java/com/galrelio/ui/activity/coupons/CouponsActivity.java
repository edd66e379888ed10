/*
 * Shows the user's coupons in three swipeable tabs, one CouponsListFragment per status, with the
 * tab bar driven by the ViewPager. Each fragment gets a status tag taken from its tab title. A
 * loading dialog opens during setup and is closed only by a TabState event from the EventBus once
 * all three fragments are flagged. The activity registers with the EventBus during setup and
 * unregisters in onDestroy.
 */
package com.galrelio.ui.activity.coupons;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.vise.log.ViseLog;
import com.galrelio.R;
import com.galrelio.flags.TabState;
import com.galrelio.base.TitleActivity;
import com.galrelio.ui.fragment.CouponsListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponsActivity extends TitleActivity {

    @BindView(R.id.tabLayot)
    TabLayout tabLayot;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupons;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        // Registering before the fragments are built means TabState events they post can reach
        // onEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        List<String> title = new ArrayList<>();
        title.add("未使用");
        title.add("已使用");
        title.add("已过期");
        List<CouponsListFragment> fragments = new ArrayList<>();

        // Each title gets its own fragment, and the switch turns the title text into the tag
        // "UNUSED", "USED" or "EXPIRED". A title not listed in the switch would leave its fragment
        // without a tag.
        for (int i = 0; i < title.size(); i++) {
            CouponsListFragment f = new CouponsListFragment();
            switch (title.get(i)) {
                case "未使用":
                    f.setTag("UNUSED");
                    break;
                case "已使用":
                    f.setTag("USED");
                    break;
                case "已过期":
                    f.setTag("EXPIRED");
                    break;
            }

            fragments.add(f);
        }

        // Both lists share index order, so tab i shows fragments.get(i) under the label
        // title.get(i).
        CouponsPagerAdapter adapter = new CouponsPagerAdapter(getSupportFragmentManager(), fragments, title);
        viewPager.setAdapter(adapter);
        // With only three pages, a limit of 3 keeps every page alive, so each fragment is created
        // without the user visiting its tab.
        viewPager.setOffscreenPageLimit(3);
        tabLayot.setupWithViewPager(viewPager);

        setTitle("优惠券");
        // This dialog stays up until onEvent sees every fragment flag set.
        showLoadingDialog("正在查询，请稍后");

    }

    /**
     * The adapter keeps the caller's lists. The page count comes from fragments, so titles must
     * have at least as many entries.
     */
    class CouponsPagerAdapter extends FragmentStatePagerAdapter {

        private List<CouponsListFragment> fragments;
        private List<String> titles;

        public CouponsPagerAdapter(FragmentManager supportFragmentManager, List<CouponsListFragment> fragments, List<String> titles) {
            super(supportFragmentManager);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initViewAndData rather than creating a new one per
            // call.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabState type) {
        ViseLog.d("====>>>>>", type.toString() + "");
        if (type.isFragment1() && type.isFragment2() && type.isFragment3()) {
            hideLoading();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); //反注册当前Activity
    }
}
