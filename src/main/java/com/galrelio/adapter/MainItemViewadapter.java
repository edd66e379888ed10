/*
 * Serves a list of fragments to a ViewPager through FragmentPagerAdapter, which keeps created
 * fragments attached by position.
 */
package com.galrelio.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MainItemViewadapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public MainItemViewadapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void replaceFragments(@NonNull List<Fragment> fragments) {
        // The held list is the caller's, so clearing it when that same list is passed would wipe
        // it before addAll.
        if (fragments != this.fragments) {
            this.fragments.clear();
            this.fragments.addAll(fragments);
        }
        notifyDataSetChanged();
    }

    /**
     * With no getItemPosition override, pages already created keep their fragments after
     * replaceFragments, and getItem is called only for positions not yet created.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }



    @Override
    public int getCount() {
        return fragments.size();
    }
}
