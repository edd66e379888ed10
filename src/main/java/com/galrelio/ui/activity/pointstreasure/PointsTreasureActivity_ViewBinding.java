/*
 * Fills six view fields of PointsTreasureActivity from the layout and routes withdrawalBtn clicks
 * to its onClick through a debouncing listener. withdrawalBtn is found once and used both as a
 * field and as the click source, and its untyped view is kept so unbind can clear its listener.
 * unbind nulls the activity's fields and that listener, and throws if the binding was already
 * released.
 */
package com.galrelio.ui.activity.pointstreasure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;

public class PointsTreasureActivity_ViewBinding implements Unbinder {
  private PointsTreasureActivity target;

  private View withdrawalBtnView;

  @UiThread
  public PointsTreasureActivity_ViewBinding(PointsTreasureActivity target) {
    // Binds against the window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsTreasureActivity_ViewBinding(final PointsTreasureActivity target, View source) {
    this.target = target;

    View view;
    target.balanceText = Utils.findRequiredViewAsType(source, R.id.balanceText, "field 'balanceText'", TextView.class);
    // A missing id or a view of another type throws at bind time, with the quoted text naming the
    // field and method in the message.
    view = Utils.findRequiredView(source, R.id.withdrawalBtn, "field 'withdrawalBtn' and method 'onClick'");
    target.withdrawalBtn = Utils.castView(view, R.id.withdrawalBtn, "field 'withdrawalBtn'", TextView.class);
    withdrawalBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsTreasureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balanceText = null;
    target.withdrawalBtn = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.topLayout = null;
    target.errorLayout = null;

    // This clears whatever listener the button has at unbind time, including one showBalance may
    // have set in place of the binding's.
    withdrawalBtnView.setOnClickListener(null);
    withdrawalBtnView = null;
  }
}
