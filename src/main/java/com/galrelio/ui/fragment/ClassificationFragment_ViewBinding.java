/*
 * Fills the fragment's recyclerView and loadingLayout from the inflated layout, failing if either
 * view is missing. unbind clears both fields and drops the fragment reference. Only the first
 * unbind succeeds.
 */
package com.galrelio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.status.LoadingLayout;

public class ClassificationFragment_ViewBinding implements Unbinder {
  private ClassificationFragment target;

  @UiThread
  public ClassificationFragment_ViewBinding(ClassificationFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationFragment target = this.target;
    // A second unbind throws, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingLayout = null;
  }
}
