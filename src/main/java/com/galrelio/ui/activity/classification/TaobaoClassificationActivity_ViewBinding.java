/*
 * Connects TaobaoClassificationActivity to its layout with ButterKnife: it finds each annotated
 * view by id under the given root, assigns it to the matching field and installs click listeners
 * that forward to typeOnClick or onShowClick. The views that got listeners are kept in fields so
 * that unbind can detach them. unbind then clears every field on the activity and drops the
 * target, after which the binding cannot be used again.
 */
package com.galrelio.ui.activity.classification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.galrelio.R;
import com.galrelio.view.WrapContentHeightViewPager;
import com.galrelio.view.scrollablelayoutlib.ScrollableLayout;

public class TaobaoClassificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind fail.
   */
  private TaobaoClassificationActivity target;

  /**
   * Keeps each clickable view so unbind can remove its listener.
   */
  private View view2131755537;

  private View view2131755540;

  private View view2131755407;

  private View view2131755410;

  private View view2131755413;

  @UiThread
  public TaobaoClassificationActivity_ViewBinding(TaobaoClassificationActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaobaoClassificationActivity_ViewBinding(final TaobaoClassificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // message names the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_lelayout, "field 'tabLayout'", TabLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'mContentBanner'", BGABanner.class);
    target.tvNewGoods = Utils.findRequiredViewAsType(source, R.id.tv_newGoods, "field 'tvNewGoods'", TextView.class);
    target.ivNewGoods = Utils.findRequiredViewAsType(source, R.id.iv_newGoods, "field 'ivNewGoods'", ImageView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.ivVolume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'ivVolume'", ImageView.class);
    // tv_synthesise is both a field and a click target, so it is found once, cast for the field
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_synthesise, "field 'tvSynthesise' and method 'typeOnClick'");
    target.tvSynthesise = Utils.castView(view, R.id.tv_synthesise, "field 'tvSynthesise'", TextView.class);
    view2131755540 = view;
    // DebouncingOnClickListener ignores a repeated click that comes right after another, so a fast
    // double tap does not call typeOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeOnClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", WrapContentHeightViewPager.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    view = Utils.findRequiredView(source, R.id.lt_newGoods, "method 'typeOnClick'");
    view2131755407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_price, "method 'typeOnClick'");
    view2131755410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_volume, "method 'typeOnClick'");
    view2131755413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeOnClick(p0);
      }
    });
    // fl_select has no field and only calls onShowClick, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.fl_select, "method 'onShowClick'");
    view2131755537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaobaoClassificationActivity target = this.target;
    // A second call throws here, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.ivSelect = null;
    target.mContentBanner = null;
    target.tvNewGoods = null;
    target.ivNewGoods = null;
    target.ivPrice = null;
    target.tvPrice = null;
    target.tvVolume = null;
    target.ivVolume = null;
    target.tvSynthesise = null;
    target.viewPager = null;
    target.swipeLayout = null;
    target.scrollableLayout = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // handlers that call target.
    view2131755540.setOnClickListener(null);
    view2131755540 = null;
    view2131755407.setOnClickListener(null);
    view2131755407 = null;
    view2131755410.setOnClickListener(null);
    view2131755410 = null;
    view2131755413.setOnClickListener(null);
    view2131755413 = null;
    view2131755537.setOnClickListener(null);
    view2131755537 = null;
  }
}
