/*
 * Connects LnviteFriendsActivity to its layout: the constructor looks up the three required views
 * into the activity's fields and wires the tv_open view to openOnClick through a debouncing
 * listener. unbind reverses this once, clearing the fields and the click listener, and throws if
 * called twice.
 */
package com.galrelio.ui.activity.mgm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.status.LoadingLayout;

public class LnviteFriendsActivity_ViewBinding implements Unbinder {
  private LnviteFriendsActivity target;

  private View openView;

  @UiThread
  public LnviteFriendsActivity_ViewBinding(LnviteFriendsActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LnviteFriendsActivity_ViewBinding(final LnviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is missing or has the
    // wrong type.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'openOnClick'");
    // Kept so unbind can remove the click listener later.
    openView = view;
    // The debouncing listener ignores repeat taps that arrive before the current click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LnviteFriendsActivity target = this.target;
    // Clearing target first makes a second unbind hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.loadingLayout = null;
    target.recyclerView = null;

    // Removing the listener drops its reference to the activity held by the anonymous class.
    openView.setOnClickListener(null);
    openView = null;
  }
}
