/*
 * Looks up the views of a LdentityCardActivity inside a root view, stores them in the activity's
 * fields and wires four clickable views to its nextStepOnClick and photoOnClick handlers. The
 * one-argument constructor uses the window's decor view as the root and delegates to the
 * two-argument one, which does every lookup. Each lookup is required and fails if its id is
 * missing or the view has the wrong type. unbind reverses all of this once: it clears the
 * activity's fields, detaches the listeners and drops the held views, and a second call throws.
 */
package com.galrelio.ui.activity.installment.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;

public class LdentityCardActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private LdentityCardActivity target;

  /**
   * Click targets are kept so unbind can remove their listeners; the views for ft_positive,
   * ft_reverse and tv_Customer_service have no activity field, so these fields are their only
   * reference here.
   */
  private View viewNextStep;

  private View viewPositive;

  private View viewReverse;

  private View viewCustomerService;

  @UiThread
  public LdentityCardActivity_ViewBinding(LdentityCardActivity target) {
    // The decor view is the window's root, so every id in the activity's content view can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LdentityCardActivity_ViewBinding(final LdentityCardActivity target, View source) {
    this.target = target;

    View view;
    target.cardPositive = Utils.findRequiredViewAsType(source, R.id.iv_card_positive, "field 'cardPositive'", ImageView.class);
    target.cardReverse = Utils.findRequiredViewAsType(source, R.id.iv_card_reverse, "field 'cardReverse'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_cardName, "field 'tvCardName'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is fetched untyped first
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'nextStepOnClick'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    viewNextStep = view;
    // DebouncingOnClickListener forwards a click to doClick and drops further clicks that arrive
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextStepOnClick();
      }
    });
    target.ivCertiName = Utils.findRequiredViewAsType(source, R.id.iv_CertiName, "field 'ivCertiName'", ImageView.class);
    target.ivCertiNameReverse = Utils.findRequiredViewAsType(source, R.id.iv_CertiName_reverse, "field 'ivCertiNameReverse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ft_positive, "method 'photoOnClick'");
    viewPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.photoOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ft_reverse, "method 'photoOnClick'");
    viewReverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.photoOnClick(v);
      }
    });
    // All three photo-related views share one handler, which receives the clicked view itself as
    // its argument.
    view = Utils.findRequiredView(source, R.id.tv_Customer_service, "method 'photoOnClick'");
    viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.photoOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LdentityCardActivity target = this.target;
    // Copying to a local and then nulling this.target makes a second unbind throw instead of
    // clearing the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardPositive = null;
    target.cardReverse = null;
    target.tvName = null;
    target.tvCardName = null;
    target.tvNextStep = null;
    target.ivCertiName = null;
    target.ivCertiNameReverse = null;

    // Each listener is detached before its view is dropped, so the view no longer reaches the
    // activity through it.
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewPositive.setOnClickListener(null);
    viewPositive = null;
    viewReverse.setOnClickListener(null);
    viewReverse = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
  }
}
