/*
 * Binds MainActivity's view pager and six bottom buttons to the activity, and sends every button
 * tap through one handler. The constructor looks up each view in the given root, keeps it in a
 * field and attaches a DebouncingOnClickListener that passes the tapped view to
 * target.buttonOnClick, so the activity tells buttons apart by the view it receives. unbind must
 * run once after construction to drop the pager reference and detach the listeners; a second call
 * throws.
 */
package com.galrelio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.view.WrapContentHeightViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a repeated unbind fail.
   */
  private MainActivity target;

  /**
   * The button views are kept only so that unbind can clear their listeners and references.
   */
  private View rebateView;

  private View optimizationView;

  private View classificationView;

  private View takeCardView;

  private View shoppingCardView;

  private View profileView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent or is not a WrapContentHeightViewPager; the quoted text only
    // names the member in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", WrapContentHeightViewPager.class);
    view = Utils.findRequiredView(source, R.id.rb_rebate, "method 'buttonOnClick'");
    rebateView = view;
    // The debouncing listener ignores a repeat click until its posted reset runs, so a fast double
    // tap reaches buttonOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_optimization, "method 'buttonOnClick'");
    optimizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_classification, "method 'buttonOnClick'");
    classificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_Take_card, "method 'buttonOnClick'");
    takeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_shopping_card, "method 'buttonOnClick'");
    shoppingCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_profile, "method 'buttonOnClick'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonOnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against double unbinding, which would otherwise fail on the already nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold the
    // activity after unbinding.
    rebateView.setOnClickListener(null);
    rebateView = null;
    optimizationView.setOnClickListener(null);
    optimizationView = null;
    classificationView.setOnClickListener(null);
    classificationView = null;
    takeCardView.setOnClickListener(null);
    takeCardView = null;
    shoppingCardView.setOnClickListener(null);
    shoppingCardView = null;
    profileView.setOnClickListener(null);
    profileView = null;
  }
}
