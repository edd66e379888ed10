/*
 * Connects BillsDetailListActivity to its layout. Each view field is looked up by id in a source
 * view and cast to its declared type. refundYesLayout, refundButton and bottomLayout also get
 * click listeners that call the activity's OnClick, and their views are kept for unbind. unbind
 * nulls every field, removes the three listeners and may run only once, so a second call throws.
 */
package com.galrelio.ui.activity.zamsh.refund.billsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.ui.activity.zamsh.refund.billsdetail.view.BillsDetailListLayout;

public class BillsDetailListActivity_ViewBinding implements Unbinder {
  private BillsDetailListActivity target;

  /**
   * These three references exist only so that unbind can detach the listeners; they point to the
   * same views as the matching activity fields.
   */
  private View refundYesLayoutView;

  private View refundButtonView;

  private View bottomLayoutView;

  /**
   * Looks views up under the window's decor view, so the activity's layout must already be set for
   * the required lookups to succeed.
   */
  @UiThread
  public BillsDetailListActivity_ViewBinding(BillsDetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillsDetailListActivity_ViewBinding(final BillsDetailListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes a required lookup throw, naming the field in
    // the message.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", LinearLayout.class);
    target.billsMoneyLayout = Utils.findRequiredViewAsType(source, R.id.billsMoneyLayout, "field 'billsMoneyLayout'", RelativeLayout.class);
    // A view that carries a listener is found first and cast afterwards, because the raw view is
    // also needed for setOnClickListener and for unbind.
    view = Utils.findRequiredView(source, R.id.refundYesLayout, "field 'refundYesLayout' and method 'OnClick'");
    target.refundYesLayout = Utils.castView(view, R.id.refundYesLayout, "field 'refundYesLayout'", RelativeLayout.class);
    refundYesLayoutView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.refundTimeText = Utils.findRequiredViewAsType(source, R.id.refundTimeText, "field 'refundTimeText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field 'priceText'", TextView.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.stateText, "field 'stateText'", TextView.class);
    target.overdueText = Utils.findRequiredViewAsType(source, R.id.overdueText, "field 'overdueText'", TextView.class);
    target.billsPriceText = Utils.findRequiredViewAsType(source, R.id.billsPriceText, "field 'billsPriceText'", TextView.class);
    target.refundPriceText = Utils.findRequiredViewAsType(source, R.id.refundPriceText, "field 'refundPriceText'", TextView.class);
    // The custom list layout must be the declared class, or the cast fails when the binding is
    // created.
    target.billsDetailDataLayout = Utils.findRequiredViewAsType(source, R.id.billsDetailDataLayout, "field 'billsDetailDataLayout'", BillsDetailListLayout.class);
    view = Utils.findRequiredView(source, R.id.refundButton, "field 'refundButton' and method 'OnClick'");
    target.refundButton = Utils.castView(view, R.id.refundButton, "field 'refundButton'", TextView.class);
    refundButtonView = view;
    // Tapping the repay button runs through this listener to OnClick, which shows the confirm
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // bottomLayout gets a listener too, but OnClick has no case for its id, so its clicks reach
    // the switch and are ignored.
    view = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout' and method 'OnClick'");
    target.bottomLayout = Utils.castView(view, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    bottomLayoutView = view;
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
    BillsDetailListActivity target = this.target;
    // Guards against unbinding twice; target is cleared right after this check, so any second call
    // reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerLayout = null;
    target.billsMoneyLayout = null;
    target.refundYesLayout = null;
    target.refundTimeText = null;
    target.priceText = null;
    target.stateText = null;
    target.overdueText = null;
    target.billsPriceText = null;
    target.refundPriceText = null;
    target.billsDetailDataLayout = null;
    target.refundButton = null;
    target.bottomLayout = null;

    // Listeners are removed so that the anonymous classes, which capture the activity, no longer
    // keep it reachable through the views.
    refundYesLayoutView.setOnClickListener(null);
    refundYesLayoutView = null;
    refundButtonView.setOnClickListener(null);
    refundButtonView = null;
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
  }
}
