/*
 * Binds the five view fields of SubmitResultActivity to views looked up by id and clears them
 * again. The one-argument constructor uses the window's decor view as the root for the lookup. The
 * two-argument constructor fills each field through findRequiredViewAsType. unbind sets the target
 * and every field to null, and it can succeed only once per binding.
 */
package com.galrelio.ui.activity.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.BtnTextView;

public class SubmitResultActivity_ViewBinding implements Unbinder {
  private SubmitResultActivity target;

  @UiThread
  public SubmitResultActivity_ViewBinding(SubmitResultActivity target) {
    // The decor view holds the whole window content, so ids anywhere in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitResultActivity_ViewBinding(SubmitResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception if the id is absent or the view has another type,
    // and the message names the field.
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.tipsLayout, "field 'tipsLayout'", LinearLayout.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", BtnTextView.class);
    target.leftBtn = Utils.findRequiredViewAsType(source, R.id.leftBtn, "field 'leftBtn'", BtnTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitResultActivity target = this.target;
    // A second call to unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsLayout = null;
    target.rightBtn = null;
    target.leftBtn = null;
    target.title = null;
    target.subTitle = null;
  }
}
