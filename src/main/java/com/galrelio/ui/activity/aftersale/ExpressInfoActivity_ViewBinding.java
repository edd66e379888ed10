/*
 * Binding class for ExpressInfoActivity. Besides assigning the six annotated fields from the root
 * view, it attaches click listeners to the courier row and the submit button that forward to
 * EventOnClick. It keeps both views so that unbind can remove those listeners. The one-argument
 * form binds against the window's decor view.
 */
package com.galrelio.ui.activity.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.ui.activity.aftersale.view.GoodsInfoView;
import com.galrelio.view.AnimEditText;
import com.galrelio.view.BtnTextView;

public class ExpressInfoActivity_ViewBinding implements Unbinder {
  private ExpressInfoActivity target;

  private View selectExpessView;
  private View submitView;

  @UiThread
  public ExpressInfoActivity_ViewBinding(ExpressInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressInfoActivity_ViewBinding(final ExpressInfoActivity target, View source) {
    this.target = target;

    View view;
    // The courier row is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.selectExpess, "field 'selectExpess' and method 'EventOnClick'");
    target.selectExpess = Utils.castView(view, R.id.selectExpess, "field 'selectExpess'", RelativeLayout.class);
    selectExpessView = view;
    // DebouncingOnClickListener drops clicks that come right after an accepted one, so a quick
    // double tap does not open the courier list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.EventOnClick(clicked);
      }
    });
    target.expreeName = Utils.findRequiredViewAsType(source, R.id.expreeName, "field 'expreeName'", TextView.class);
    target.expessOdd = Utils.findRequiredViewAsType(source, R.id.expessOdd, "field 'expessOdd'", AnimEditText.class);
    target.expessAmount = Utils.findRequiredViewAsType(source, R.id.expessAmount, "field 'expessAmount'", AnimEditText.class);
    target.goodsInfo = Utils.findRequiredViewAsType(source, R.id.goodsInfo, "field 'goodsInfo'", GoodsInfoView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'EventOnClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", BtnTextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.EventOnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressInfoActivity target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectExpess = null;
    target.expreeName = null;
    target.expessOdd = null;
    target.expessAmount = null;
    target.goodsInfo = null;
    target.submit = null;

    // Listeners are removed after the fields are cleared, using the views kept at bind time.
    selectExpessView.setOnClickListener(null);
    selectExpessView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
