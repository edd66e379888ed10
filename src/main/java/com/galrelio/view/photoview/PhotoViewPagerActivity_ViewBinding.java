/*
 * Binds PhotoViewPagerActivity's mPager field to the view with id pager and clears it on unbind;
 * the one-argument constructor looks the view up from the window's decor view.
 */
package com.galrelio.view.photoview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;
import com.galrelio.view.viewpager.ViewPagerFixed;

public class PhotoViewPagerActivity_ViewBinding implements Unbinder {
  private PhotoViewPagerActivity target;

  @UiThread
  public PhotoViewPagerActivity_ViewBinding(PhotoViewPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewPagerActivity_ViewBinding(PhotoViewPagerActivity target, View source) {
    this.target = target;

    // Throws at bind time if no view with that id exists or it is not a ViewPagerFixed.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewPagerActivity target = this.target;
    // Calling unbind twice throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
  }
}
