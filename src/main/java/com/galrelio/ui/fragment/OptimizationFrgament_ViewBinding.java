/*
 * Binds OptimizationFrgament's views by id when constructed and releases them in unbind. Each
 * required view is looked up in the source view and cast to its field type. The message layout and
 * the top-bar search area both get a debounced click listener that calls searcOnClick, and unbind
 * nulls the fields and detaches those listeners.
 */
package com.galrelio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.status.LoadingLayout;

public class OptimizationFrgament_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OptimizationFrgament target;

  /**
   * Held only so that unbind can detach its click listener.
   */
  private View messageLayoutView;

  private View topbarSeekView;

  @UiThread
  public OptimizationFrgament_ViewBinding(final OptimizationFrgament target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // messageLayout is both a bound field and a click source, so it is found once, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.messageLayout, "field 'messageLayout' and method 'searcOnClick'");
    target.messageLayout = Utils.castView(view, R.id.messageLayout, "field 'messageLayout'", RelativeLayout.class);
    messageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searcOnClick(p0);
      }
    });
    target.messageText = Utils.findRequiredViewAsType(source, R.id.messageText, "field 'messageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topbar_edt_seek_layout, "method 'searcOnClick'");
    topbarSeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searcOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OptimizationFrgament target = this.target;
    // Calling unbind twice throws IllegalStateException because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
    target.loadingLayout = null;
    target.messageLayout = null;
    target.messageText = null;

    messageLayoutView.setOnClickListener(null);
    messageLayoutView = null;
    topbarSeekView.setOnClickListener(null);
    topbarSeekView = null;
  }
}
