/*
 * Looks up the activity's TabLayout and ViewPager in its window's decor view, stores them in the
 * activity's fields, and clears them again on unbind.
 */
package com.galrelio.ui.activity.coupons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrelio.R;

public class CouponsActivity_ViewBinding implements Unbinder {
    private CouponsActivity target;

    @UiThread
    public CouponsActivity_ViewBinding(CouponsActivity target) {
        // With no view given, the lookup uses the whole window, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponsActivity_ViewBinding(CouponsActivity target, View source) {
        this.target = target;

        target.tabLayot = Utils.findRequiredViewAsType(source, R.id.tabLayot, "field 'tabLayot'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponsActivity target = this.target;
        // Unbind works only once: the target is cleared before the fields, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayot = null;
        target.viewPager = null;
    }
}
