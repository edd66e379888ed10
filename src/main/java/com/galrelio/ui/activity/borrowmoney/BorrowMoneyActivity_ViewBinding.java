/*
 * Looks up BorrowMoneyActivity's copyText view, stores it in the activity's field and forwards its
 * clicks to the activity's onClick. unbind detaches the listener and clears both references.
 */
package com.galrelio.ui.activity.borrowmoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;

public class BorrowMoneyActivity_ViewBinding implements Unbinder {
  private BorrowMoneyActivity target;

  /**
   * Kept separately from the activity's field so unbind can remove the click listener after the
   * target is released.
   */
  private View copyTextView;

  @UiThread
  public BorrowMoneyActivity_ViewBinding(BorrowMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BorrowMoneyActivity_ViewBinding(final BorrowMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no copyText view; castView then checks it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.copyText, "field 'copyText' and method 'onClick'");
    target.copyText = Utils.castView(view, R.id.copyText, "field 'copyText'", TextView.class);
    copyTextView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap copies and toasts only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BorrowMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.copyText = null;

    // The listener holds the target activity, so it is removed here to stop the view from keeping
    // the activity alive.
    copyTextView.setOnClickListener(null);
    copyTextView = null;
  }
}
