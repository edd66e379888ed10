/*
 * Binds SelectionBankActivity's recyclerView field to the view with id recyclerView and sets it to
 * null on unbind. The lookup throws if the view is missing or is not a RecyclerView. The
 * one-argument form searches the window's decor view, so the layout must already be set. unbind
 * clears target first, so a second call throws IllegalStateException.
 */
package com.galrelio.ui.activity.installment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;

public class SelectionBankActivity_ViewBinding implements Unbinder {
  private SelectionBankActivity target;

  @UiThread
  public SelectionBankActivity_ViewBinding(SelectionBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectionBankActivity_ViewBinding(SelectionBankActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectionBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
