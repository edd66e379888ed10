/*
 * Connects views in a GoodsDetailsActivity layout to the activity's fields and sends clicks on
 * three of those views to its onViewClick method. The constructor finds each required view by id,
 * casting it where the field has a type, and stores each clickable view so unbind can remove its
 * listener later. unbind clears the fields and the listeners, and only one call is allowed.
 */
package com.galrelio.ui.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.galrelio.R;
import com.galrelio.view.status.LoadingLayout;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  private GoodsDetailsActivity target;

  private View viewBtnBuy;

  private View viewSelectGoodsConfig;

  private View viewPrompt;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // With only the activity given, lookups start from its window's decor view, so ids are
    // searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'mContentBanner'", BGABanner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.details_recycler, "field 'recyclerView'", RecyclerView.class);
    // The buy button is both a field and a click target, so it is found once and then cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", TextView.class);
    viewBtnBuy = view;
    // All three click targets share onViewClick, which has to tell them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.labelRecyclerView = Utils.findRequiredViewAsType(source, R.id.label_recyclerView, "field 'labelRecyclerView'", RecyclerView.class);
    // This view and the prompt view have no field; they are kept only so their listeners can be
    // removed.
    view = Utils.findRequiredView(source, R.id.ll_select_goods_config, "method 'onViewClick'");
    viewSelectGoodsConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_prompt, "method 'onViewClick'");
    viewPrompt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // Because target is cleared first, a second unbind fails here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentBanner = null;
    target.recyclerView = null;
    target.btnBuy = null;
    target.loadingLayout = null;
    target.labelRecyclerView = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewSelectGoodsConfig.setOnClickListener(null);
    viewSelectGoodsConfig = null;
    viewPrompt.setOnClickListener(null);
    viewPrompt = null;
  }
}
