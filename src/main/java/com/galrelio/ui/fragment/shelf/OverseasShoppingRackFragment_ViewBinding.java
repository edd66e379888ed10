/*
 * Binds the shelf fragment's image, grid, swipe, scrollable and loading views from the inflated
 * layout, and clears them on unbind.
 */
package com.galrelio.ui.fragment.shelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.scrollablelayoutlib.ScrollableLayout;
import com.galrelio.view.status.LoadingLayout;

public class OverseasShoppingRackFragment_ViewBinding implements Unbinder {
  private OverseasShoppingRackFragment target;

  @UiThread
  public OverseasShoppingRackFragment_ViewBinding(OverseasShoppingRackFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from source or the view has a different
    // class, so the layout must contain all five ids.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverseasShoppingRackFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that touches these fields, such as a late presenter callback,
    // gets a NullPointerException.
    target.imageView = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.scrollableLayout = null;
    target.loadingLayout = null;
  }
}
