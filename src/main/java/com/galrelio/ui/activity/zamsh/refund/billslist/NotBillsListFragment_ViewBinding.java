/*
 * Assigns the fragment's RecyclerView from the given root view and clears it on unbind. A missing
 * or mistyped view makes the lookup throw.
 */
package com.galrelio.ui.activity.zamsh.refund.billslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;

public class NotBillsListFragment_ViewBinding implements Unbinder {
  private NotBillsListFragment target;

  @UiThread
  public NotBillsListFragment_ViewBinding(NotBillsListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotBillsListFragment target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
