/*
 * Wires the activity's customer-service and submit views to photoOnClick when constructed, and
 * undoes that wiring in unbind. Both listeners debounce taps before delegating. The stored view
 * references exist only so unbind can detach the listeners again.
 */
package com.galrelio.ui.activity.installment.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrelio.R;

public class FaceRecognitionActivity_ViewBinding implements Unbinder {
  private FaceRecognitionActivity target;

  /**
   * Held only so unbind can clear their click listeners and drop the references.
   */
  private View customerServiceView;
  private View submitView;

  @UiThread
  public FaceRecognitionActivity_ViewBinding(FaceRecognitionActivity target) {
    // Uses the window's decor view as the root for all lookups, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceRecognitionActivity_ViewBinding(final FaceRecognitionActivity target,
                                             View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, naming the bound method in its
    // message.
    customerServiceView=Utils.findRequiredView(source, R.id.tv_Customer_service, "method 'photoOnClick'");
    customerServiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.photoOnClick(v);
      }
    });
    submitView=Utils.findRequiredView(source, R.id.tv_submit, "method 'photoOnClick'");
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.photoOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The first call nulls target, so a second call throws instead of clearing the listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
