/*
 * Connects GoodsClassificationFragment to its inflated layout. The constructor looks up four
 * required views by id and assigns them to the fragment's fields, then gives the search bar and
 * the message entry debounced click listeners that both call searcOnClick. unbind reverses this by
 * nulling the fields and removing the listeners, and it may run only once; a second call throws
 * IllegalStateException.
 */
package com.galrelio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.WrapContentHeightViewPager;
import com.galrelio.view.status.LoadingLayout;

public class GoodsClassificationFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private GoodsClassificationFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; messageLayoutView serves the same
   * purpose.
   */
  private View searchLayoutView;

  private View messageLayoutView;

  @UiThread
  public GoodsClassificationFragment_ViewBinding(final GoodsClassificationFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if source lacks the id or the view
    // has another type.
    target.primaryCategories = Utils.findRequiredViewAsType(source, R.id.primary_categories, "field 'primaryCategories'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.messageText, "field 'messageText'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", WrapContentHeightViewPager.class);
    view = Utils.findRequiredView(source, R.id.topbar_edt_seek_layout, "method 'searcOnClick'");
    searchLayoutView = view;
    // ButterKnife's debouncing listener ignores a click that follows too closely on one already
    // handled, so a double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searcOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageLayout, "method 'searcOnClick'");
    messageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searcOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsClassificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so any later unbind call reaches the exception
    // above.
    this.target = null;

    target.primaryCategories = null;
    target.loadingLayout = null;
    target.messageText = null;
    target.viewPager = null;

    // Removing the listeners drops the views' references back to the fragment.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    messageLayoutView.setOnClickListener(null);
    messageLayoutView = null;
  }
}
