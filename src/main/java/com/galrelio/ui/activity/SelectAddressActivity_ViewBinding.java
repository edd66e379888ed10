package com.galrelio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.status.LoadingLayout;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  private View btnAddAddress;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // Looks views up from the window's decor view, so they must be inside the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the view is absent or of another type.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_address, "method 'addAddress'");
    btnAddAddress = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens one editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressActivity target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;

    btnAddAddress.setOnClickListener(null);
    btnAddAddress = null;
  }
}
