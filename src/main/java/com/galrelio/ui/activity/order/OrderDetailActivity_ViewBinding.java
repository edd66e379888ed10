/*
 * Looks up the views of an OrderDetailActivity in a source view and stores thirty-four of them in
 * its fields: layouts, text views, an image, a scroll view and two custom views. Only actionButton
 * gets a click listener, which forwards to the activity's onClick. That view is also held here so
 * unbind can detach the listener. unbind clears every field and must be called at most once.
 */
package com.galrelio.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.ui.activity.order.view.OrderInfoView;
import com.galrelio.view.imageview.RoundNetworkImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, so a second unbind fails at once.
   */
  private OrderDetailActivity target;

  /**
   * Held only so unbind can remove the action button's listener.
   */
  private View actionButtonView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches the decor view, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another class throws an exception whose
    // message names the quoted field, so layout ids and field types must change together.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", RelativeLayout.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.stateText, "field 'stateText'", TextView.class);
    target.stateImage = Utils.findRequiredViewAsType(source, R.id.stateImage, "field 'stateImage'", ImageView.class);
    target.causeLayout = Utils.findRequiredViewAsType(source, R.id.causeLayout, "field 'causeLayout'", LinearLayout.class);
    target.causeText = Utils.findRequiredViewAsType(source, R.id.causeText, "field 'causeText'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.userAddress, "field 'userAddress'", TextView.class);
    // The lookup casts to RoundNetworkImageView, so the layout must declare that class or a
    // subclass at this id.
    target.netImage = Utils.findRequiredViewAsType(source, R.id.netImage, "field 'netImage'", RoundNetworkImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field 'priceText'", TextView.class);
    target.numberText = Utils.findRequiredViewAsType(source, R.id.numberText, "field 'numberText'", TextView.class);
    target.orderNoText = Utils.findRequiredViewAsType(source, R.id.orderNoText, "field 'orderNoText'", TextView.class);
    target.logisLayout = Utils.findRequiredViewAsType(source, R.id.logisLayout, "field 'logisLayout'", RelativeLayout.class);
    target.logisText = Utils.findRequiredViewAsType(source, R.id.logisText, "field 'logisText'", TextView.class);
    target.awbLayout = Utils.findRequiredViewAsType(source, R.id.awbLayout, "field 'awbLayout'", RelativeLayout.class);
    target.awbText = Utils.findRequiredViewAsType(source, R.id.awbText, "field 'awbText'", TextView.class);
    // actionButton is fetched as a plain View first because it serves both as a field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.actionButton, "field 'actionButton' and method 'onClick'");
    // castView checks that the view is a LinearLayout before storing it in the field.
    target.actionButton = Utils.castView(view, R.id.actionButton, "field 'actionButton'", LinearLayout.class);
    actionButtonView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btnLayout, "field 'btnLayout'", LinearLayout.class);
    target.shelvesLayout = Utils.findRequiredViewAsType(source, R.id.shelvesLayout, "field 'shelvesLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.logisticsLayout = Utils.findRequiredViewAsType(source, R.id.logisticsLayout, "field 'logisticsLayout'", LinearLayout.class);
    target.specificationText = Utils.findRequiredViewAsType(source, R.id.specificationText, "field 'specificationText'", TextView.class);
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.invoiceLayout, "field 'invoiceLayout'", LinearLayout.class);
    target.creationText = Utils.findRequiredViewAsType(source, R.id.creationText, "field 'creationText'", TextView.class);
    // Ids and field names must match the layout and the activity exactly as written, including
    // comelpleteTimeLayoutText; renaming one side alone breaks the lookup.
    target.comelpleteTimeLayoutText = Utils.findRequiredViewAsType(source, R.id.comelpleteTimeLayoutText, "field 'comelpleteTimeLayoutText'", TextView.class);
    target.invoiceTypeText = Utils.findRequiredViewAsType(source, R.id.invoiceTypeText, "field 'invoiceTypeText'", TextView.class);
    target.invoiceRiseText = Utils.findRequiredViewAsType(source, R.id.invoiceRiseText, "field 'invoiceRiseText'", TextView.class);
    target.invoiceContenText = Utils.findRequiredViewAsType(source, R.id.invoiceContenText, "field 'invoiceContenText'", TextView.class);
    target.comelpleteTimeLayout = Utils.findRequiredViewAsType(source, R.id.comelpleteTimeLayout, "field 'comelpleteTimeLayout'", RelativeLayout.class);
    target.salesReturnsText = Utils.findRequiredViewAsType(source, R.id.salesReturnsText, "field 'salesReturnsText'", TextView.class);
    target.salesReturnsLayout = Utils.findRequiredViewAsType(source, R.id.salesReturnsLayout, "field 'salesReturnsLayout'", LinearLayout.class);
    // The lookup requires the layout to declare OrderInfoView or a subclass at this id.
    target.orderinfo = Utils.findRequiredViewAsType(source, R.id.orderinfo, "field 'orderinfo'", OrderInfoView.class);
    target.stateDsc = Utils.findRequiredViewAsType(source, R.id.stateDsc, "field 'stateDsc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding the view tree after unbind; code using
    // them afterwards sees null.
    target.headLayout = null;
    target.stateText = null;
    target.stateImage = null;
    target.causeLayout = null;
    target.causeText = null;
    target.userName = null;
    target.userPhone = null;
    target.userAddress = null;
    target.netImage = null;
    target.titleText = null;
    target.priceText = null;
    target.numberText = null;
    target.orderNoText = null;
    target.logisLayout = null;
    target.logisText = null;
    target.awbLayout = null;
    target.awbText = null;
    target.actionButton = null;
    target.btnLayout = null;
    target.shelvesLayout = null;
    target.scrollView = null;
    target.logisticsLayout = null;
    target.specificationText = null;
    target.invoiceLayout = null;
    target.creationText = null;
    target.comelpleteTimeLayoutText = null;
    target.invoiceTypeText = null;
    target.invoiceRiseText = null;
    target.invoiceContenText = null;
    target.comelpleteTimeLayout = null;
    target.salesReturnsText = null;
    target.salesReturnsLayout = null;
    target.orderinfo = null;
    target.stateDsc = null;

    // Removing the listener drops the anonymous listener, which holds the activity through the
    // captured target.
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
  }
}
