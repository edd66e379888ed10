/*
 * Shows the bill list as two swipeable tabs, billed and unbilled, each backed by its own fragment.
 * A loading dialog stays up until a RefreshEvent reports completion. initViewAndData registers
 * with the default EventBus, builds the fragments and titles, attaches them through
 * TabPagerAdapter and links the TabLayout to the pager. onDestroy unregisters, and onEvent hides
 * the dialog only when an event is both loaded and finished.
 */
package com.galrelio.ui.activity.zamsh.refund.billslist;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.galrelio.R;
import com.galrelio.base.BaseFragment;
import com.galrelio.base.TitleActivity;
import com.galrelio.flags.RefreshEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillsListActivity extends TitleActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bills_list;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("账单信息");
        // Registered before the pager creates the fragments, so this subscriber is in place before
        // either tab starts its query. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        List<String> titles = new ArrayList<>();
        titles.add("已出账");
        titles.add("未出账");


        // Order must match titles: index 0 is the billed tab and index 1 the unbilled one.
        List<BaseFragment> fragmentList = new ArrayList<>();
        YesBillsListFragment yesBillsListFragment = new YesBillsListFragment();
        yesBillsListFragment.setTag(true);
        NotBillsListFragment notBillsListFragment = new NotBillsListFragment();
        notBillsListFragment.setTag(false);
        fragmentList.add(yesBillsListFragment);
        fragmentList.add(notBillsListFragment);

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        // Keeps both pages alive, so switching tabs does not destroy and reload either fragment.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        showLoadingDialog("正在查询，请稍后");
    }


    /**
     * Serves fragments and titles by index. getCount follows the fragment list, so titles needs at
     * least as many entries.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;
        private List<String> titles;

        public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    /**
     * Delivered on the main thread because hiding the dialog touches the UI. An event with either
     * flag false leaves the dialog showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (event.isLoaded() && event.isFinished()) {
            hideLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
