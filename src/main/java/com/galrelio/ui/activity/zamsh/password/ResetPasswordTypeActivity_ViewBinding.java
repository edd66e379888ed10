/*
 * Connects the two option rows of the reset-type screen to their fields and sends clicks on both
 * to the single onClick method, which tells them apart by view id. The constructor sets up the
 * wiring, and unbind clears the fields and listeners. A binding can be unbound only once.
 */
package com.galrelio.ui.activity.zamsh.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;

public class ResetPasswordTypeActivity_ViewBinding implements Unbinder {
  private ResetPasswordTypeActivity target;

  private View layout1View;

  private View layout2View;

  @UiThread
  public ResetPasswordTypeActivity_ViewBinding(ResetPasswordTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordTypeActivity_ViewBinding(final ResetPasswordTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onClick'");
    target.layout1 = Utils.castView(view, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    layout1View = view;
    // A debouncing listener is used so that a quick second tap is not delivered as another
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onClick'");
    target.layout2 = Utils.castView(view, R.id.layout2, "field 'layout2'", RelativeLayout.class);
    layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordTypeActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout1 = null;
    target.layout2 = null;

    // The listeners are removed so the views no longer hold the activity through the anonymous
    // classes that capture it.
    layout1View.setOnClickListener(null);
    layout1View = null;
    layout2View.setOnClickListener(null);
    layout2View = null;
  }
}
