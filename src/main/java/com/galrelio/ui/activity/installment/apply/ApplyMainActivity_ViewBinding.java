/*
 * Wires ApplyMainActivity's bound fields and its openOnClick handler to views found under a root
 * view, and fails as soon as a required id is missing or has the wrong type. unbind nulls those
 * fields and detaches the click listener. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.galrelio.ui.activity.installment.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.toolbar.SmartToolbar;

public class ApplyMainActivity_ViewBinding implements Unbinder {
  private ApplyMainActivity target;

  private View viewTvOpen;

  @UiThread
  public ApplyMainActivity_ViewBinding(ApplyMainActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyMainActivity_ViewBinding(final ApplyMainActivity target, View source) {
    this.target = target;

    View view;
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTitleBar'", SmartToolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'openOnClick'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    viewTvOpen = view;
    // DebouncingOnClickListener drops taps that come right after an accepted one, so a quick
    // double tap runs openOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openOnClick();
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgreement = null;
    target.mTitleBar = null;
    target.tvOpen = null;
    target.checkbox = null;

    // The listener is removed through the saved viewTvOpen reference because target.tvOpen has
    // already been set to null above.
    viewTvOpen.setOnClickListener(null);
    viewTvOpen = null;
  }
}
