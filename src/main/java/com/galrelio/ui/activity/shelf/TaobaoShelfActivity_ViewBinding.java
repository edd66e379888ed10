/*
 * Binds six @BindView fields of TaobaoShelfActivity by id and routes clicks on the fl_select view
 * to onShowClick. When only the activity is given, the views are looked up in its window decor
 * view. A missing id or a wrong view type fails during construction. unbind nulls the target
 * first, so a second call throws, and then clears the fields and removes the click listener.
 */
package com.galrelio.ui.activity.shelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.galrelio.R;
import com.galrelio.view.WrapContentHeightViewPager;
import com.galrelio.view.scrollablelayoutlib.ScrollableLayout;

public class TaobaoShelfActivity_ViewBinding implements Unbinder {
  private TaobaoShelfActivity target;

  private View selectView;

  @UiThread
  public TaobaoShelfActivity_ViewBinding(TaobaoShelfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaobaoShelfActivity_ViewBinding(final TaobaoShelfActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_lelayout, "field 'tabLayout'", TabLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'mContentBanner'", BGABanner.class);
    target.ltLabel = Utils.findRequiredViewAsType(source, R.id.lt_label, "field 'ltLabel'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", WrapContentHeightViewPager.class);
    selectView = Utils.findRequiredView(source, R.id.fl_select, "method 'onShowClick'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap opens the category dialog only once.
    selectView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onShowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaobaoShelfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.swipeLayout = null;
    target.scrollableLayout = null;
    target.mContentBanner = null;
    target.ltLabel = null;
    target.viewPager = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which it
    // holds through the captured final target parameter.
    selectView.setOnClickListener(null);
    selectView = null;
  }
}
