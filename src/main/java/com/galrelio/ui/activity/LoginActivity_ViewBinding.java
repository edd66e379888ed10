/*
 * Binds LoginActivity's fields to its layout and sends clicks on the code button, login button and
 * agreement link to onClick. The phone field, code field and checkbox are only looked up and get
 * no listener. unbind clears all six fields and the three listeners, and throws if called a second
 * time.
 */
package com.galrelio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.EditTextViewPlus;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity activity;

  private View tvBtnCodeView;
  private View tvLoginView;
  private View agreedProtocolNameView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity activity) {
    // The decor view is the search root, covering the whole activity content.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditTextViewPlus.class);
    activity.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditTextViewPlus.class);
    // Throws if the id is missing or the view is not a TextView, with a message naming the field
    // and method.
    view = Utils.findRequiredView(source, R.id.tv_btnCode, "field 'tvBtnCode' and method 'onClick'");
    activity.tvBtnCode = Utils.castView(view, R.id.tv_btnCode, "field 'tvBtnCode'", TextView.class);
    tvBtnCodeView = view;
    // Debounced so a quick double tap on the code button sends one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    activity.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_AgreedProtocolName, "field 'agreedProtocolName' and method 'onClick'");
    activity.agreedProtocolName = Utils.castView(view, R.id.login_AgreedProtocolName, "field 'agreedProtocolName'", TextView.class);
    agreedProtocolNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.activity;
    // Guards against a second unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvBtnCode = null;
    target.tvLogin = null;
    target.agreedProtocolName = null;
    target.checkbox = null;

    // Removing listeners frees their hold on the activity for views that outlive it.
    tvBtnCodeView.setOnClickListener(null);
    tvBtnCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    agreedProtocolNameView.setOnClickListener(null);
    agreedProtocolNameView = null;
  }
}
