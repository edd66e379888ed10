/*
 * Serves a fixed list of fragments to a pager, with page titles taken from a parallel list.
 */
package com.galrelio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentItemViewTitleAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    /**
     * Indexed by the same position as fragments; it must hold at least as many entries, because
     * the page count comes from fragments alone.
     */
    private List<String> titles;

    /**
     * 构造函数
     *
     * @param fm        设置fragment
     * @param fragments 传入需要管理的Fragment
     * @param titles    传入需要管理Fragment的标题
     */
    public FragmentItemViewTitleAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // Both lists are kept by reference.
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * 得到需要管理的Fragment
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * 返回Fragment的个数
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 返回Fragment的标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
