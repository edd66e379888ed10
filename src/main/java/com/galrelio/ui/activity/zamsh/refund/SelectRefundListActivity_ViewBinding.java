/*
 * Assigns the four @BindView fields of SelectRefundListActivity from views found by id under a
 * root view, and sets them back to null on unbind. The one-argument constructor searches the
 * window's decor view. Utils.findRequiredViewAsType throws when a view is missing or has the wrong
 * type, and the field name passed to it appears in that message.
 */
package com.galrelio.ui.activity.zamsh.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.BtnTextView;

public class SelectRefundListActivity_ViewBinding implements Unbinder {
  private SelectRefundListActivity target;

  @UiThread
  public SelectRefundListActivity_ViewBinding(SelectRefundListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRefundListActivity_ViewBinding(SelectRefundListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field 'priceText'", TextView.class);
    target.refundButton = Utils.findRequiredViewAsType(source, R.id.refundButton, "field 'refundButton'", BtnTextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRefundListActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here and does not run
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.priceText = null;
    target.refundButton = null;
    target.refreshView = null;
  }
}
