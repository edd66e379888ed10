/*
 * Binding class for ApplyAfterSaleActivity in the ButterKnife Unbinder form. The constructor looks
 * up each annotated view in the given root and assigns it to the matching activity field, and
 * unbind clears those fields. The one-argument constructor uses the window's decor view as root,
 * so the layout must already be set.
 */
package com.galrelio.ui.activity.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.ui.activity.aftersale.view.AddressView;
import com.galrelio.ui.activity.aftersale.view.GoodsInfoView;
import com.galrelio.ui.activity.aftersale.view.IssueDescribeView;
import com.galrelio.ui.activity.aftersale.view.ServiceTypeView;
import com.galrelio.view.BtnTextView;

public class ApplyAfterSaleActivity_ViewBinding implements Unbinder {
  private ApplyAfterSaleActivity target;

  @UiThread
  public ApplyAfterSaleActivity_ViewBinding(ApplyAfterSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyAfterSaleActivity_ViewBinding(ApplyAfterSaleActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing or the view has another
    // type.
    target.serviceTypeLayout = Utils.findRequiredViewAsType(source, R.id.serviceTypeLayout, "field 'serviceTypeLayout'", ServiceTypeView.class);
    target.goodsInfo = Utils.findRequiredViewAsType(source, R.id.goodsInfo, "field 'goodsInfo'", GoodsInfoView.class);
    target.isuueDescribeView = Utils.findRequiredViewAsType(source, R.id.isuueDescribeView, "field 'isuueDescribeView'", IssueDescribeView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.addressView, "field 'addressView'", AddressView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", BtnTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyAfterSaleActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceTypeLayout = null;
    target.goodsInfo = null;
    target.isuueDescribeView = null;
    target.addressView = null;
    target.submit = null;
  }
}
