/*
 * Looks up the goods detail screen's views under a root view, stores six of them into the
 * activity's fields and routes clicks on six views to the activity's onViewClick. The constructor
 * does every lookup and listener setup in one pass, and unbind undoes it by nulling the activity
 * fields and removing each listener, once per binding. Only btn_buy is both a field and a click
 * target; the other five click views are kept solely in this class so unbind can reach them.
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
import com.galrelio.view.scrollablelayoutlib.ScrollableLayout;
import com.galrelio.view.status.LoadingLayout;

public class GoodsDetailsCompatibleActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private GoodsDetailsCompatibleActivity target;

  private View btnBuyView;

  private View selectGoodsConfigView;

  private View promptView;

  private View openVipView;

  private View shoppingView;

  private View shoppingCartView;

  @UiThread
  public GoodsDetailsCompatibleActivity_ViewBinding(GoodsDetailsCompatibleActivity target) {
    // Binding to the window's decor view makes every view in the activity's layout reachable for
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsCompatibleActivity_ViewBinding(final GoodsDetailsCompatibleActivity target,
      View source) {
    this.target = target;

    // A required lookup throws at bind time, with the quoted text naming the field, when the id is
    // missing from the layout or the view has another type, so a layout change fails here rather
    // than later.
    target.mContentBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'mContentBanner'", BGABanner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.details_recycler, "field 'recyclerView'", RecyclerView.class);
    // The same view is the btnBuy field and a click source, so it is found once, then cast, and
    // its untyped reference is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", TextView.class);
    btnBuyView = view;
    // The debouncing listener ignores a click that arrives right after another, so one tap gives
    // one onViewClick call; each listener passes the clicked view so onViewClick can tell the six
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.labelRecyclerView = Utils.findRequiredViewAsType(source, R.id.label_recyclerView, "field 'labelRecyclerView'", RecyclerView.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_select_goods_config, "method 'onViewClick'");
    selectGoodsConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_prompt, "method 'onViewClick'");
    promptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_vip, "method 'onViewClick'");
    openVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_shopping, "method 'onViewClick'");
    shoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shoppingCart, "method 'onViewClick'");
    shoppingCartView = view;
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
    GoodsDetailsCompatibleActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentBanner = null;
    target.recyclerView = null;
    target.btnBuy = null;
    target.loadingLayout = null;
    target.labelRecyclerView = null;
    target.scrollableLayout = null;

    // Removing the listeners stops the views from holding the activity through the inner listener
    // classes after unbind.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    selectGoodsConfigView.setOnClickListener(null);
    selectGoodsConfigView = null;
    promptView.setOnClickListener(null);
    promptView = null;
    openVipView.setOnClickListener(null);
    openVipView = null;
    shoppingView.setOnClickListener(null);
    shoppingView = null;
    shoppingCartView.setOnClickListener(null);
    shoppingCartView = null;
  }
}
