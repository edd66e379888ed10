/*
 * Wires RebatesFragment to its layout by finding each required view in the source view and
 * assigning it to the fragment's fields. The message layout, the seek layout and the
 * classification icon each get a debouncing click listener that forwards the clicked view to
 * target.searcOnClick. unbind reverses this: it clears the fragment's fields and detaches the
 * three listeners, and it may run only once per binding.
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

public class RebatesFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null value is what marks the bindings as already
   * cleared.
   */
  private RebatesFragment target;

  /**
   * The three clickable views are kept here only so that unbind can remove their listeners later.
   */
  private View messageLayoutView;

  private View seekLayoutView;

  private View classificationView;

  @UiThread
  public RebatesFragment_ViewBinding(final RebatesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // messageLayout is both a field and a click target, so it is found once and then cast to
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.messageLayout, "field 'messageLayout' and method 'searcOnClick'");
    target.messageLayout = Utils.castView(view, R.id.messageLayout, "field 'messageLayout'", RelativeLayout.class);
    messageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.searcOnClick(clicked);
      }
    });
    target.messageText = Utils.findRequiredViewAsType(source, R.id.messageText, "field 'messageText'", TextView.class);
    // The seek layout and the classification icon get only a listener and no fragment field. All
    // three listeners call the same searcOnClick and pass the view that was clicked.
    view = Utils.findRequiredView(source, R.id.topbar_edt_seek_layout, "method 'searcOnClick'");
    seekLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.searcOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_classification, "method 'searcOnClick'");
    classificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.searcOnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RebatesFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
    target.loadingLayout = null;
    target.messageLayout = null;
    target.messageText = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // fragment.
    messageLayoutView.setOnClickListener(null);
    messageLayoutView = null;
    seekLayoutView.setOnClickListener(null);
    seekLayoutView = null;
    classificationView.setOnClickListener(null);
    classificationView = null;
  }
}
