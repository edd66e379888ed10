/*
 * Binds the recycler view of GoodsClassificationSecondaryAdapter's layout to its recyclerView
 * field, failing if the id is missing or has another type. unbind clears that field, and a second
 * unbind throws IllegalStateException because target is already null.
 */
package com.galrelio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;

public class GoodsClassificationSecondaryAdapter_ViewBinding implements Unbinder {
  private GoodsClassificationSecondaryAdapter target;

  @UiThread
  public GoodsClassificationSecondaryAdapter_ViewBinding(
      GoodsClassificationSecondaryAdapter target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsClassificationSecondaryAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
