/*
 * Fills the fragment's recyclerView from the inflated layout when constructed and clears it on
 * unbind. The binding holds the fragment until unbind, which may run only once.
 */
package com.galrelio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;

public class BillFragmentFragment_ViewBinding implements Unbinder {
  private BillFragmentFragment target;

  @UiThread
  public BillFragmentFragment_ViewBinding(BillFragmentFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillFragmentFragment target = this.target;
    // A second unbind throws, because the first one nulls target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
