/*
 * Connects IdeaTicklingActivity's typeView field to the view with id typeView and releases it
 * again on unbind. The lookup throws if that view is missing or is not a ServiceTypeView. The
 * one-argument constructor searches the activity window's decor view, so the content view must
 * already be set. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.galrelio.ui.activity.ideatick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.ui.activity.ideatick.view.ServiceTypeView;

public class IdeaTicklingActivity_ViewBinding implements Unbinder {
  private IdeaTicklingActivity target;

  @UiThread
  public IdeaTicklingActivity_ViewBinding(IdeaTicklingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdeaTicklingActivity_ViewBinding(IdeaTicklingActivity target, View source) {
    this.target = target;

    target.typeView = Utils.findRequiredViewAsType(source, R.id.typeView, "field 'typeView'", ServiceTypeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdeaTicklingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeView = null;
  }
}
