/*
 * Binds ShoppingCartFragment's recyclerView, settlement, delete and checkbox fields from the
 * source view. It routes clicks on settlement, delete and tv_prompt through debouncing listeners
 * into eventOnClick. unbind clears those fields and listeners and throws if called twice.
 */
package com.galrelio.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. The null value marks the bindings as cleared.
   */
  private ShoppingCartFragment target;

  private View settlementView;

  private View deleteView;

  private View promptView;

  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // settlement and delete are each found once, stored on the fragment and given a listener.
    view = Utils.findRequiredView(source, R.id.settlement, "field 'settlement' and method 'eventOnClick'");
    target.settlement = Utils.castView(view, R.id.settlement, "field 'settlement'", TextView.class);
    settlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.eventOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'eventOnClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.eventOnClick(clicked);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // tv_prompt gets only a listener. The fragment changes its label by id through
    // setTextIfNotEmpty. The empty view's browse button is not bound here.
    view = Utils.findRequiredView(source, R.id.tv_prompt, "method 'eventOnClick'");
    promptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.eventOnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // A repeated unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.settlement = null;
    target.delete = null;
    target.checkbox = null;

    // Detaching the listeners stops these views from keeping the fragment reachable.
    settlementView.setOnClickListener(null);
    settlementView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    promptView.setOnClickListener(null);
    promptView = null;
  }
}
