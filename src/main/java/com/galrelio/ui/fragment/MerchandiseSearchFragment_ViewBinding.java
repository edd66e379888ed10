/*
 * Binds the search fragment's swipe layout, list, floating image and loading layout from the
 * inflated view into the fragment's fields, and sends taps on the floating image to itemOnClick
 * through a debouncing listener. unbind must run only after the constructor and only once, since
 * it nulls the target and a second call throws.
 */
package com.galrelio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.status.LoadingLayout;

public class MerchandiseSearchFragment_ViewBinding implements Unbinder {
  private MerchandiseSearchFragment target;

  /**
   * Kept so unbind can still remove the click listener after the fragment's own ivSuspension field
   * has been nulled.
   */
  private View viewIvSuspension;

  @UiThread
  public MerchandiseSearchFragment_ViewBinding(final MerchandiseSearchFragment target,
      View source) {
    this.target = target;

    View view;
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Fetched as a plain View first because the same view both fills a field and takes the click
    // listener; the description string is what the error names if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_suspension, "field 'ivSuspension' and method 'itemOnClick'");
    target.ivSuspension = Utils.castView(view, R.id.iv_suspension, "field 'ivSuspension'", ImageView.class);
    viewIvSuspension = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemOnClick();
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchandiseSearchFragment target = this.target;
    // The target reference doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.recyclerView = null;
    target.ivSuspension = null;
    target.loadingLayout = null;

    viewIvSuspension.setOnClickListener(null);
    viewIvSuspension = null;
  }
}
