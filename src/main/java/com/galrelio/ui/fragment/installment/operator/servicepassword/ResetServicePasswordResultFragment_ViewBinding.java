/*
 * Binds the result fragment's reset and skip fields to their views in the inflated layout, and
 * clears them again on unbind.
 */
package com.galrelio.ui.fragment.installment.operator.servicepassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.BtnTextView;

public class ResetServicePasswordResultFragment_ViewBinding implements Unbinder {
  private ResetServicePasswordResultFragment target;

  @UiThread
  public ResetServicePasswordResultFragment_ViewBinding(ResetServicePasswordResultFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so the layout must provide both ids.
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", BtnTextView.class);
    target.skip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetServicePasswordResultFragment target = this.target;
    // Unbind may run only once; a second call throws because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reset = null;
    target.skip = null;
  }
}
