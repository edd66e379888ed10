/*
 * Connects LdentityCardFragment to its layout with Butter Knife: the constructor looks up every
 * annotated view in source, stores it in the fragment's fields, and routes taps on the next button
 * and the two photo frames to nextStepOnClick and photoOnClick through debounced listeners. unbind
 * undoes this by clearing the fragment's fields and detaching the listeners, and a second call
 * throws.
 */
package com.galrelio.ui.fragment.installment.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;

public class LdentityCardFragment_ViewBinding implements Unbinder {
  private LdentityCardFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  private View viewNextStep;

  private View viewPositive;

  private View viewReverse;

  @UiThread
  public LdentityCardFragment_ViewBinding(final LdentityCardFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws, with the quoted description naming the field
    // in the error message.
    target.cardPositive = Utils.findRequiredViewAsType(source, R.id.iv_card_positive, "field 'cardPositive'", ImageView.class);
    target.cardReverse = Utils.findRequiredViewAsType(source, R.id.iv_card_reverse, "field 'cardReverse'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_cardName, "field 'tvCardName'", TextView.class);
    // tv_next_step is both a field and a click target, so it is found once, cast into the field,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'nextStepOnClick'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    viewNextStep = view;
    // Debouncing ignores further taps until the current one has been handled, so one quick double
    // tap cannot switch fragments twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.nextStepOnClick();
      }
    });
    target.ivCertiName = Utils.findRequiredViewAsType(source, R.id.iv_CertiName, "field 'ivCertiName'", ImageView.class);
    target.ivCertiNameReverse = Utils.findRequiredViewAsType(source, R.id.iv_CertiName_reverse, "field 'ivCertiNameReverse'", ImageView.class);
    // The photo frames have no fields and are only click targets; both call photoOnClick, which
    // tells them apart by the view's id.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    LdentityCardFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardPositive = null;
    target.cardReverse = null;
    target.tvName = null;
    target.tvCardName = null;
    target.tvNextStep = null;
    target.ivCertiName = null;
    target.ivCertiNameReverse = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer call
    // into it.
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewPositive.setOnClickListener(null);
    viewPositive = null;
    viewReverse.setOnClickListener(null);
    viewReverse = null;
  }
}
