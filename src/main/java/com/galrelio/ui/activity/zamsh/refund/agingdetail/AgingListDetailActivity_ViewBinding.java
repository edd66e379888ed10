/*
 * Assigns AgingListDetailActivity's recyclerView from R.id.recyclerView under the given root, or
 * under the window's decor view, and clears it on unbind. A missing or wrongly typed view throws.
 */
package com.galrelio.ui.activity.zamsh.refund.agingdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;

public class AgingListDetailActivity_ViewBinding implements Unbinder {
  private AgingListDetailActivity target;

  @UiThread
  public AgingListDetailActivity_ViewBinding(AgingListDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgingListDetailActivity_ViewBinding(AgingListDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgingListDetailActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
