/*
 * Pages a fixed list of prebuilt FrameLayouts for a ViewPager, using each page view itself as the
 * page key.
 */
package com.galrelio.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * 实物商城搜索中的viewpager适配器
 */

public class MerchandiseSearchViewPageradapter extends PagerAdapter {

    private Context context;
    private List<FrameLayout> pages;

    public MerchandiseSearchViewPageradapter(Context context, List<FrameLayout> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        return pages != null && pages.size() > 0 ? pages.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Adds the existing page and returns it as the key, so isViewFromObject's identity check
     * matches and destroyItem can detach that same view.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }
}
