/*
 * Binds SettingActivity's two row views and their click handling. The constructor looks up each
 * required view under the source root, casts it into the activity field, keeps its own reference,
 * and installs a debounced listener that forwards to OnClick. unbind reverses this, clearing the
 * fields and listeners so the views no longer reach the activity.
 */
package com.galrelio.ui.activity.zamsh.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View refundCardManageView;

  private View faqLayoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view, so the
    // content view must already be set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.refundCardManageLayout, "field 'refundCardManageLayout' and method 'OnClick'");
    target.refundCardManageLayout = Utils.castView(view, R.id.refundCardManageLayout, "field 'refundCardManageLayout'", RelativeLayout.class);
    // The view is kept here so unbind can detach its listener after the activity field has been
    // cleared.
    refundCardManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.faqLayout, "field 'faqLayout' and method 'OnClick'");
    target.faqLayout = Utils.castView(view, R.id.faqLayout, "field 'faqLayout'", RelativeLayout.class);
    faqLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundCardManageLayout = null;
    target.faqLayout = null;

    refundCardManageView.setOnClickListener(null);
    refundCardManageView = null;
    faqLayoutView.setOnClickListener(null);
    faqLayoutView = null;
  }
}
