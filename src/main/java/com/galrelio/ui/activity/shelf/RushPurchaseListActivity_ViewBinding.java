/*
 * Binds the four views that RushPurchaseListActivity marks with @BindView to its fields by id, and
 * clears them again on unbind. When only the activity is given, the views are looked up in its
 * window decor view. findRequiredViewAsType fails during construction when an id is missing or a
 * view has another type. unbind works only once: the target is nulled first, so a second call
 * throws IllegalStateException.
 */
package com.galrelio.ui.activity.shelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.countdownview.purchase.CountdownViews;
import com.galrelio.view.status.LoadingLayout;

public class RushPurchaseListActivity_ViewBinding implements Unbinder {
  private RushPurchaseListActivity target;

  @UiThread
  public RushPurchaseListActivity_ViewBinding(RushPurchaseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RushPurchaseListActivity_ViewBinding(RushPurchaseListActivity target, View source) {
    this.target = target;

    target.countdownViews = Utils.findRequiredViewAsType(source, R.id.countsLayouts, "field 'countdownViews'", CountdownViews.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RushPurchaseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a second unbind be detected by the null
    // check.
    this.target = null;

    target.countdownViews = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.loadingLayout = null;
  }
}
