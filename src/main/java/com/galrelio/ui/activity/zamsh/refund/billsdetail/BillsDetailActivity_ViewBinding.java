/*
 * Connects BillsDetailActivity to its layout. Each view field is looked up by id in a source view
 * and cast to its declared type, and the checkMoreText click is forwarded to the activity's
 * OnClick. The listener view is kept so that unbind can detach it. unbind nulls every field, and
 * it may run only once per binding.
 */
package com.galrelio.ui.activity.zamsh.refund.billsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;

public class BillsDetailActivity_ViewBinding implements Unbinder {
  private BillsDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View checkMoreTextView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public BillsDetailActivity_ViewBinding(BillsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillsDetailActivity_ViewBinding(final BillsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has the wrong type; the
    // quoted description appears in that error.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field 'priceText'", TextView.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.stateText, "field 'stateText'", TextView.class);
    target.explainText = Utils.findRequiredViewAsType(source, R.id.explainText, "field 'explainText'", TextView.class);
    target.rentalPriceText = Utils.findRequiredViewAsType(source, R.id.rentalPriceText, "field 'rentalPriceText'", TextView.class);
    target.periodsText = Utils.findRequiredViewAsType(source, R.id.periodsText, "field 'periodsText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.oddText = Utils.findRequiredViewAsType(source, R.id.oddText, "field 'oddText'", TextView.class);
    // The lookup and the cast are separate steps because the raw view is needed both for the field
    // and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.checkMoreText, "field 'checkMoreText' and method 'OnClick'");
    target.checkMoreText = Utils.castView(view, R.id.checkMoreText, "field 'checkMoreText'", TextView.class);
    checkMoreTextView = view;
    // The debouncing listener drops a second click that arrives before the first has finished
    // dispatching, so one tap cannot open the aging screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillsDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.priceText = null;
    target.stateText = null;
    target.explainText = null;
    target.rentalPriceText = null;
    target.periodsText = null;
    target.timeText = null;
    target.oddText = null;
    target.checkMoreText = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it reachable.
    checkMoreTextView.setOnClickListener(null);
    checkMoreTextView = null;
  }
}
