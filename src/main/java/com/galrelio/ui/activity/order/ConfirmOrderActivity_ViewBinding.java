/*
 * Looks up the views of a ConfirmOrderActivity inside a source view with ButterKnife's Utils and
 * stores eight of them in the activity's fields. It also attaches debounced click listeners to
 * seven views, routing five to the activity's onViewClick and two to its saveViewClick. Each
 * clickable view is held here as well, so that unbind can detach its listener later. The
 * constructor must run once the activity's layout is in place, since every lookup is required, and
 * unbind may run only once per binding.
 */
package com.galrelio.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.edittext.ClearEditText;
import com.galrelio.view.widget.LineTextViews;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ConfirmOrderActivity target;

  /**
   * References to the clickable views, held only so unbind can remove the listeners set in the
   * constructor.
   */
  private View tvNullView;

  private View llAddressContainerView;

  private View submitOrderView;

  private View couponView;

  private View invoiceView;

  private View saveView;

  private View editorView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Without an explicit source, views are searched in the whole window's decor view, so this
    // form only works after the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the quoted field if the id is missing from the source or the view
    // is not a TextView, so layout ids and field types must stay in step.
    target.tvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
    // tv_null is both a field and a click source, so it is fetched once as a plain View, then cast
    // for the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_null, "field 'tvNull' and method 'onViewClick'");
    target.tvNull = Utils.castView(view, R.id.tv_null, "field 'tvNull'", TextView.class);
    tvNullView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_container, "field 'llAddressContainer' and method 'onViewClick'");
    target.llAddressContainer = Utils.castView(view, R.id.ll_address_container, "field 'llAddressContainer'", LinearLayout.class);
    llAddressContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvIsCoupons = Utils.findRequiredViewAsType(source, R.id.tv_isCoupons, "field 'tvIsCoupons'", TextView.class);
    target.etInputNumber = Utils.findRequiredViewAsType(source, R.id.et_input_number, "field 'etInputNumber'", ClearEditText.class);
    target.tvCanCarry = Utils.findRequiredViewAsType(source, R.id.tv_can_carry, "field 'tvCanCarry'", LineTextViews.class);
    target.tvConsumable = Utils.findRequiredViewAsType(source, R.id.tv_consumable, "field 'tvConsumable'", LineTextViews.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // submit_order, lt_coupon and lt_invoice have no field in the activity; only their click
    // listeners bind them.
    view = Utils.findRequiredView(source, R.id.submit_order, "method 'onViewClick'");
    submitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_coupon, "method 'onViewClick'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_invoice, "method 'onViewClick'");
    invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tv_save and tv_editor share saveViewClick, and the clicked view passed as p0 is the only
    // thing that tells the two apart.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'saveViewClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_editor, "method 'saveViewClick'");
    editorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind throws here instead of clearing fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbind; any later use of
    // them sees null.
    target.tvCoupons = null;
    target.tvNull = null;
    target.llAddressContainer = null;
    target.tvIsCoupons = null;
    target.etInputNumber = null;
    target.tvCanCarry = null;
    target.tvConsumable = null;
    target.checkbox = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // anonymous listener holds through the captured target.
    tvNullView.setOnClickListener(null);
    tvNullView = null;
    llAddressContainerView.setOnClickListener(null);
    llAddressContainerView = null;
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    invoiceView.setOnClickListener(null);
    invoiceView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    editorView.setOnClickListener(null);
    editorView = null;
  }
}
