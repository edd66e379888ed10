/*
 * Connects MerchandiseSearchActivity's view fields to views found by id under a root view and
 * routes their clicks to the activity's handler methods, using Butter Knife's helpers. The
 * constructor looks up each required view, stores it in the activity field, and attaches a
 * DebouncingOnClickListener to clickable ones. It keeps those clickable views in its own fields so
 * unbind can detach the listeners. unbind clears every field and listener and may be called once.
 */
package com.galrelio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.EditTextViewPlus;

public class MerchandiseSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private MerchandiseSearchActivity target;

  /**
   * Views with click listeners, held only so unbind can remove those listeners.
   */
  private View viewIvSearchDelete;

  private View viewTvCancel;

  private View viewLtNewGoods;

  private View viewLtPrice;

  private View viewLtVolume;

  private View viewTvComprehensive;

  private View viewImgDeleting;

  @UiThread
  public MerchandiseSearchActivity_ViewBinding(MerchandiseSearchActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's whole view tree can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchandiseSearchActivity_ViewBinding(final MerchandiseSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.editQuery = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'editQuery'", EditTextViewPlus.class);
    target.ltSearchHistory = Utils.findRequiredViewAsType(source, R.id.lt_Search_history, "field 'ltSearchHistory'", LinearLayout.class);
    target.ltSearchData = Utils.findRequiredViewAsType(source, R.id.lt_search_data, "field 'ltSearchData'", LinearLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    // For views that have both a field and a handler, the view is looked up once, cast for the
    // field, then given its listener.
    view = Utils.findRequiredView(source, R.id.img_deleting, "field 'imgDeleting' and method 'searchDeleting'");
    target.imgDeleting = Utils.castView(view, R.id.img_deleting, "field 'imgDeleting'", ImageView.class);
    viewImgDeleting = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // searchDeleting once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchDeleting(v);
      }
    });
    target.deleteRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'deleteRecyclerView'", RecyclerView.class);
    // All four sort views share typeOnClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.lt_newGoods, "field 'ltNewGoods' and method 'typeOnClick'");
    target.ltNewGoods = Utils.castView(view, R.id.lt_newGoods, "field 'ltNewGoods'", LinearLayout.class);
    viewLtNewGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.typeOnClick(v);
      }
    });
    target.tvNewGoods = Utils.findRequiredViewAsType(source, R.id.tv_newGoods, "field 'tvNewGoods'", TextView.class);
    target.ivNewGoods = Utils.findRequiredViewAsType(source, R.id.iv_newGoods, "field 'ivNewGoods'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lt_price, "field 'ltPrice' and method 'typeOnClick'");
    target.ltPrice = Utils.castView(view, R.id.lt_price, "field 'ltPrice'", LinearLayout.class);
    viewLtPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.typeOnClick(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lt_volume, "field 'ltVolume' and method 'typeOnClick'");
    target.ltVolume = Utils.castView(view, R.id.lt_volume, "field 'ltVolume'", LinearLayout.class);
    viewLtVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.typeOnClick(v);
      }
    });
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.ivVolume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'ivVolume'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_comprehensive, "field 'tvComprehensive' and method 'typeOnClick'");
    target.tvComprehensive = Utils.castView(view, R.id.tv_comprehensive, "field 'tvComprehensive'", TextView.class);
    viewTvComprehensive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.typeOnClick(v);
      }
    });
    // iv_search_delete and tv_cancel have a handler but no field, so they are found without a
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "method 'searchDeleting'");
    viewIvSearchDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchDeleting(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancelOnClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchandiseSearchActivity target = this.target;
    // A second call throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbind.
    target.editQuery = null;
    target.ltSearchHistory = null;
    target.ltSearchData = null;
    target.ivImg = null;
    target.imgDeleting = null;
    target.deleteRecyclerView = null;
    target.ltNewGoods = null;
    target.tvNewGoods = null;
    target.ivNewGoods = null;
    target.ltPrice = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.ltVolume = null;
    target.tvVolume = null;
    target.ivVolume = null;
    target.viewPager = null;
    target.tvComprehensive = null;

    // Removing the listeners drops the views' references back to target through the anonymous
    // listener classes.
    viewImgDeleting.setOnClickListener(null);
    viewImgDeleting = null;
    viewLtNewGoods.setOnClickListener(null);
    viewLtNewGoods = null;
    viewLtPrice.setOnClickListener(null);
    viewLtPrice = null;
    viewLtVolume.setOnClickListener(null);
    viewLtVolume = null;
    viewTvComprehensive.setOnClickListener(null);
    viewTvComprehensive = null;
    viewIvSearchDelete.setOnClickListener(null);
    viewIvSearchDelete = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
