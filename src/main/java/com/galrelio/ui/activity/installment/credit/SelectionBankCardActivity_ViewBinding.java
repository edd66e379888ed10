/*
 * Binds the RecyclerView of a SelectionBankCardActivity from a root view, by default the window's
 * decor view, and clears it again in unbind. The lookup is required, so a missing or mistyped
 * recyclerView fails at binding time. Calling unbind a second time throws instead of clearing
 * twice.
 */
package com.galrelio.ui.activity.installment.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;

public class SelectionBankCardActivity_ViewBinding implements Unbinder {
  private SelectionBankCardActivity target;

  @UiThread
  public SelectionBankCardActivity_ViewBinding(SelectionBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectionBankCardActivity_ViewBinding(SelectionBankCardActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectionBankCardActivity target = this.target;
    // Reading into a local before nulling this.target is what lets a second unbind detect the
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
