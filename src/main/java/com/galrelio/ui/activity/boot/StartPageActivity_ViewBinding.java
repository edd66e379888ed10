/*
 * Connects StartPageActivity's two annotated view fields to the views in its layout, and clears
 * them again on unbind.
 */
package com.galrelio.ui.activity.boot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;

public class StartPageActivity_ViewBinding implements Unbinder {
  private StartPageActivity target;

  @UiThread
  public StartPageActivity_ViewBinding(StartPageActivity target) {
    // With no explicit root, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartPageActivity_ViewBinding(StartPageActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has the wrong type, so the activity
    // never sees a null or mis-typed field here.
    target.ivBgImage = Utils.findRequiredViewAsType(source, R.id.iv_bgImage, "field 'ivBgImage'", ImageView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartPageActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgImage = null;
    target.tvCountdown = null;
  }
}
