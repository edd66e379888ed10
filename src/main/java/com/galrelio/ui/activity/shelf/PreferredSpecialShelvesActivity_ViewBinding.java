/*
 * Fills PreferredSpecialShelvesActivity's five view fields by looking up their ids under a root
 * view, and clears them in unbind. The one-argument constructor uses the activity window's decor
 * view, so the lookups search the whole window. The fields must be bound before the activity's
 * initViewAndData reads them.
 */
package com.galrelio.ui.activity.shelf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.galrelio.R;
import com.galrelio.view.scrollablelayoutlib.ScrollableLayout;
import com.galrelio.view.status.LoadingLayout;

public class PreferredSpecialShelvesActivity_ViewBinding implements Unbinder {
  private PreferredSpecialShelvesActivity target;

  @UiThread
  public PreferredSpecialShelvesActivity_ViewBinding(PreferredSpecialShelvesActivity target) {
    // Delegates with the decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreferredSpecialShelvesActivity_ViewBinding(PreferredSpecialShelvesActivity target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so the layout must
    // contain all five.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'mContentBanner'", BGABanner.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferredSpecialShelvesActivity target = this.target;
    // unbind can run only once: it drops target first, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.recyclerView = null;
    target.mContentBanner = null;
    target.scrollableLayout = null;
    target.loadingLayout = null;
  }
}
