/*
 * Connects the result screen's views to its fields and sends the button's clicks to its OnClick
 * method. The constructor does the wiring and unbind undoes it, and unbind may run only once per
 * binding.
 */
package com.galrelio.ui.activity.zamsh.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;

public class ResetPasswordResultActivity_ViewBinding implements Unbinder {
  private ResetPasswordResultActivity target;

  private View resultButtonView;

  @UiThread
  public ResetPasswordResultActivity_ViewBinding(ResetPasswordResultActivity target) {
    // Uses the activity's whole window as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordResultActivity_ViewBinding(final ResetPasswordResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.resultImage = Utils.findRequiredViewAsType(source, R.id.resultImage, "field 'resultImage'", ImageView.class);
    target.resultTitle = Utils.findRequiredViewAsType(source, R.id.resultTitle, "field 'resultTitle'", TextView.class);
    target.resultTips = Utils.findRequiredViewAsType(source, R.id.resultTips, "field 'resultTips'", TextView.class);
    // The button is first looked up as a plain view, so the same reference can be cast into the
    // field and also kept for removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.resultButton, "field 'resultButton' and method 'OnClick'");
    target.resultButton = Utils.castView(view, R.id.resultButton, "field 'resultButton'", TextView.class);
    resultButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordResultActivity target = this.target;
    // A second call fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultImage = null;
    target.resultTitle = null;
    target.resultTips = null;
    target.resultButton = null;

    resultButtonView.setOnClickListener(null);
    resultButtonView = null;
  }
}
