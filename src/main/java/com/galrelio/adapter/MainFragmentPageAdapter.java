/*
 * Serves a list of fragments to a ViewPager through a state-saving pager adapter that rebuilds
 * every page after each data change.
 */
package com.galrelio.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MainFragmentPageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public MainFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void replaceFragments(@NonNull List<Fragment> fragments) {
        // The held list is the one passed to the constructor. Clearing it when the caller passes
        // that same list would empty the source before addAll, losing every fragment.
        if (fragments != this.fragments) {
            this.fragments.clear();
            this.fragments.addAll(fragments);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * POSITION_NONE makes the ViewPager drop and recreate all pages on notifyDataSetChanged, so
     * replaced fragments show up.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
