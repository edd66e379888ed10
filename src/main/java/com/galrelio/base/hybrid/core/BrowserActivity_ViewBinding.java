/*
 * Binds the two views of BrowserActivity for ButterKnife. The constructor finds progressBar and
 * web_view under the given root, which defaults to the decor view, and stores them in the
 * activity's fields; it fails if either view is missing or of another type. unbind clears both
 * fields and the target, and a second call throws.
 */
package com.galrelio.base.hybrid.core;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webViewLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.webViewLayout = null;
  }
}
